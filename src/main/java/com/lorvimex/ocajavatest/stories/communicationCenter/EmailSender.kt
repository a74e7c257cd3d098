/*
 * Builds a mailto compose intent with a fixed subject and a body naming this app's package, then
 * starts it. If no installed app can handle it, an indefinite Snackbar on the given view shows the
 * address to write to by hand.
 */
package com.lorvimex.ocajavatest.stories.communicationCenter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.support.design.widget.Snackbar
import android.view.View

class EmailSender(private val context: Context) {
    fun send(rootView: View) {
        val emailIntent = Intent(Intent.ACTION_SENDTO)
        emailIntent.type = "text/plain"
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Application feedback")
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Related to app with package name: " + context.packageName + ". \n\n")
        emailIntent.data = Uri.parse("mailto:appfeedback@mail.example")
        // NEW_TASK lets the Context be a non-activity one, which startActivity would otherwise
        // reject.
        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // resolveActivity returns null when no app accepts the intent; without this check
        // startActivity would throw ActivityNotFoundException.
        if (emailIntent.resolveActivity(context.packageManager) != null) {
            context.startActivity(emailIntent)
        } else {
            Snackbar.make(rootView, "You don't have a mail client installed or set up. You can reach us manually: appfeedback@mail.example", Snackbar.LENGTH_INDEFINITE).show()
        }
    }
}
