/*
 * Kinds of user action that AchievementsObserver passes to AchievementHandlerFactory to pick
 * achievement notifiers.
 */
package com.lorvimex.ocajavatest.utilServices;

public enum AchievementOperation {
    BookmarkCreated,
    FlashCardSessionStarted,
    FlashCardFlipped,

    PracticeQuestionAnsweredRight,
    PracticeQuestionAnsweredWrong
}
