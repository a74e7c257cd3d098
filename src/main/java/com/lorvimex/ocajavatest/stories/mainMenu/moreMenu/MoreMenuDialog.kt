/*
 * Dialog of secondary menu entries, opened from the main menu's More button. Its layout depends on
 * the isFlavourPro resource: pro builds add a communication hub entry and free builds a donate
 * entry. Both share the settings, about and dashboard entries. Each entry starts its activity and
 * leaves the dialog open; the Cancel button cancels it.
 */
package com.lorvimex.ocajavatest.stories.mainMenu.moreMenu

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.view.View

import com.lorvimex.ocajavatest.R
import com.lorvimex.ocajavatest.stories.aboutExam.AboutExamActivity
import com.lorvimex.ocajavatest.stories.communicationCenter.CommunicationCenterActivity
import com.lorvimex.ocajavatest.stories.dashboard.DashboardActivity
import com.lorvimex.ocajavatest.stories.donate.DonateActivity
import com.lorvimex.ocajavatest.stories.settings.SettingsActivity

class MoreMenuDialog : DialogFragment() {


    companion object {

        fun start(supportManager: FragmentManager) {
            val dialog = MoreMenuDialog()
            // show commits a fragment transaction, which throws IllegalStateException if the
            // activity has already saved its state; the exception is dropped, so the tap opens
            // nothing.
            try {
                dialog.show(supportManager, "")
            } catch (e: IllegalStateException) {
                //ignored
            }

        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity)
        // activity!! relies on the fragment being attached, which holds while onCreateDialog runs.
        val inflater = activity!!.layoutInflater

        val view: View


        val isPro = resources.getBoolean(R.bool.isFlavourPro)
        if (isPro) {
            view = inflater.inflate(R.layout.dialog_more_menu_pro, null)
            view.findViewById<View>(R.id.communicationHub).setOnClickListener {
                CommunicationCenterActivity.start(context!!)
            }
        } else {
            view = inflater.inflate(R.layout.dialog_more_menu, null)
            view.findViewById<View>(R.id.donate).setOnClickListener {
                DonateActivity.start(context)
            }
        }
        view.findViewById<View>(R.id.settings).setOnClickListener {
            SettingsActivity.start(context!!)
        }
        view.findViewById<View>(R.id.about).setOnClickListener {
            AboutExamActivity.start(context!!)
        }
        view.findViewById<View>(R.id.dashboard).setOnClickListener {
            DashboardActivity.start(context!!)
        }

        // cancel() also fires the dialog's cancel callbacks before dismissing, unlike a plain
        // dismiss().
        builder.setView(view)
                .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                    dialog.cancel()
                }
        return builder.create()
    }
}
