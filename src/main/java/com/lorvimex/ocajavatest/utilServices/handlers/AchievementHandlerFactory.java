/*
 * Maps each AchievementOperation to a new handler instance that knows which achievement notifiers
 * that operation can trigger.
 */
package com.lorvimex.ocajavatest.utilServices.handlers;

import com.lorvimex.ocajavatest.utilServices.AchievementOperation;

public class AchievementHandlerFactory {
    public static AchievementHandler create(AchievementOperation achievementOperation){
        // Stays null for any operation not matched below, so a caller gets null back and must
        // check it before calling getNotifiers.
        AchievementHandler achievementHandler = null;
        // Switching on a null operation throws NullPointerException before any case is reached.
        switch (achievementOperation){

            case PracticeQuestionAnsweredRight:
                achievementHandler = new CorrectAnswerHandler();
                break;
            case PracticeQuestionAnsweredWrong:
                achievementHandler = new WrongAnswerHandler();
                break;
            case FlashCardFlipped:
                achievementHandler = new FlashCardFlippedHandler();
                break;
            case FlashCardSessionStarted:
                achievementHandler = new FlashCardSessionStartedHandler();
                break;
            case BookmarkCreated:
                achievementHandler = new BookmarkCreatorHandler();
                break;
        }
        return achievementHandler;
    }
}
