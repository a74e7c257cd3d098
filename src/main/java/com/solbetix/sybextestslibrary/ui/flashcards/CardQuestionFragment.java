/*
 * Shows the question side of a flash card, built the same way as the answer fragment but with the
 * question icon and hint.
 */
package com.solbetix.sybextestslibrary.ui.flashcards;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solbetix.sybextestslibrary.R;

public class CardQuestionFragment extends Fragment {

    public CardQuestionFragment() {
    }

    public static Fragment newInstance(String contentText) {
        CardQuestionFragment fragment = new CardQuestionFragment();

        Bundle arguments = new Bundle();
        // Reuses the answer fragment's CONTENT_TEXT key, so both sides read their text from the
        // same argument name.
        arguments.putString(CardAnswerFragment.CONTENT_TEXT, contentText);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.view_flash_card, container, false);

        // getArguments is null unless arguments were set, as newInstance does, so the fragment
        // must be created through it.
        final String question = getArguments().getString(CardAnswerFragment.CONTENT_TEXT);
        new CardFragmentView(view, R.drawable.ic_question,R.string.click_on_question_to_see_the_answer)
        .showContent(question);
        return view;
    }
}
