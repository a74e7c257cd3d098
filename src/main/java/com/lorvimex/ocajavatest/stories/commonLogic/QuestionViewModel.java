/*
 * Holds package-private question data, namely a code snippet and the question text, for display.
 */
package com.lorvimex.ocajavatest.stories.commonLogic;

class QuestionViewModel {
    private String mCode;
    private String mQuestionText;

    public String getCode() {
        return mCode;
    }

    public String getQuestionText() {
        return mQuestionText;
    }
}
