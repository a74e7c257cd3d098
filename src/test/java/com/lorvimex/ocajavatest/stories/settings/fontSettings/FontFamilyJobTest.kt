/*
 * Checks that a font chosen from the practice question menu is saved and used. The test reaches a
 * practice question through PracticeDriver, opens the font screen for a result and builds it from
 * the same intent. It pages to a named font and saves, then hands the result back to the paused
 * practice screen. The answers must then use that font's asset, and the font screen must open on
 * it again.
 */
package com.lorvimex.ocajavatest.stories.settings.fontSettings

import android.support.v4.view.ViewPager
import android.view.View
import com.lorvimex.ocajavatest.AppTestSupport
import com.lorvimex.ocajavatest.R
import com.lorvimex.ocajavatest.stories.practise.PracticeDriver
import com.solbetix.sybextestslibrary.database.ApplicationDatabase
import com.solbetix.sybextestslibrary.utils.assets.ApplicationFonts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class FontFamilyJobTest {

    /**
     * Runs both before and after each test so each one starts and ends with a new database
     * instance.
     */
    @Before
    @After
    fun freshDatabase() = ApplicationDatabase.destroyInstance()

    @Test
    fun chooseAFontFromTheQuestionMenuAndSeeItOnReturn() {
        val menu = AppTestSupport.startLauncher()
        AppTestSupport.settle()
        val chooser = PracticeDriver.openChooser(menu)
        chooser.screen.findViewById<View>(R.id.practiceAll).performClick()
        val practice = PracticeDriver.returnToPractice(chooser)

        assertTrue(PracticeDriver.clickMenuItem(practice, R.id.actionChangeFont))
        // The font screen is launched for a result, so its request code is checked before the
        // screen is built by hand from the request's intent.
        val request = shadowOf(practice).nextStartedActivityForResult
        assertEquals(FontSettingActivity.REQUEST_CODE, request.requestCode)
        // The practice screen is paused and stopped as it would be while another activity covers
        // it.
        chooser.practice.pause().stop()
        val fontScreen = Robolectric.buildActivity(FontSettingActivity::class.java, request.intent).setup().get()

        // The pager holds every font of ApplicationFonts, one page each, and starts on the saved one.
        val fonts = ApplicationFonts(fontScreen).getAllFontsAvailable()
        val pager = fontScreen.findViewById<ViewPager>(R.id.fontsScroller)
        assertEquals(fonts.size, pager.adapter!!.count)
        assertEquals(0, pager.currentItem)
        // Picks the named font by its index. The pager has one page per font, so this index is
        // also the page number.
        val chosen = fonts.indexOfFirst { it.fontName == "PT Sans Narrow" }
        pager.currentItem = chosen
        // Runs frames so the new page is laid out and its text can be read.
        PracticeDriver.frames()
        assertTrue(PracticeDriver.texts(fontScreen).contains(fonts[chosen].fontName))
        fontScreen.findViewById<View>(R.id.saveUserSelectedFont).performClick()
        assertTrue(fontScreen.isFinishing)

        // Back on the question, the answers are drawn in the chosen font.
        shadowOf(practice).receiveResult(request.intent, shadowOf(fontScreen).resultCode, shadowOf(fontScreen).resultIntent)
        chooser.practice.restart().resume()
        // Collects the typeface family of every answer button into a set, so it reduces to one
        // entry when all buttons share the font.
        val faces = PracticeDriver.answerButtons(practice).map { shadowOf(it.typeface).fontDescription.familyName }.toSet()
        // The family name is the asset path: a fontPath of "x" is expected as "fonts/x.ttf".
        assertEquals(setOf("fonts/${fonts[chosen].fontPath}.ttf"), faces)

        // Opened again, the chooser starts on the saved font.
        val again = Robolectric.buildActivity(FontSettingActivity::class.java, request.intent).setup().get()
        assertEquals(chosen, again.findViewById<ViewPager>(R.id.fontsScroller).currentItem)
    }
}
