/*
 * Defines the contract between a question screen and its controller. The controller pushes the
 * question, numbering, timer and first-question state into the view, and the view reports
 * navigation and bookmark actions through Events.
 */
package com.lorvimex.ocajavatest.stories.commonLogic;

public interface IQuestionView {
    void setEventsListener(IQuestionView.Events eventsListener);

    void showQuestion(QuestionViewModel question);

    void showQuestionNumber(String questionNumber);

    void showTotalQuestionsNumbers(String totalQuestionsNumber);

    void showTime(String limitTime, String currentTime);

    void firstQuestionShowed();

    void notFirstQuestionShowed();

    interface Events {
        void onShowPreviousQuestion();

        void onShowNextQuestion();

        void onQuestionBooked();

        void onQuestionUnbooked();
    }
}
