/*
 * Display contract that the presenter calls once the per-question result view models are ready.
 */
package com.lorvimex.ocajavatest.stories.result.questionNumbers

import com.lorvimex.ocajavatest.stories.result.questionNumbers.provider.ResponseQuestionViewModel

interface QuestionsNumbersView {
    fun showQuestionsNumbers(questionNumbers: List<ResponseQuestionViewModel>)
}
