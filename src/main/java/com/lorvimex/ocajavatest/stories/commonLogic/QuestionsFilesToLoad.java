/*
 * Pairs a raw resource id of a questions file with a flag that says whether a user preference
 * should be consulted before loading it.
 */
package com.lorvimex.ocajavatest.stories.commonLogic;

import android.support.annotation.RawRes;

public class QuestionsFilesToLoad {
    private boolean mToCheckUserPreference = false;
    @RawRes
    private Integer mFileId;

    public QuestionsFilesToLoad(boolean toCheckUserPreference, Integer fileId) {
        mToCheckUserPreference = toCheckUserPreference;
        mFileId = fileId;
    }

    /**
     * Defaults the flag to false, so the file is loaded without checking any preference.
     */
    public QuestionsFilesToLoad(Integer fileId) {
        this(false, fileId);
    }

    public boolean isToCheckUserPreference() {
        return mToCheckUserPreference;
    }

    public Integer getFileId() {
        return mFileId;
    }
}
