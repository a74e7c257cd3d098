/*
 * Persists a pro package name and two question counts in the default SharedPreferences and reads
 * them back. autoCompleteSelf writes all three from one model. The getters return null or -1 for
 * keys that were never written, and the has-predicates turn those defaults into yes/no checks.
 */
package com.lorvimex.ocajavatest.customViews

import android.content.Context
import android.preference.PreferenceManager

import com.lorvimex.ocajavatest.stories.selfAds.models.UpgradeProInterstetial

class AppAdsInfo(context: Context) {

    private val mPreferenceManager = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Null input changes nothing. A null currentValue or proVersionValue makes the !! throw, and
     * by then the package name has already been stored.
     */
    fun autoCompleteSelf(upgradeProInterstetial: UpgradeProInterstetial?) {
        if (upgradeProInterstetial == null) {
            return
        }

        setProPackageName(upgradeProInterstetial.proVersionPackageName)
        setCurrentQuestionsNumber(upgradeProInterstetial.currentValue!!)
        setProVersionQuestionsCount(upgradeProInterstetial.proVersionValue!!)
    }

    val proPackageName: String?
        get() = mPreferenceManager.getString(PRO_PACKAGE_NAME, null)

    val proQuestionsCount: Int
        get() = mPreferenceManager.getInt(PRO_VERSION_QUESTIONS_COUNT, -1)

    val lightQuestionCount: Int
        get() = mPreferenceManager.getInt(LIGHT_VERSION_QUESTIONS_COUNT, -1)

    fun hasProPackageInformation() =
            proPackageName != null

    /**
     * Both counts must be stored and positive. Light 100 with pro 500 gives true, while an unset
     * count (-1) or a stored 0 gives false.
     */
    fun hasQuestionInformation(): Boolean =
            proQuestionsCount > 0 && lightQuestionCount > 0

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background.
     */
    fun setCurrentQuestionsNumber(questionsNumber: Int) {
        mPreferenceManager.edit().putInt(LIGHT_VERSION_QUESTIONS_COUNT, questionsNumber).apply()
    }

    private fun setProPackageName(packageName: String?) {
        mPreferenceManager.edit().putString(PRO_PACKAGE_NAME, packageName).apply()
    }

    private fun setProVersionQuestionsCount(questionsCount: Int) {
        mPreferenceManager.edit().putInt(PRO_VERSION_QUESTIONS_COUNT, questionsCount).apply()
    }

    companion object {
        private const val PRO_PACKAGE_NAME = "ProPackageName"
        private const val PRO_VERSION_QUESTIONS_COUNT = "ProVersionQuestionsCount"
        private const val LIGHT_VERSION_QUESTIONS_COUNT = "LightVersionQuestionsCount"
    }
}
