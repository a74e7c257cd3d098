package com.solbetix.sybextestslibrary.utils

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.support.v7.widget.CardView
import android.view.View

object AnimationHelper {

    /**
     * A short horizontal shake, e.g. of the Next button after a wrong answer.
     */
    fun shake(view: View) {
        ObjectAnimator.ofFloat(view, "translationX", 0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f)
                .setDuration(500)
                .start()
    }

    /**
     * Animates the background from one colour int to the other; a CardView gets its card
     * background changed.
     */
    fun animateChangeOfColor(fromColor: Int, toColor: Int, view: View) {
        val animator = ValueAnimator.ofObject(ArgbEvaluator(), fromColor, toColor)
        animator.duration = 300
        animator.addUpdateListener {
            val color = it.animatedValue as Int
            if (view is CardView)
                view.setCardBackgroundColor(color)
            else
                view.setBackgroundColor(color)
        }
        animator.start()
    }
}
