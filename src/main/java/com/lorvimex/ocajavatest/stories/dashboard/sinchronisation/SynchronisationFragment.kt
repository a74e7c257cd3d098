/*
 * Lets the user sign in with Google through FirebaseUI and then uploads their test progress,
 * showing when the last successful sync happened. The sync button starts the sign-in activity, and
 * onActivityResult either calls synchronise or shows the sign-in error. synchronise starts sign-in
 * again if no Firebase user is signed in; otherwise it hands the user id, email and package name
 * to FirebaseProgressSynchronisator. That class reports back through onSuccessSaving or
 * onFailureSaving, and only success records a new sync time.
 */
package com.lorvimex.ocajavatest.stories.dashboard.sinchronisation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.firebase.ui.auth.AuthUI
import com.firebase.ui.auth.IdpResponse
import com.google.firebase.auth.FirebaseAuth
import com.lorvimex.ocajavatest.R
import com.lorvimex.ocajavatest.stories.dashboard.sinchronisation.synchronisator.FirebaseAllProgressSaver
import com.lorvimex.ocajavatest.stories.dashboard.sinchronisation.synchronisator.FirebaseProgressSynchronisator

class SynchronisationFragment : Fragment(), FirebaseAllProgressSaver.Events {
    private lateinit var rootLayout: View
    private lateinit var progressBar: View
    private lateinit var lastSyncTimeTextView: TextView
    private lateinit var syncInfo: SynchronisationInfo

    companion object {
        /**
         * Ties the sign-in activity started in authenticateUser to its result in onActivityResult.
         */
        private const val RC_SIGN_IN = 123

        fun newInstance() = SynchronisationFragment()
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_sinchronisation, container, false)
        rootLayout = rootView.findViewById(R.id.rootLayout)
        progressBar = rootView.findViewById(R.id.progressBar)
        lastSyncTimeTextView = rootView.findViewById(R.id.lastSyncTimeTextView)
        // syncInfo must exist before showLastUpdatedTime below and before any save callback;
        // context!! requires the fragment to be attached.
        syncInfo = SynchronisationInfo(context!!)
        showLastUpdatedTime()
        rootView.findViewById<Button>(R.id.sinchronise).setOnClickListener {authenticateUser()}
        return rootView
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_SIGN_IN) {
            val response = IdpResponse.fromResultIntent(data)
            if (resultCode == Activity.RESULT_OK) {
                synchronise()
            }
            else {
                // If the response or its error is null, the snackbar shows only the fixed text
                // with an empty message.
                val errorMessage = response?.error?.message ?: ""
                Snackbar.make(rootLayout, "An error occurred while signing in. $errorMessage", Snackbar.LENGTH_INDEFINITE).show()
            }
        }
    }

    override fun onSuccessSaving() {
        progressBar.visibility = View.INVISIBLE
        // The time is stored before it is shown, so the label reads the new value; the preference
        // edit is visible in memory at once.
        syncInfo.updateTime()
        showLastUpdatedTime()
        // An IllegalArgumentException from Snackbar.make is swallowed, so the saved time and label
        // update above still stand.
        try {
            Snackbar.make(rootLayout, "The synchronisation is Successful!", Snackbar.LENGTH_LONG).show()
        }
        catch (e: IllegalArgumentException) {
            // ignore exception
        }
    }

    override fun onFailureSaving(message: String) {
        progressBar.visibility = View.INVISIBLE
        Snackbar.make(rootLayout, "An error occurred while synchronising the data. Error: $message", Snackbar.LENGTH_INDEFINITE).show()
    }

    private fun synchronise() {
        // The bar is shown before the user check and is hidden only by onSuccessSaving or
        // onFailureSaving.
        progressBar.visibility = View.VISIBLE
        val auth = FirebaseAuth.getInstance()
        val currentUser = auth.currentUser
        if (currentUser == null) {
            authenticateUser()
            return
        }
        val synchronisator = FirebaseProgressSynchronisator(context!!, this)
        // A missing email or package name is sent as an empty string rather than null.
        synchronisator.sync(currentUserId = currentUser.uid, email = currentUser.email ?: "", pack = context?.packageName ?: "")
    }

    private fun authenticateUser() {
        val providers = listOf<AuthUI.IdpConfig>(
                AuthUI.IdpConfig.GoogleBuilder().build()
        )

        // Only the Google provider is offered; the result comes back to onActivityResult under
        // RC_SIGN_IN.
        startActivityForResult(
                AuthUI.getInstance()
                        .createSignInIntentBuilder()
                        .setAvailableProviders(providers)
                        .setTheme(R.style.GreenTheme)
                        .build(),
                RC_SIGN_IN)
    }

    private fun showLastUpdatedTime() {
        lastSyncTimeTextView.text = syncInfo.getLastSyncTime()
    }
}
