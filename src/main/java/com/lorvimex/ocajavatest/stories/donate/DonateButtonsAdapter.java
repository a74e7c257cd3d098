/*
 * Feeds a list of ProductViewModel rows to a RecyclerView and turns a row tap into the tapped
 * product's SKU for its own Events listener. Each holder it creates reports clicks back to this
 * adapter, which looks up the product by position.
 */
package com.lorvimex.ocajavatest.stories.donate;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvimex.ocajavatest.R;

import java.util.List;

public class DonateButtonsAdapter extends RecyclerView.Adapter<DonateButtonViewHolder>
        implements DonateButtonViewHolder.Events {
    /**
     * Held by reference: item count and lookups follow the caller's list.
     */
    private final List<ProductViewModel> mProducts;
    private final Events mListener;

    public DonateButtonsAdapter(List<ProductViewModel> products, Events listener) {
        this.mProducts = products;
        this.mListener = listener;
    }

    @Override
    public DonateButtonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view to the parent itself.
        View donateButtonView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.list_item_donate_button, parent, false);

        return new DonateButtonViewHolder(donateButtonView, this);
    }

    @Override
    public void onBindViewHolder(DonateButtonViewHolder holder, int position) {
        holder.show(mProducts.get(position));
    }

    @Override
    public int getItemCount() {
        return mProducts.size();
    }

    @Override
    public void onItemClicked(int adapterPosition) {
        mListener.onProductSelected(mProducts.get(adapterPosition).getSku());
    }

    @FunctionalInterface
    public interface Events {
        void onProductSelected(String sku);
    }
}
