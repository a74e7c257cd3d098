/*
 * Asks whether to resume a saved session or start a new one, and forwards the choice to a
 * ResumeOldTestDialogEvents listener. The listener comes from show, or from the host activity if
 * it implements the interface, in which case onAttach replaces it. onDetach clears it, so no
 * callback reaches a detached host. The dialog is not cancelable by default.
 */
package com.lorvimex.ocajavatest.stories.flashCards.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.support.v7.app.AlertDialog

import com.lorvimex.ocajavatest.R

class ResumeOldSessionDialog : DialogFragment(), DialogInterface.OnClickListener {

    private var canBeCanceled = false
    private var eventsListener: ResumeOldTestDialogEvents? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(context!!)
        builder.setTitle("Session in progress")
        builder.setMessage("There is an existing session in progress. What you want to do?")
        builder.setPositiveButton("Resume", this)
        builder.setNegativeButton("New", this)

        // canBeCanceled is set only by show, so a fragment recreated by the system gets the
        // default false.
        isCancelable = canBeCanceled

        val dialog = builder.create()
        dialog.window.attributes.windowAnimations = R.style.FadeInOutDialog

        return dialog
    }

    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> this.eventsListener?.onResumeSession()
            DialogInterface.BUTTON_NEGATIVE -> this.eventsListener?.onStartNewSession()
        }
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)

        // A listener passed to show is kept only when the host does not implement the interface.
        if (context is ResumeOldTestDialogEvents) {
            eventsListener = context
        }
    }

    override fun onDetach() {
        this.eventsListener = null
        super.onDetach()
    }

    interface ResumeOldTestDialogEvents {
        fun onResumeSession()

        fun onStartNewSession()
    }

    companion object {

        private val RESUME_DIALOG = "ResumeDialog"

        fun show(fragmentManager: FragmentManager, isDialogCancelable: Boolean = false, eventsListener: ResumeOldTestDialogEvents? = null) {
            val resumeOldSessionDialog = ResumeOldSessionDialog()
            resumeOldSessionDialog.canBeCanceled = isDialogCancelable
            resumeOldSessionDialog.eventsListener = eventsListener
            // Added under ResumeDialog, the tag that isVisible and the flash cards activity look
            // up; the commit is allowed even after state is saved.
            fragmentManager.beginTransaction().add(resumeOldSessionDialog, RESUME_DIALOG).commitAllowingStateLoss()
        }

        fun isVisible(fragmentManager: FragmentManager): Boolean {
            return fragmentManager.findFragmentByTag(RESUME_DIALOG) != null
        }
    }
}
