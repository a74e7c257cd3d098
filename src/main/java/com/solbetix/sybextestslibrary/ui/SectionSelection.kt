/*
 * Describes which question set the user picked and carries it between screens. packIntent and
 * fromIntent round-trip the type, name, count, id and resume flag, while packBundle and fromBundle
 * carry only the type and id. The type travels as its enum constant name, so both ends depend on
 * the constant names matching. hasSavedSession and progress are never packed, so they always come
 * back as false and null.
 */
package com.solbetix.sybextestslibrary.ui

import android.content.Intent
import android.os.Bundle

class SectionSelection(var type: SectionType,
                       var name: String = "",
                       var questionsCount: Int = 0,
                       var id: String = "",
                       var hasSavedSession: Boolean = false,
                       var shouldResume: Boolean = false,
                       var progress: ProgressSectionExam? = null) {

    enum class SectionType {
        Exam, Chapter, WrongAnswer, NotAnswered, AllQuestions, Bookmarked, NothingSelected
    }

    val nothingSelected: Boolean
        get() = this.type == SectionType.NothingSelected


    fun packIntent(): Intent {
        val intent = Intent()
        intent.putExtra("type", type.name)
        intent.putExtra("name", name)
        intent.putExtra("questionsCount", questionsCount)
        intent.putExtra("id", id)
        intent.putExtra("shouldResume", shouldResume)

        return intent

    }

    fun packBundle(): Bundle {
        val bundle = Bundle()
        bundle.putString("type", type.name)
        bundle.putString("id", id)

        return bundle
    }

    companion object {

        fun fromIntent(data: Intent): SectionSelection {

            // valueOf fails if the extra is missing or isn't a constant name, so only intents
            // built by packIntent decode reliably.
            val type = SectionType.valueOf(data.getStringExtra("type"))
            val name = data.getStringExtra("name")
            val questionsCount = data.getIntExtra("questionsCount", 0)
            val id = data.getStringExtra("id")
            val shouldResume = data.getBooleanExtra("shouldResume", false)

            return SectionSelection(type, name, questionsCount, id, shouldResume = shouldResume)

        }

        fun fromBundle(bundle: Bundle): SectionSelection {
            val type = SectionType.valueOf(bundle.getString("type"))
            val id = bundle.getString("id")

            // The bundle has no name or count, so these fall back to an empty string and zero.
            return SectionSelection(type, id = id)
        }
    }


}
