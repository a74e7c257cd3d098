/*
 * Robolectric tests for the flash card screen, checked against the shipped deck read from
 * R.raw.flash_card_set. The first test walks the deck from the menu: it flips a card, moves back
 * and forth, and checks that going past the last card finishes the screen. The second test saves a
 * session by destroying the screen, then checks the resume dialog, shuffle and starting anew. The
 * third test calls ResumeFlashCardsLoader directly with ids set on FlashCardSession.
 */
package com.lorvimex.ocajavatest.stories.flashCards

import android.app.Activity
import android.content.DialogInterface
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.lorvimex.ocajavatest.AppTestSupport
import com.lorvimex.ocajavatest.R
import com.solbetix.sybextestslibrary.ui.flashcards.dataProvider.ResumeFlashCardsLoader
import com.solbetix.sybextestslibrary.ui.flashcards.models.FlashCardDeck
import com.solbetix.sybextestslibrary.ui.flashcards.oldSession.FlashCardSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.InputStreamReader

@RunWith(RobolectricTestRunner::class)
class FlashCardsTest {

    private val app = RuntimeEnvironment.getApplication()

    /** The shipped cards as question (tags removed, as the card shows it) to answer. */
    private val shippedCards: Map<String, String> by lazy {
        val deck = Gson().fromJson(InputStreamReader(app.resources.openRawResource(R.raw.flash_card_set)), FlashCardDeck::class.java)
        // Tags are stripped so the keys match the plain text on the card; for example "<b>int</b>
        // x" becomes "int x". Each answer is kept raw for comparison after a flip.
        deck.flashCards.associate { it.question.replace(Regex("<[^>]+>"), "") to it.answer }
    }

    private fun openFromMenu(menu: Activity): ActivityController<FlashCardsActivity> {
        menu.findViewById<View>(R.id.thirdMenuButton).performClick()
        return Robolectric.buildActivity(FlashCardsActivity::class.java, shadowOf(menu).nextStartedActivity).setup()
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * The safe calls give null while the card fragment has no content text yet, and waitForCard
     * relies on that.
     */
    private fun Activity.cardText() = findViewById<View>(R.id.card_content).findViewById<TextView>(R.id.content_text)?.text?.toString()

    private fun Activity.waitForCard(position: Int) = AppTestSupport.waitUntil {
        // The counter is 1-based, so card 1 is the first card of the deck.
        text(R.id.currentFlashCardNumber) == "$position" && cardText() != null
    }

    private fun Activity.click(id: Int) {
        findViewById<View>(id).performClick()
        // A fixed pause after each click, so posted work such as a flip or a page change finishes
        // before the assertions.
        AppTestSupport.settle(60)
    }

    @Test
    fun flashCardsFromTheMenuFlipMoveAndEndAfterTheLastCard() {
        val cards = openFromMenu(AppTestSupport.startLauncher()).get()
        cards.waitForCard(1)
        assertEquals("${shippedCards.size}", cards.text(R.id.totalFlashCardsCount))

        val first = cards.cardText()!!
        cards.click(R.id.card_content)
        // The first tap shows the answer for the question shown, and the second tap turns the card
        // back to that same question.
        assertEquals(shippedCards[first], cards.cardText())
        cards.click(R.id.card_content)
        assertEquals(first, cards.cardText())

        cards.click(R.id.nextQuestion)
        assertEquals("2", cards.text(R.id.currentFlashCardNumber))
        cards.click(R.id.previousQuestion)
        assertEquals(first, cards.cardText())
        // On the first card the previous button is disabled, so there is no way to go before
        // position 1.
        assertFalse(cards.findViewById<View>(R.id.previousQuestion).isEnabled)

        // The whole shipped set, once each, then the end of the deck.
        val seen = mutableListOf(first)
        // The loop covers positions 2 to the deck size. Because the set of seen texts must equal
        // all shipped questions, and the list has exactly deck-size entries, each card was shown
        // exactly once.
        for (position in 2..shippedCards.size) {
            cards.click(R.id.nextQuestion)
            assertEquals("$position", cards.text(R.id.currentFlashCardNumber))
            seen.add(cards.cardText()!!)
        }
        assertEquals(shippedCards.keys, seen.toSet())
        assertFalse(cards.isFinishing)
        // Next on the last card does not wrap around: it shows the finished toast and closes the
        // screen.
        cards.click(R.id.nextQuestion)
        assertEquals(app.getString(R.string.you_finished_all_questions), ShadowToast.getTextOfLatestToast())
        assertTrue(cards.isFinishing)
    }

    @Test
    fun savedSessionResumesItsOrderAndPositionWhileNewAndShuffleStartAgain() {
        val menu = AppTestSupport.startLauncher()
        val first = openFromMenu(menu)
        first.get().waitForCard(1)
        val order = mutableListOf(first.get().cardText()!!)
        repeat(2) {
            first.get().click(R.id.nextQuestion)
            order.add(first.get().cardText()!!)
        }
        // The screen is taken through pause, stop and destroy, which leaves the three-card order
        // and position saved for the next opening.
        first.pause().stop().destroy()

        fun reopenAnswering(button: Int): FlashCardsActivity {
            val cards = openFromMenu(menu).get()
            AppTestSupport.settle(100)
            // Opening the screen with a saved session shows a dialog: positive resumes the session
            // and negative starts a fresh deck.
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertTrue(dialog.isShowing)
            dialog.getButton(button).performClick()
            AppTestSupport.settle(100)
            return cards
        }

        val resumed = reopenAnswering(DialogInterface.BUTTON_POSITIVE)
        // Resuming puts the screen back on the third card, in the order seen before, and previous
        // goes back to the second.
        resumed.waitForCard(3)
        assertEquals(order[2], resumed.cardText())
        resumed.click(R.id.previousQuestion)
        assertEquals(order[1], resumed.cardText())

        shadowOf(resumed).clickMenuItem(R.id.actionShuffleFlashcards)
        resumed.waitForCard(1)
        // Shuffling resets the saved position to 0 even though the screen was on the second card.
        assertEquals(0, FlashCardSession(app).position)

        // Moving to card 2 first shows that answering negative resets the saved position to 0,
        // rather than it being 0 already.
        resumed.click(R.id.nextQuestion)
        val fresh = reopenAnswering(DialogInterface.BUTTON_NEGATIVE)
        fresh.waitForCard(1)
        assertEquals(0, FlashCardSession(app).position)

        // A card left on its answer leaves nothing on the back stack for Back to bring over the next card.
        fresh.click(R.id.card_content)
        fresh.click(R.id.nextQuestion)
        // A card left showing its answer must not leave a back-stack entry after next is pressed.
        assertEquals(0, fresh.fragmentManager.backStackEntryCount)
    }

    @Test
    fun resumeLoaderKeepsTheSavedOrderAndDropsIdsNoLongerShipped() {
        // With no ids saved, the deck keeps every shipped card.
        assertEquals(shippedCards.size, ResumeFlashCardsLoader(app).loadInBackground()!!.flashCards.size)
        val session = FlashCardSession(app)
        // Id 99 is not shipped, so it is dropped while the order of the others is kept. Position 2
        // then points into the filtered list ["3", "1", "2"] and gives card "2", not "1" as in the
        // saved list.
        session.cardsId = listOf("3", "99", "1", "2")
        session.position = 2
        val deck = ResumeFlashCardsLoader(app).loadInBackground()!!
        assertEquals(listOf("3", "1", "2"), deck.flashCards.map { it.id })
        assertEquals("2", deck.getCurrentCard().id)
    }

}
