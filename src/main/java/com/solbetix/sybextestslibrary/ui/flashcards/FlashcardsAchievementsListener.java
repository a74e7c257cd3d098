/*
 * Single callback for reporting that a flash card was toggled.
 */
package com.solbetix.sybextestslibrary.ui.flashcards;

public interface FlashcardsAchievementsListener {
    void onCardToggled();
}
