/*
 * Records answered question ids in a UserProgressDatabase and keeps the correct set and the wrong
 * set disjoint. Each public save turns the ids into strings, adds them to one set and then removes
 * them from the other. As a result, the most recent answer for an id decides which set holds it.
 * The Int, single and collection overloads all lead into saveCorrectAnswers or saveWrongAnswers.
 */
package com.solbetix.sybextestslibrary.ui.mainMenu.userProgress

class UserProgressSaver(
    private val database: UserProgressDatabase
) {

    fun saveCorrectAnswers(questionsIds: Collection<String>) {
        val idsToSave = HashSet<String>();
        idsToSave.addAll(questionsIds)
        saveDatabaseCorrectAnswers(idsToSave)
        // Example: with 5 in the wrong set, saveCorrectAnswer(5) leaves correct as {5} and wrong
        // as {}.
        removeCorrectAnswersFromWrong(idsToSave)
    }

    fun saveCorrectAnswersInts(questionsIds: Collection<Int>) {
        val correctIds = questionsIds.map { it.toString() }
        saveCorrectAnswers(correctIds)
    }

    fun saveCorrectAnswer(questionId: Int) {
        val correctIds = listOf(questionId.toString())
        saveCorrectAnswers(correctIds)
    }

    fun saveWrongAnswers(questionsIds: Collection<String>) {
        val idsToSave = HashSet<String>();
        idsToSave.addAll(questionsIds)
        saveDatabaseWrongAnswers(idsToSave)
        // Example: with 5 in the correct set, saveWrongAnswer(5) leaves wrong as {5} and correct
        // as {}.
        removeWrongAnswersFromCorrect(idsToSave)
    }

    fun saveWrongAnswersInts(questionsIds: Collection<Int>) {
        val wrongIds = questionsIds.map { it.toString() }
        saveWrongAnswers(wrongIds)
    }

    fun saveWrongAnswer(questionId: Int) {
        val wrongIds = listOf(questionId.toString())
        saveWrongAnswers(wrongIds)
    }

    private fun saveDatabaseCorrectAnswers(idsToSave: MutableSet<String>) {
        val correctIds = database.getCorrectIdsDb()
        val toSave = HashSet<String>();
        // This copies the stored set so the new ids are added to a new HashSet, not to the
        // instance the database returned.
        toSave.addAll(correctIds)

        val length = toSave.size

        toSave.addAll(idsToSave)

        val newLength = toSave.size
        // Adding to a set can only grow it, so an unchanged size means every id was already stored
        // and the write is skipped. For example, {1,2} plus {2} stays at size 2.
        val lengthChanged = (length != newLength)

        if(lengthChanged) {
            database.saveCorrectIds(toSave)
        }
    }

    private fun removeCorrectAnswersFromWrong(idsCorrect: MutableSet<String>) {
        val attemptedIdsDb = HashSet<String>()
        attemptedIdsDb.addAll(database.getAttemptedIdsDb())
        val before = attemptedIdsDb.size
        attemptedIdsDb.removeAll(idsCorrect)

        // The set is written back only when at least one correct id was actually present in the
        // wrong set.
        if(attemptedIdsDb.size != before) {
            database.saveWrongIds(attemptedIdsDb)
        }
    }

    private fun removeWrongAnswersFromCorrect(wrongIds: MutableSet<String>) {
        val correctIdsDb = HashSet<String>()
        correctIdsDb.addAll(database.getCorrectIdsDb())
        val before = correctIdsDb.size
        correctIdsDb.removeAll(wrongIds)

        // The set is written back only when at least one wrong id was actually present in the
        // correct set.
        if(correctIdsDb.size != before) {
            database.saveCorrectIds(correctIdsDb)
        }
    }

    private fun saveDatabaseWrongAnswers(attemptedIds: MutableSet<String>) {
        val attemptedIdsDb = database.getAttemptedIdsDb()
        val toSave = HashSet<String>();
        toSave.addAll(attemptedIdsDb)

        val length = toSave.size

        toSave.addAll(attemptedIds)

        val newLength = toSave.size
        // This uses the same size check as the correct set, so wrong ids that are already stored
        // cause no write.
        val lengthChanged = (length != newLength)

        if(lengthChanged) {
            database.saveWrongIds(toSave)
        }
    }

}
