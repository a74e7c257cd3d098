/*
 * Product card for a store: it inflates a layout holding image, name, status and price views, and
 * show fills them from one ProductViewModel. Picasso loads the image asynchronously, while the
 * texts are set at once. The status is cleared when the product is not sold, so a view reused for
 * another product does not keep an earlier SOLD label.
 */
package com.solbetix.sybextestslibrary.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbetix.sybextestslibrary.R;
import com.solbetix.sybextestslibrary.ui.store.ProductViewModel;
import com.squareup.picasso.Picasso;

public class StoreProductView extends FrameLayout {

  private ImageView mImage;
  private TextView mName;
  private TextView mStatus;
  private TextView mPrice;

  private View mRootLayout;
  private String mId;

  public StoreProductView(Context context) {
    super(context);

    inflate(context);
    init(null, 0);
  }

  public StoreProductView(Context context, AttributeSet attrs) {
    super(context, attrs);

    inflate(context);
    init(attrs, 0);
  }

  public StoreProductView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    inflate(context);
    init(attrs, defStyle);
  }

  private void init(AttributeSet attrs, int defStyle) {
  }

  /**
   * product must not be null, since it is read without a check. mId holds the id of the last
   * product shown.
   */
  public void show(ProductViewModel product){
    Picasso.with(mImage.getContext()).load(product.getImage()).into(mImage);
    mName.setText(product.getName());
    mPrice.setText(product.getPriceString());
    mId = product.getId();
    if(product.isSold()){
      mStatus.setText("SOLD");
    }
    else{
      mStatus.setText("");
    }
  }

  private void inflate(Context context) {
    View view = LayoutInflater.from(context).inflate(R.layout.view_store_product, this, true);
    mRootLayout = view.findViewById(R.id.rootLayout);
    mImage = view.findViewById(R.id.productImage);
    mName = view.findViewById(R.id.productName);
    mStatus = view.findViewById(R.id.statusProduct);
    mPrice = view.findViewById(R.id.productPrice);
  }
}
