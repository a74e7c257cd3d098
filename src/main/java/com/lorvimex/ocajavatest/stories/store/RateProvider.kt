/*
 * Records rate-us and Facebook-like clicks and reports whether each click still counts.
 */
package com.lorvimex.ocajavatest.stories.store

interface RateProvider {
    fun rateUsClicked()
    fun likeUsFbClicked()

    val wasRateUsClicked: Boolean
    val wasLikeUsFbClicked: Boolean
}
