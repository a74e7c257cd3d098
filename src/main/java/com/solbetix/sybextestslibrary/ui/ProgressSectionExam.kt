/*
 * Carries a section's practice level, name and question tallies. Level runs from no practice to
 * excellent, plus Completed.
 */
package com.solbetix.sybextestslibrary.ui

class ProgressSectionExam(
        val level: Level,
        val name: String,
        val totalQuestions: Int,
        val correct: Int,
        val wrong: Int,
        val unAnswered: Int) {

    enum class Level {
        NoPractice,
        LowPractice,
        MediumPractice,
        GoodPractice,
        ExcellentPractice,
        Completed
    }
}
