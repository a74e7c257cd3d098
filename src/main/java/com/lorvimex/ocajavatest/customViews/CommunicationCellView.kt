/*
 * Cell with a message, an optional bonus-question badge and a button, configured from XML
 * attributes or from code. The init block inflates first, so the lateinit text views are assigned
 * before attributes are applied. bonusQstNumber and setOnClickListener then act on those views
 * directly.
 */
package com.lorvimex.ocajavatest.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.lorvimex.ocajavatest.R

class CommunicationCellView constructor(context: Context?, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private lateinit var messageTextView: TextView
    private lateinit var bonusNumberTextView: TextView
    private lateinit var buttonTextTextView: TextView

    /**
     * Zero or a negative value hides the badge, while 5 shows "5 Questions". The setter relies on
     * inflate having run, which the init block ensures once construction finishes.
     */
    var bonusQstNumber: Int = 0
        get() = field
        set(value) {
            field = value

            bonusNumberTextView.visibility = if (value > 0) View.VISIBLE else View.GONE
            bonusNumberTextView.text = "$value Questions"
        }

    init {
        inflate()
        init(attrs)
    }

    /**
     * Clicks go only to the button text view, so taps elsewhere on the cell do not reach the
     * listener.
     */
    override fun setOnClickListener(listener: View.OnClickListener?) {
        buttonTextTextView.setOnClickListener(listener)
    }

    private fun inflate() {
        val inflate = LayoutInflater.from(context).inflate(R.layout.view_communication_cell, this, true)

        messageTextView = inflate.findViewById(R.id.messageTextView)
        bonusNumberTextView = inflate.findViewById(R.id.bonusNumberTextView)
        buttonTextTextView = inflate.findViewById(R.id.buttonTextTextView)

        bonusNumberTextView.visibility = View.GONE
    }

    private fun init(attrs: AttributeSet?, defStyle: Int = 0) {
        // Load attributes
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommunicationCellView,
                defStyle, 0)
        
        // The XML bonus value is shown as raw text and bypasses the setter. bonusQstNumber
        // therefore stays 0, and no " Questions" suffix is added.
        if (typedArray.hasValue(R.styleable.CommunicationCellView_bonusQstNumber)){
            bonusNumberTextView.visibility = View.VISIBLE
            bonusNumberTextView.text = typedArray.getString(R.styleable.CommunicationCellView_bonusQstNumber)
        }
        if (typedArray.hasValue(R.styleable.CommunicationCellView_buttonTitle)) {
            buttonTextTextView.text = typedArray.getString(R.styleable.CommunicationCellView_buttonTitle)
        }
        if (typedArray.hasValue(R.styleable.CommunicationCellView_messageText)) {
            messageTextView.text = typedArray.getString(R.styleable.CommunicationCellView_messageText)
        }

        typedArray.recycle()
    }
}
