/*
 * Main menu screen: it picks the pro or free layout from a boolean resource, adds a banner, and
 * routes each menu button and the progress area to other screens. User progress is loaded through
 * MainMenuPresenter, which drives the loading spinner via this activity's MainMenuView property
 * and fills the progress view when data arrives. AppInfoCompleter runs only on a fresh start.
 * After two days of use the screen shows a one-time hint about the progress area.
 */
package com.lorvimex.ocajavatest.stories.mainMenu

import android.app.AlertDialog
import android.os.AsyncTask
import android.os.Bundle
import android.view.View

import com.solbetix.sybextestslibrary.customViews.UserProgressView
import com.solbetix.sybextestslibrary.customViews.mainMenuButtons.MainMenuButtons
import com.solbetix.sybextestslibrary.database.migrations.StructureMigration
import com.solbetix.sybextestslibrary.utils.preferences.AppPreferences
import com.solbetix.sybextestslibrary.utils.StyleManager
import com.lorvimex.ocajavatest.R
import com.lorvimex.ocajavatest.stories.commonLogic.ApplicationSettings
import com.lorvimex.ocajavatest.stories.commonLogic.BannerAddActivity
import com.lorvimex.ocajavatest.stories.communicationCenter.CommunicationCenterActivity
import com.lorvimex.ocajavatest.stories.dashboard.DashboardActivity
import com.lorvimex.ocajavatest.stories.flashCards.FlashCardsActivity
import com.lorvimex.ocajavatest.stories.glossary.GlossaryActivity
import com.lorvimex.ocajavatest.stories.mainMenu.moreMenu.MoreMenuDialog
import com.lorvimex.ocajavatest.stories.mainMenu.userProgress.UserProgressProviderImpl
import com.lorvimex.ocajavatest.stories.practise.refactoredPart.PracticeActivity
import com.lorvimex.ocajavatest.stories.testSession.TestSessionActivity
import com.lorvimex.ocajavatest.utilServices.AchievementsInitiator
import com.lorvimex.ocajavatest.utilServices.AppInfoCompleter
import com.lorvimex.ocajavatest.utilServices.ApplicationTimes

class MainMenuActivity : BannerAddActivity(), MainMenuView {

    private lateinit var userProgressView: UserProgressView

    /**
     * Setting true shows the loadingProgress view, and setting false hides it with GONE so it
     * takes no space; the getter never reads the view.
     */
    override var isLoadingProgressVisible: Boolean
        get() = false
        set(value) {
            val progressBar = findViewById<View>(R.id.loadingProgress)
            progressBar.visibility = if (value) View.VISIBLE else View.GONE
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StyleManager.applyWhiteTheme(window)
        // The same boolean later decides what the fourth button opens: the glossary in pro builds,
        // the communication center otherwise.
        val isPro = resources.getBoolean(R.bool.isFlavourPro)
        if (isPro) {
            setContentView(R.layout.activity_main_menu_pro)
        } else {
            setContentView(R.layout.activity_main_menu)
        }

        setUpBanner()

        // savedInstanceState is null only on a fresh start, so completion is skipped when the
        // activity is recreated, for example after rotation.
        if (savedInstanceState == null) {
            val appInfoCompleter = AppInfoCompleter(this)
            appInfoCompleter.complete()
            ApplicationTimes(this).userOpenedTheApp()
            AchievementsInitiator(this).start()
            if (!AppPreferences.didWeMigrateStructure(this)) {
                AsyncTask.execute {
                    StructureMigration(this).migrate()
                    AppPreferences.migrationStrucutreDone(this)
                }
            }
        }
        FirebaseSelfAdsLoader.load(this)

        // With as?, if the view is absent or not a MainMenuButtons, mainMenu is null and none of
        // the four button listeners are set.
        val mainMenu = findViewById<View>(R.id.menuButtons) as? MainMenuButtons
        mainMenu?.setFirstButtonListener(View.OnClickListener {
            TestSessionActivity.start(this@MainMenuActivity)
        })
        mainMenu?.setSecondButtonListener(View.OnClickListener {
            PracticeActivity.start(this@MainMenuActivity)
        })
        mainMenu?.setThirdButtonListener(View.OnClickListener {
            FlashCardsActivity.start(this@MainMenuActivity)
        })
        if (isPro) {
            mainMenu?.setFourthButtonListener(View.OnClickListener {
                GlossaryActivity.start(this@MainMenuActivity)
            })
        } else {
            mainMenu?.setFourthButtonListener(View.OnClickListener {
                CommunicationCenterActivity.start(this@MainMenuActivity)
            })
        }

        val moreButton = findViewById<View>(R.id.moreButton)
        moreButton.setOnClickListener {
            MoreMenuDialog.start(supportFragmentManager)
        }

        userProgressView = findViewById<View>(R.id.userProgress) as UserProgressView
        userProgressView.setClickListener(View.OnClickListener {
            DashboardActivity.start(this@MainMenuActivity)
        })

        // The presenter registers itself as the provider's listener in its constructor, so loading
        // can start right after creation.
        val userProgressProvider = UserProgressProviderImpl(this, supportLoaderManager)
        val presenter = MainMenuPresenter(
                userProgressProvider,
                this,
                userProgressView
        )
        presenter.showUserProgress()

        // Because of short-circuiting, the setting is read only once two days have passed; it is
        // stored before the dialog is shown, so the hint appears once.
        if (ApplicationTimes(this).getDidUserSpent2DaysInApp() &&
                !ApplicationSettings.didSawFastAccessDialog(this)) {
            ApplicationSettings.sawFastAccessDialog(this)
            showTutorialResults()
        }
    }

    /**
     * A plain dialog whose OK button just dismisses it; nothing is recorded here, because the
     * caller marks the hint as seen.
     */
    private fun showTutorialResults() {
        val alertDialogBuilder = AlertDialog.Builder(this)

        alertDialogBuilder.setMessage("You can access your Dashboard " +
                "with results and other upcoming analytical data by clicking on Progress area")

        alertDialogBuilder.setPositiveButton(android.R.string.ok) { dialog, _ ->
            dialog.dismiss()
        }
        alertDialogBuilder.setTitle("Fast access")
        alertDialogBuilder.show()
    }

}
