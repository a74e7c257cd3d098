/*
 * Contract for previous and next controls that report clicks to an optional listener and can shake
 * next.
 */
package com.solbetix.sybextestslibrary.customViews

interface INavigationButtons{

    var isPreviousButtonEnabled:Boolean

    var eventsListener:Events?

    fun shakeNextButton()

    interface Events{
        fun onNextClicked()

        fun onPreviousClicked()
    }

}
