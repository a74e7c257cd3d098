/*
 * Limits non-pro builds by withholding questions from the end of the list. getQuestionsToLock adds
 * one configured block for each of the like-us and rate-us actions that RateProviderImpl reports
 * as not clicked. unlockedContent removes that many questions from the tail.
 */
package com.lorvimex.ocajavatest.stories.practise.provider.loader

import android.content.Context

import com.solbetix.sybextestslibrary.globalModels.Question
import com.lorvimex.ocajavatest.R
import com.lorvimex.ocajavatest.stories.store.RateProviderImpl

class ContentUnlock(private val mContext: Context) {

    private fun getQuestionsToLock(): Int {
        val contentPiece = mContext.resources.getInteger(R.integer.unlockContentQuestionsCount)
        val rateProvider = RateProviderImpl(mContext)

        var toLock = 0
        if (!rateProvider.wasLikeUsFbClicked) {
            toLock += contentPiece
        }
        if (!rateProvider.wasRateUsClicked) {
            toLock += contentPiece
        }

        return toLock
    }

    fun unlockedContent(allQuestions: List<Question>): List<Question> {
        if (mContext.resources.getBoolean(R.bool.isFlavourPro)) {
            return allQuestions
        }

        val questionsToLock = getQuestionsToLock()
        // If the lock count covers the whole list, every question is returned instead of an empty
        // list.
        if (questionsToLock >= allQuestions.size) {
            return allQuestions
        }

        // With 100 questions, a block of 10 and neither action clicked, toLock is 20, so the first
        // 80 questions are returned.
        return allQuestions.subList(0, allQuestions.size - questionsToLock)
    }
}
