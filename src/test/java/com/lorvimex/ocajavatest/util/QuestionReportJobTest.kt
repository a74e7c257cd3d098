/*
 * Checks that reporting a question asks for the storage permission before anything else. A refusal
 * sends nothing. A grant saves a screenshot to the media store and opens an e-mail chooser with
 * the screenshot attached. Once the permission is held, the menu item reports at once.
 */
package com.lorvimex.ocajavatest.util

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.lorvimex.ocajavatest.AppTestSupport
import com.lorvimex.ocajavatest.R
import com.lorvimex.ocajavatest.stories.practise.PracticeDriver
import com.solbetix.sybextestslibrary.database.ApplicationDatabase
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class QuestionReportJobTest {

    @Before
    @After
    fun freshDatabase() = ApplicationDatabase.destroyInstance()

    @Test
    fun reportTheShownQuestionOnceStorageIsAllowed() {
        val menu = AppTestSupport.startLauncher()
        AppTestSupport.settle()
        val chooser = PracticeDriver.openChooser(menu)
        PracticeDriver.clickRow(chooser.screen, "Operators, Loops and Arrays")
        val practice = PracticeDriver.returnToPractice(chooser)
        val app = shadowOf(RuntimeEnvironment.getApplication())

        // The storage permission is asked first; a refusal reports nothing.
        app.clearNextStartedActivities()
        assertTrue(PracticeDriver.clickMenuItem(practice, R.id.actionReportQuestion))
        val asked = shadowOf(practice).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), asked.requestedPermissions.toList())
        app.clearNextStartedActivities()
        // The result is delivered by hand with the same request code, because Robolectric shows no
        // permission dialog.
        practice.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertNull(shadowOf(practice).nextStartedActivity)

        // Granted: the screenshot goes to the media store and an e-mail chooser carries it.
        practice.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        val chooserIntent = shadowOf(practice).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooserIntent.action)
        // The chooser wraps the actual send intent, which is read from its EXTRA_INTENT.
        val mail = chooserIntent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals("image/png", mail.type)
        assertArrayEquals(arrayOf("pro-support@example.com"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals("Question wrong report", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        // The body text must name the app's package.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Package name: ${practice.packageName}"))
        val screenshot = mail.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The attached Uri must open, which shows the screenshot was written.
        practice.contentResolver.openInputStream(screenshot).use { assertNotNull(it) }

        // With the permission held, the menu item reports at once.
        app.grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        assertTrue(PracticeDriver.clickMenuItem(practice, R.id.actionReportQuestion))
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(practice).nextStartedActivity.action)
    }
}
