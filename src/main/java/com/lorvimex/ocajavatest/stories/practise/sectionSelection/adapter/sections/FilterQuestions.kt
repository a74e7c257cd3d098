/*
 * Returns the question ids found in neither the correct set nor the attempted set. Ids are turned
 * into strings so they compare with those sets; for example, ids 1 to 4 with correct {1} and
 * attempted {3} give [2, 4].
 */
package com.lorvimex.ocajavatest.stories.practise.sectionSelection.adapter.sections

import com.solbetix.sybextestslibrary.globalModels.Question

class FilterQuestions(private val allQuestions: List<Question>) {

    fun notAnsweredIds(correctIds: Set<String>, attemptedIds: Set<String>): List<String> {
        val allQuestionsIds = allQuestions.map { it.id.toString() }
        return allQuestionsIds
                .minus(correctIds + attemptedIds)
    }
}
