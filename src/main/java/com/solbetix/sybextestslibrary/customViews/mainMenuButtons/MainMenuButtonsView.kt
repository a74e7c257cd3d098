/*
 * Builds a four-button menu by inflating a fixed layout into this frame and storing the buttons it
 * finds. A caller then attaches one click listener per button. Every constructor calls inflate
 * before init, because init writes into the fourth button's image and text views that inflate
 * looks up. Reversing the order would read lateinit properties that have not been set yet. Only
 * the fourth button can take its picture and label from XML attributes.
 */
package com.solbetix.sybextestslibrary.customViews.mainMenuButtons

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.solbetix.sybextestslibrary.R

class MainMenuButtonsView : FrameLayout, MainMenuButtons {

    /**
     * The button references are assigned only in inflate, so they are ready as soon as a
     * constructor returns.
     */
    private lateinit var firstButton: View
    private lateinit var secondButton: View
    private lateinit var thirdButton: View
    private lateinit var fourthButton: View
    private lateinit var fourthButtonImage: ImageView
    private lateinit var fourthButtonText: TextView

    /**
     * Code-only construction passes null attributes, so init applies no XML overrides and the
     * layout's own image and text stay.
     */
    constructor(context: Context) : super(context) {
        inflate(context)
        init(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context)
        init(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        inflate(context)
        init(attrs, defStyle)
    }

    /**
     * Each setter goes through setOnClickListener, so a second call on the same button replaces
     * the earlier listener.
     */
    override fun setFirstButtonListener(listener: View.OnClickListener) {
        this.firstButton.setOnClickListener(listener)
    }

    override fun setSecondButtonListener(listener: View.OnClickListener) {
        this.secondButton.setOnClickListener(listener)
    }

    override fun setThirdButtonListener(listener: View.OnClickListener) {
        this.thirdButton.setOnClickListener(listener)
    }

    override fun setFourthButtonListener(listener: View.OnClickListener) {
        this.fourthButton.setOnClickListener(listener)
    }

    private fun init(attrs: AttributeSet?, defStyle: Int) {
        // When attrs is null, obtainStyledAttributes can only draw on defStyle and the theme.
        val styledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.MainMenuButtonsView, defStyle, 0)

        // The hasValue checks leave the layout's drawable and text in place when the attribute is
        // absent.
        if (styledAttributes.hasValue(R.styleable.MainMenuButtonsView_fourthButtonImage)) {
            fourthButtonImage.setImageDrawable(styledAttributes.getDrawable(R.styleable.MainMenuButtonsView_fourthButtonImage))
        }
        if (styledAttributes.hasValue(R.styleable.MainMenuButtonsView_fourthButtonText)) {
            fourthButtonText.text =  styledAttributes.getString(R.styleable.MainMenuButtonsView_fourthButtonText)
        }
        // The TypedArray goes back to the framework here and must not be read after this.
        styledAttributes.recycle()
    }

    private fun inflate(context: Context) {
        // With attachToRoot set to true, the inflated layout becomes a child of this frame and the
        // returned view is this frame itself. The lookups below therefore search inside this view.
        val inflatedView = LayoutInflater.from(context).inflate(R.layout.view_main_menu_buttons, this, true)
        firstButton = inflatedView.findViewById(R.id.firstMenuButton)
        secondButton = inflatedView.findViewById(R.id.secondMenuButton)
        thirdButton = inflatedView.findViewById(R.id.thirdMenuButton)
        fourthButton = inflatedView.findViewById(R.id.fourthMenuButton)
        fourthButtonImage = inflatedView.findViewById(R.id.fourthButtonImage)
        fourthButtonText = inflatedView.findViewById(R.id.fourthButtonText)
    }

}
