/*
 * Reads the hasMultipleExams boolean resource, so the value follows the app's resource
 * configuration.
 */
package com.lorvimex.ocajavatest.stories.testSession

import android.content.Context
import com.lorvimex.ocajavatest.R

class AppFlags(private val context: Context) {

    val hasMultipleExams: Boolean
        get() = context.resources.getBoolean(R.bool.hasMultipleExams)
}
