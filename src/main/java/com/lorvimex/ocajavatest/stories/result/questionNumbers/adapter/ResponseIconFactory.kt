/*
 * Maps a question's answer state to a color resource. An unanswered question gets the unanswered
 * color whatever its correctness flag; otherwise the correctness flag picks the correct or wrong
 * color.
 */
package com.lorvimex.ocajavatest.stories.result.questionNumbers.adapter

import android.support.annotation.ColorRes

import com.lorvimex.ocajavatest.R

object ResponseIconFactory {

    @ColorRes
    fun getColorResId(isResponseAvailable: Boolean, isResponseCorrect: Boolean) =
            when {
                !isResponseAvailable                -> R.color.unansweredNumberColor
                isResponseCorrect                   -> R.color.correctAnsweredNumberColor
                else                                -> R.color.wrongAnsweredNumberColor
            }
}
