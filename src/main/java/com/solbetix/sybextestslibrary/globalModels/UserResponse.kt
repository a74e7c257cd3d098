/*
 * Holds one user's answer state for a question. changeFromIndexToAnswer turns legacy
 * selectedResponseIndexes into answer ids by adding one to each.
 */
package com.solbetix.sybextestslibrary.globalModels

class UserResponse(var questionId: Int = 0,
                   var questionTime: Long = 0,
                   var isMarked: Boolean = false,
                   var selectedAnswerIds: List<Int> = mutableListOf(),

                   @Deprecated("It's used just for legacy purpose")
                   var selectedResponseIndexes: List<Int>? = null) {

    val hasAnswerSelected: Boolean
        get() = selectedAnswerIds.isNotEmpty()


    fun changeFromIndexToAnswer() {
        // Ids are only overwritten when legacy indexes exist and are non-empty. For example,
        // indexes [0, 2] become ids [1, 3].
        if (selectedResponseIndexes != null && selectedResponseIndexes!!.isNotEmpty()) {
            selectedAnswerIds = selectedResponseIndexes!!.map {
                it + 1
            }
        }
    }

    companion object {

        fun withEmptyAnswerList(): UserResponse {
            return UserResponse()
        }
    }

}
