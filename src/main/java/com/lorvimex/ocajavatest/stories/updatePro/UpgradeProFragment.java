/*
 * A single upgrade page that shows an icon, a title and a message. newInstance puts them into the
 * arguments bundle, and onCreate reads them back into fields. onCreateView then fills only the
 * views whose value is set, so the layout's own content stays otherwise. The message and title
 * keys hold the text itself, while the icon key holds a drawable resource id.
 */
package com.lorvimex.ocajavatest.stories.updatePro;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvimex.ocajavatest.R;

import org.jetbrains.annotations.NotNull;

public class UpgradeProFragment extends Fragment{

    private static final String ICON_RES_ID = "iconResId";
    private static final String MESSAGE_RES_ID = "messageResId";
    private static final String TITLE_RES_ID = "titleResId";

    /**
     * -1 marks "no icon". These defaults remain when the fragment has no arguments.
     */
    private Integer mIconRedIds = -1;
    private String mMessage = "";
    private String mTitle = "";

    public static UpgradeProFragment newInstance(int iconResId, String message, String title) {
        UpgradeProFragment fragment = new UpgradeProFragment();
        Bundle args = new Bundle();
        args.putInt(ICON_RES_ID, iconResId);
        args.putString(MESSAGE_RES_ID, message);
        args.putString(TITLE_RES_ID, title);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mIconRedIds = arguments.getInt(ICON_RES_ID);
            mMessage = arguments.getString(MESSAGE_RES_ID);
            mTitle = arguments.getString(TITLE_RES_ID);
        }
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upgrade, container, false);
        // An empty title or message leaves the matching view as the layout defines it.
        if (!mTitle.isEmpty()) {
            TextView messageText = view.findViewById(R.id.titleMessage);
            messageText.setText(mTitle);
        }

        if (!mMessage.isEmpty()) {
            TextView messageText = view.findViewById(R.id.textMessage);
            messageText.setText(mMessage);
        }

        // With -1 the icon is skipped and the layout's image is kept.
        if (mIconRedIds != -1) {
            ImageView imageView = view.findViewById(R.id.iconMessage);
            imageView.setImageResource(mIconRedIds);
        }
        return view;
    }
}
