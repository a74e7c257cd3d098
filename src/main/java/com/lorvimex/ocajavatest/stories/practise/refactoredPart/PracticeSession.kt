/*
 * Holds a practice run's selection, questions, answered ids, counts and stopped index. Only the
 * selection is written to and read back from a Bundle.
 */
package com.lorvimex.ocajavatest.stories.practise.refactoredPart

import android.os.Bundle

import com.solbetix.sybextestslibrary.globalModels.Question
import com.solbetix.sybextestslibrary.ui.SectionSelection

class PracticeSession(
        val selection: SectionSelection,
        val questions: List<Question> = emptyList(),
        val answeredIds: List<Int> = emptyList(),
        val correctCount: Int = -1,
        val wrongCount: Int = -1,
        val stoppedQuestionIndex: Int = -1) {

    fun packState(intoBundle: Bundle?) {
        intoBundle?.putBundle("selection", selection.packBundle())
    }

    companion object {
        fun unpackBundle(bundle: Bundle): PracticeSession {
            val selectionBundle: Bundle = bundle.getBundle("selection")
            val selection = SectionSelection.fromBundle(selectionBundle)

            return PracticeSession(selection)
        }
    }
}
