/*
 * Banner view that shows one randomly chosen promotional message and opens the pro package's
 * details when tapped. The constructors call inflate before init, so bannerMessage exists first.
 * showAds then reads AppAdsInfo to choose between show and hide, and adds a question-count message
 * when both counts are known. The package name captured in showAds is the one the click listeners
 * open.
 */
package com.lorvimex.ocajavatest.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.lorvimex.ocajavatest.R
import com.lorvimex.ocajavatest.util.internet.ApplicationDetailsHelper

import java.util.Date
import java.util.Random

class BannerSelfAds : FrameLayout {

    private var bannerMessage: TextView? = null

    private var mProPackage: String? = null
    private val mMessagesCanShow = ArrayList<String>()

    constructor(context: Context) : super(context) {
        inflate()
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate()
        init(attrs)
    }

    fun showAds() {
        val adsInfo = AppAdsInfo(context)

        // The package name alone decides visibility, and the question counts only add a message.
        // For example, light 100 and pro 500 add "Currently you have 100, but you can have 500".
        if (adsInfo.hasProPackageInformation()) {
            mProPackage = adsInfo.proPackageName

            if (adsInfo.hasQuestionInformation()) {
                val lightQuestionsCount = adsInfo.lightQuestionCount
                val proQuestionsCount = adsInfo.proQuestionsCount
                val freeVersionMessage = String.format(
                        "Currently you have %d, but you can have %d", lightQuestionsCount, proQuestionsCount)
                mMessagesCanShow.add(freeVersionMessage)
            }

            show()
        } else {
            hide()
        }
    }

    fun show() {
        // The list always holds at least the message added in init, so the bound is positive. The
        // seed is the current time in milliseconds.
        val randomIndex = Random(Date().time).nextInt(mMessagesCanShow.size)
        val randomMessage = mMessagesCanShow[randomIndex]

        setMessage(randomMessage)
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }

    fun setMessage(message: String) {
        bannerMessage!!.text = message
    }

    private fun init(attrs: AttributeSet?) {
        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.BannerSelfAds, 0, 0)

        styledAttributes.recycle()

        mMessagesCanShow.add("Are you tired of ads, even this one?")
    }

    private fun inflate() {
        val inflate = LayoutInflater.from(context).inflate(R.layout.self_ads_banner, this, true)
        bannerMessage = inflate.findViewById<TextView>(R.id.bannerMessage)
        val proVersionButton = inflate.findViewById<TextView>(R.id.getProVersionButton)

        // Both the whole banner and the button open details for mProPackage, which stays null
        // until showAds finds a stored package.
        setOnClickListener { ApplicationDetailsHelper.showDetails(mProPackage, context) }
        proVersionButton.setOnClickListener { ApplicationDetailsHelper.showDetails(mProPackage, context) }
    }
}
