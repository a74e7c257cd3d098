/*
 * Shows the answer side of a flash card: newInstance stores the answer text in the fragment's
 * arguments, and onCreateView inflates the shared card layout and hands it to CardFragmentView
 * with the answer icon and hint.
 */
package com.solbetix.sybextestslibrary.ui.flashcards;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solbetix.sybextestslibrary.R;

public class CardAnswerFragment extends Fragment {
    public static final String CONTENT_TEXT = "ContentText";

    /**
     * The framework re-creates fragments through this empty constructor, which is why the text
     * travels in the arguments Bundle rather than in a field.
     */
    public CardAnswerFragment() {
    }

    public static Fragment newInstance(String contentText) {
        CardAnswerFragment fragment = new CardAnswerFragment();

        Bundle arguments = new Bundle();
        arguments.putString(CONTENT_TEXT, contentText);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.view_flash_card, container, false);

        final String question = getArguments().getString(CONTENT_TEXT);
        new CardFragmentView(view, R.drawable.ic_answer,R.string.click_on_answer_to_see_question)
                .showContent(question);
        return view;
    }
}
