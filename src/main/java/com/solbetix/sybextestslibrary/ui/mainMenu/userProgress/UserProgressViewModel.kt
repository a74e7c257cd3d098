/*
 * Holds plain counts for a progress view. UserProgress fills them in, and addAttemptedCnt adds to
 * the attempted count.
 */
package com.solbetix.sybextestslibrary.ui.mainMenu.userProgress

class UserProgressViewModel {
    var correctAnsweredCnt = 0
    var attemptedCnt = 0
    var remainingCnt = 0

    fun addAttemptedCnt(questionsCnt: Int) {
        attemptedCnt += questionsCnt
    }
}
