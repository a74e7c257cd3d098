/*
 * Declares four click-listener setters, one for each button of a four-button main menu.
 */
package com.solbetix.sybextestslibrary.customViews.mainMenuButtons

import android.view.View

interface MainMenuButtons {
    fun setFirstButtonListener(listener: View.OnClickListener)

    fun setSecondButtonListener(listener: View.OnClickListener)

    fun setThirdButtonListener(listener: View.OnClickListener)

    fun setFourthButtonListener(listener: View.OnClickListener)
}
