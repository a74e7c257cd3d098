/*
 * Inflates a two-button navigation bar and forwards each button's click to whatever eventsListener
 * is set at click time. Every constructor inflates first, so the lateinit button fields exist
 * before any property setter or shakeNextButton runs. The previous button's enabled state and text
 * colour change together through isPreviousButtonEnabled.
 */
package com.solbetix.sybextestslibrary.customViews

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.solbetix.sybextestslibrary.R
import com.solbetix.sybextestslibrary.utils.AnimationHelper
import com.solbetix.sybextestslibrary.utils.StyleManager

class NavigationButtonsView :FrameLayout,INavigationButtons {

    private lateinit var previousQuestionButton: TextView
    private lateinit var nextButton: View
    override var eventsListener: INavigationButtons.Events? = null

    /**
     * The initial false only sets the backing field; the button keeps its layout state until this
     * setter is first called.
     */
    override var isPreviousButtonEnabled: Boolean = false
        set(value) {
            field = value
            previousQuestionButton.isEnabled = value

            // Enabled takes the theme's mainButtonTextColour attribute, disabled falls back to
            // plain gray.
            val color = if (value) {
                StyleManager.colorFromAttribute(context,R.attr.mainButtonTextColour)
            } else {
                Color.GRAY
            }

            previousQuestionButton.setTextColor(color)
        }


    constructor(context: Context) : super(context) {
        inflate(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        inflate(context)
    }

    override fun shakeNextButton() {
        AnimationHelper.shake(nextButton)
    }

    private fun inflate(context: Context) {

        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.view_navigations_buttons,this,true)
        nextButton = view.findViewById(R.id.nextQuestion)
        previousQuestionButton = view.findViewById(R.id.previousQuestion)

        // With no listener set, clicks are silently ignored.
        previousQuestionButton.setOnClickListener {
            eventsListener?.onPreviousClicked()
        }

        nextButton.setOnClickListener {
            eventsListener?.onNextClicked()
        }

    }


}
