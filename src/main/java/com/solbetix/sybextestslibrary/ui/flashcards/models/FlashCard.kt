/*
 * Card model filled from JSON; only the search id is trimmed, so " a1 " matches a stored "a1".
 */
package com.solbetix.sybextestslibrary.ui.flashcards.models

class FlashCard {
    var id: String = ""
    var question: String = ""
    var answer: String = ""

    fun hasId(searchId: String): Boolean {
        return this.id == searchId.trim()
    }

}
