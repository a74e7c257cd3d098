/*
 * Opens the about screen through the More dialog of the main menu and checks that the exam facts
 * are among the visible texts. containsAll ignores their order and any other texts on screen.
 */
package com.lorvimex.ocajavatest.stories.aboutExam

import com.lorvimex.ocajavatest.AppTestSupport
import com.lorvimex.ocajavatest.R
import com.lorvimex.ocajavatest.StoreTestSupport
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AboutExamActivityTest {

    @Test
    fun aboutOpensWithItsItems() {
        val about = StoreTestSupport.build<AboutExamActivity>(
                StoreTestSupport.tapInMoreMenu(AppTestSupport.startLauncher(), R.id.about))
        assertTrue(AppTestSupport.visibleTexts(about.window.decorView)
                .containsAll(listOf("Exam code", "1Z0-808", "Passing score", "65%")))
    }
}
