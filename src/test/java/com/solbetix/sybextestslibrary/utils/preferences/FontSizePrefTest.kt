package com.solbetix.sybextestslibrary.utils.preferences

import android.content.Context
import com.solbetix.sybextestslibrary.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FontSizePrefTest {

    @Test
    fun sizeIsTheDimensionPlusTheStoredOffset() {
        val context: Context = RuntimeEnvironment.getApplication()
        val dimension = context.resources.getDimension(R.dimen.questionContentSize)
        assertEquals(dimension, FontSizePref(context).getResultSize(), 0f)
        FontSizePref(context).setCurrentFontSize(4f)
        assertEquals(4f, FontSizePref(context).getCurrentFontSize(), 0f)
        assertEquals(dimension + 4f, FontSizePref(context).getResultSize(), 0f)
    }
}
