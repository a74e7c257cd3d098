/*
 * Compound view that inflates a row of four menu buttons into itself and lets the host attach a
 * click listener to each one. Each constructor first inflates the layout and caches the child
 * views, then reads optional styled attributes that override the fourth button's image and text.
 * That order matters because the attribute step writes into views that only the inflation step
 * looks up.
 */
package com.solbetix.sybextestslibrary.customViews.mainMenuButtons;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbetix.sybextestslibrary.R;

public class HorizontalMainMenuButtonsView extends FrameLayout implements MainMenuButtons {

    private TextView mFourthButtonText;
    private ImageView mFourthButtonImage;

    private View mFirstButton;
    private View mSecondButton;
    private View mThirdButton;
    private View mFourthButton;

    public HorizontalMainMenuButtonsView(Context context) {
        super(context);
        // Must come before init, which dereferences the fourth button's image and text views that
        // inflate assigns.
        inflate(context);
        init(null, 0);
    }

    public HorizontalMainMenuButtonsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context);
        init(attrs, 0);
    }

    public HorizontalMainMenuButtonsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context);
        init(attrs, defStyle);
    }

    public void setFirstButtonListener(OnClickListener listener) {
        mFirstButton.setOnClickListener(listener);
    }

    public void setSecondButtonListener(OnClickListener listener) {
        mSecondButton.setOnClickListener(listener);
    }

    public void setThirdButtonListener(OnClickListener listener) {
        mThirdButton.setOnClickListener(listener);
    }

    public void setFourthButtonListener(OnClickListener listener) {
        mFourthButton.setOnClickListener(listener);
    }

    private void init(AttributeSet attrs, int defStyle) {
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.MainMenuButtonsView, defStyle, 0);

        // Attributes are applied only when present, so the image and text set in the layout stay
        // as defaults.
        if (a.hasValue(R.styleable.MainMenuButtonsView_fourthButtonImage)) {
            mFourthButtonImage.setImageDrawable(a.getDrawable(R.styleable.MainMenuButtonsView_fourthButtonImage));
        }

        if (a.hasValue(R.styleable.MainMenuButtonsView_fourthButtonText)) {
            mFourthButtonText.setText(a.getString(R.styleable.MainMenuButtonsView_fourthButtonText));
        }

        // Returns the typed array to its pool; it must not be read after this call.
        a.recycle();
    }

    private void inflate(Context context) {
        // Attaching to this view makes inflate return this same FrameLayout, so the lookups below
        // search the freshly inflated children.
        View v = LayoutInflater.from(context).inflate(R.layout.view_horizontal_main_menu_buttons, this, true);

        mFirstButton = v.findViewById(R.id.firstMenuButton);
        mSecondButton = v.findViewById(R.id.secondMenuButton);
        mThirdButton = v.findViewById(R.id.thirdMenuButton);
        mFourthButton = v.findViewById(R.id.fourthMenuButton);

        mFourthButtonImage = v.findViewById(R.id.fourthButtonImage);
        mFourthButtonText = v.findViewById(R.id.fourthButtonText);
    }
}
