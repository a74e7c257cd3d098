/*
 * Fills one inflated flash-card layout: the constructor sets the icon and hint once, and
 * showContent renders HTML text into the content view.
 */
package com.solbetix.sybextestslibrary.ui.flashcards;

import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbetix.sybextestslibrary.R;
import com.solbetix.sybextestslibrary.utils.HtmlUtils;

public class CardFragmentView {
    private final TextView mText;

    public CardFragmentView(View fragmentView, int iconRes, int hintRes){
        // The layout passed in must contain content_text, content_icon and hint_text, otherwise
        // findViewById returns null and the calls below throw.
        mText = fragmentView.findViewById(R.id.content_text);

        ImageView image = fragmentView.findViewById(R.id.content_icon);
        image.setImageResource(iconRes);
        TextView hint = fragmentView.findViewById(R.id.hint_text);
        hint.setText(hintRes);
    }

    public void showContent(String content){
        HtmlUtils htmlUtils = new HtmlUtils(mText.getContext());
        Spanned question = htmlUtils.decodeHtml(content, false);
        mText.setText(question);
    }
}
