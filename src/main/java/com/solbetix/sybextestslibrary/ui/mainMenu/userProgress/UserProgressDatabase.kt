/*
 * Stores two string id sets: the wrong-answered ids, read back as attempted, and the correct ids.
 */
package com.solbetix.sybextestslibrary.ui.mainMenu.userProgress

interface UserProgressDatabase {
    fun getAttemptedIdsDb(): Set<String>
    fun getCorrectIdsDb(): Set<String>

    fun saveWrongIds(idsToSave: Set<String>)
    fun saveCorrectIds(idsToSave: Set<String>)
}
