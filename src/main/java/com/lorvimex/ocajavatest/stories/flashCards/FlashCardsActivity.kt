/*
 * Hosts the flash card deck screen. onCreate wires a JSON-backed card provider, the navigation
 * buttons, the card view and a saved session into one presenter, which then drives the deck. On
 * first launch, a saved session brings up the resume dialog, whose buttons call back into
 * onResumeSession or onStartNewSession; otherwise a new session starts at once.
 * isSessionInProgress is kept across recreation so the presenter resumes rather than restarts.
 * Card flips and session starts are reported to the achievements observer; flips and shuffles
 * also go to FlashCardsAchievements, whose unlocks show in AchievementOpenedDialog.
 */
package com.lorvimex.ocajavatest.stories.flashCards

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast

import com.solbetix.sybextestslibrary.customViews.NavigationButtonsView
import com.solbetix.sybextestslibrary.ui.flashcards.FlashCardDeckPresenter
import com.solbetix.sybextestslibrary.ui.flashcards.FlashCardView
import com.solbetix.sybextestslibrary.ui.flashcards.FlashcardsAchievementsListener
import com.solbetix.sybextestslibrary.ui.flashcards.dataProvider.FlashCardsProvider
import com.solbetix.sybextestslibrary.ui.flashcards.dataProvider.JsonFlashCardsProvider
import com.solbetix.sybextestslibrary.ui.flashcards.oldSession.FlashCardSession
import com.solbetix.sybextestslibrary.utils.StyleManager
import com.lorvimex.ocajavatest.R
import com.lorvimex.ocajavatest.achievements.AchievementsPreferencesImpl
import com.lorvimex.ocajavatest.stories.commonLogic.BannerAddActivity
import com.lorvimex.ocajavatest.stories.flashCards.dialog.ResumeOldSessionDialog
import com.lorvimex.ocajavatest.stories.practise.AchievementsNotifierImpl
import com.lorvimex.ocajavatest.utilServices.AchievementOperation
import com.lorvimex.ocajavatest.utilServices.AchievementsObserver

class FlashCardsActivity : BannerAddActivity(), FlashcardsAchievementsListener, FlashCardView.FlashCardsViewEvents, ResumeOldSessionDialog.ResumeOldTestDialogEvents {

    private var presenter: FlashCardDeckPresenter? = null
    private lateinit var mFlashCardView: FlashCardView
    private lateinit var achievements: FlashCardsAchievements

    private var isSessionInProgress = false

    /**
     * Looks up the tag ResumeDialog, the same string ResumeOldSessionDialog adds its fragment
     * under, so this tells whether that dialog is currently attached.
     */
    private val isResumeDialogVisible: Boolean
        get() = supportFragmentManager.findFragmentByTag(RESUME_DIALOG) != null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StyleManager.applyWhiteTheme(window)

        setContentView(R.layout.activity_flashcards_google_ad)
        setUpBanner()

        val buttonView = findViewById<NavigationButtonsView>(R.id.navigationButtons)
        val dataProvider: FlashCardsProvider = JsonFlashCardsProvider(this, supportLoaderManager, resources.getBoolean(R.bool.isFlavourPro))
        mFlashCardView = FlashCardView(findViewById(R.id.activity_flash_cards), fragmentManager, this)
        val session = FlashCardSession(this)
        presenter = FlashCardDeckPresenter(dataProvider, buttonView, mFlashCardView, this, session)
        achievements = FlashCardsAchievements(AchievementsNotifierImpl(AchievementsPreferencesImpl(this), this, supportFragmentManager))

        // On recreation the session is resumed in onRestoreInstanceState instead, and an attached
        // dialog fragment is restored by the fragment manager, so neither is started twice here.
        if (savedInstanceState == null) {
            if (session.hasSessionSaved) {
                showResumeDialog()
            } else {
                onStartNewSession()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_flashcards, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        // Shuffle calls newSession, the same presenter call used when starting a new session.
        if (itemId == R.id.actionShuffleFlashcards) {
            presenter?.newSession()
            achievements.randomise()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        outState?.putBoolean("IsSessionInProgress", this.isSessionInProgress)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)

        // Only a session started before recreation is resumed; if the resume dialog was still
        // open, the flag is false and the dialog's answer decides.
        if (savedInstanceState != null && savedInstanceState.getBoolean("IsSessionInProgress")) {
            onResumeSession()
        }
    }

    override fun onCardToggled() {
        AchievementsObserver(this, AchievementOperation.FlashCardFlipped).start()
        // The blank card shown before the deck loads has no id and is not counted.
        mFlashCardView.card.id.toIntOrNull()?.let { achievements.cardFlipped(it) }
    }

    override fun onSessionFinished() {
        Toast.makeText(this, R.string.you_finished_all_questions, Toast.LENGTH_LONG).show()
        finish()
    }

    override fun onResumeSession() {
        presenter?.resumeSession()
        isSessionInProgress = true
    }

    override fun onStartNewSession() {
        presenter?.newSession()
        isSessionInProgress = true
    }

    private fun showResumeDialog() {
        if (isResumeDialogVisible) {
            return
        }

        // Shown without a listener; the dialog takes this activity as its listener when it
        // attaches.
        ResumeOldSessionDialog.show(supportFragmentManager)
    }

    companion object {

        private val RESUME_DIALOG = "ResumeDialog"

        fun start(context: Context) {
            // The session-start achievement is reported on every call, before the activity is
            // launched.
            val achievementsObserver = AchievementsObserver(context, AchievementOperation.FlashCardSessionStarted)
            achievementsObserver.start()

            val intent = Intent(context, FlashCardsActivity::class.java)
            context.startActivity(intent)
        }
    }
}
