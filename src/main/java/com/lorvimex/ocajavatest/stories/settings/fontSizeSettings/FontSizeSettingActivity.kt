/*
 * Previews and stores the question text size: a seek bar edits the size in FontSizePref, and the
 * size the preference reports back is applied to a sample question and its four answers. onCreate
 * reads the views, sizes the bar from the default dimension, restores the saved position and shows
 * the current result. Only drags by the user write to the preference.
 */
package com.lorvimex.ocajavatest.stories.settings.fontSizeSettings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.util.TypedValue
import android.widget.RadioButton
import android.widget.SeekBar
import android.widget.TextView
import com.solbetix.sybextestslibrary.utils.preferences.FontSizePref
import com.lorvimex.ocajavatest.R

class FontSizeSettingActivity : AppCompatActivity(), SeekBar.OnSeekBarChangeListener {

    private lateinit var sizeLabel: TextView
    private lateinit var textLabel: TextView
    private lateinit var firstButton: RadioButton
    private lateinit var secondButton: RadioButton
    private lateinit var thirdButton: RadioButton
    private lateinit var fourthButton: RadioButton

    private val pref = FontSizePref(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_font_size_setting)
        sizeLabel = findViewById<TextView>(R.id.fontSizeLabel)
        textLabel = findViewById<TextView>(R.id.questionText)
        firstButton = findViewById<RadioButton>(R.id.firstAnswer)
        secondButton = findViewById<RadioButton>(R.id.secondAnswer)
        thirdButton = findViewById<RadioButton>(R.id.thirdAnswer)
        fourthButton = findViewById<RadioButton>(R.id.fourthAnswer)
        val seekBar = findViewById<SeekBar>(R.id.seekBar)
        seekBar.setOnSeekBarChangeListener(this)
        // The range runs from zero to twice the default, truncated, so a default of 15.5 gives a
        // maximum of 31.
        seekBar.max = (pref.getDefaultDimension() * 2).toInt()
        // Setting progress here reports fromUser as false, so restoring the saved position never
        // writes it back to the preference.
        seekBar.progress = pref.getCurrentFontSize().toInt()
        val resultSize = pref.getResultSize()
        applyFontSize(resultSize)
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            pref.setCurrentFontSize(progress.toFloat())
            // The label and views show getResultSize rather than the raw progress, so the
            // preference decides the final size.
            val resultSize = pref.getResultSize()
            applyFontSize(resultSize)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {

    }

    private fun applyFontSize(fontSize: Float) {
        sizeLabel.text = fontSize.toString()
        // Sizes are set in raw pixels, so the value from the preference is used without scaling by
        // display density.
        textLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)
        firstButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)
        secondButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)
        thirdButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)
        fourthButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, FontSizeSettingActivity::class.java)
            context.startActivity(intent)
        }
    }

}
