/*
 * Reads the stored practice session for one selection on a background thread and rebuilds its
 * questions from the JSON question file. It loads again each time the loader starts and hands
 * results only to a started loader. With no stored row the result is still a session, not null,
 * with selection type NothingSelected, an empty id, empty lists and zero counts and index.
 */
package com.lorvimex.ocajavatest.stories.practise.refactoredPart

import android.content.Context
import android.support.v4.content.AsyncTaskLoader

import com.solbetix.sybextestslibrary.database.ApplicationDatabase
import com.solbetix.sybextestslibrary.ui.SectionSelection
import com.solbetix.sybextestslibrary.utils.JsonQuestions

class PracticeSessionDatabaseLoader(private val selection: SectionSelection,
                                    context: Context) : AsyncTaskLoader<PracticeSession?>(context) {

    override fun loadInBackground(): PracticeSession? {
        val entity = ApplicationDatabase.getInstance(context).practiceSessionsEntityDao()
                .sessionFor(selection.type.name, selection.id)
        val questionFile = JsonQuestions(context).questionFile

        return PracticeSession(
                SectionSelection(
                        SectionSelection.SectionType.valueOf(entity?.selectionType ?: SectionSelection.SectionType.NothingSelected.name),
                        id = entity?.idSection ?: ""),
                questionFile.questionsForIds(entity?.questionIds ?: emptyList()),
                entity?.answeredQuestionsIds ?: emptyList(),
                entity?.correctAnswersCount ?: 0,
                entity?.wrongAnswersCount ?: 0,
                entity?.stoppedQuestionIndex ?: 0)
    }

    override fun deliverResult(data: PracticeSession?) {
        // Results that arrive after the loader has stopped are dropped rather than delivered.
        if (isStarted) {
            super.deliverResult(data)
        }
    }

    override fun onStartLoading() {
        // No cached result is kept, so every start reruns loadInBackground.
        forceLoad()
    }

    override fun onReset() {
        super.onReset()
        onStopLoading()
    }
}
