/*
 * Contract for fetching the full question set asynchronously. Callers set eventsListener, then
 * call getAllQuestions, and get the result through Events.
 */
package com.lorvimex.ocajavatest.stories.practise.provider

import com.solbetix.sybextestslibrary.globalModels.CompilationOutput
import com.solbetix.sybextestslibrary.globalModels.QuestionsFile

interface AllQuestionsProvider {
    fun getAllQuestions()
    var eventsListener: Events?

    interface Events {
        fun onAllQuestionsAvailable(questionsFile: QuestionsFile,
                                    compilationOutput: CompilationOutput?)
    }
}
