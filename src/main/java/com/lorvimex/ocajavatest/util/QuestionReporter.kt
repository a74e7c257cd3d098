/*
 * Lets the user report a faulty question. It captures the current window as a bitmap, stores it as
 * an image in the media store, and opens a chooser for an email with that image attached. Control
 * runs from report to saveBitmap to sendMail. The view's drawing cache is built before it is read
 * and destroyed once saving has finished.
 */
package com.lorvimex.ocajavatest.util

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.util.Log

import com.lorvimex.ocajavatest.R

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.UUID

class QuestionReporter {

    fun report(activity: Activity) {
        val rootView = activity.window.decorView.rootView
        rootView.isDrawingCacheEnabled = true
        rootView.buildDrawingCache()

        val drawingCache = rootView.drawingCache
        saveBitmap(drawingCache, activity)
        // The bitmap belongs to the view's cache, so it is released only after saveBitmap has
        // finished using it.
        rootView.destroyDrawingCache()

    }

    private fun saveBitmap(bitmap: Bitmap, activity: Activity) {
        try {
            val name = UUID.randomUUID().toString()
            val bytes = ByteArrayOutputStream()

            // For PNG the quality value is ignored, since the format is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes)

            // A random UUID title keeps saved screenshots from sharing a name; a null path means
            // the insert failed, and no mail is offered.
            val path = MediaStore.Images.Media.insertImage(activity.contentResolver, bitmap, name, null)
            path?.let {
                val myUri = Uri.parse(path)
                sendMail(myUri, activity)
            }
        } catch (e: IOException) {
            Log.e(TAG, "saveBitmap: ${e.message}", e)
        }
    }

    private fun sendMail(myUri: Uri, activity: Activity) {
        // The recipient depends on the flavour boolean resource, so the pro build reports to a
        // different address.
        val email = if (activity.resources.getBoolean(R.bool.isFlavourPro)) "pro-support@example.com"
        else "support@example.com"
        val packageName = activity.packageName

        val shareIntent = Intent(Intent.ACTION_SEND)
        // EXTRA_EMAIL expects a String array, here holding the single address.
        shareIntent.putExtra(Intent.EXTRA_EMAIL, Array(1) { email })
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Question wrong report")
        shareIntent.putExtra(Intent.EXTRA_TEXT, "There is an error in this questions, please analyse it. " +
                "\nPackage name: $packageName" +
                "\n Details:\n")
        // The image/png type matches the attached stream, so the chooser lists apps that accept
        // such an attachment.
        shareIntent.type = "image/png"
        shareIntent.putExtra(Intent.EXTRA_STREAM, myUri)

        activity.startActivity(Intent.createChooser(shareIntent, "Send email with..."))
    }

    companion object {
        private val TAG = "QuestionReporter"
    }
}
