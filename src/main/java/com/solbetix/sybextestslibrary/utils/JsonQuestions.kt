/*
 * Reads two bundled raw JSON resources and parses them into model objects with Gson. Nothing is
 * cached: every property access reopens and fully reparses its resource, so repeated reads repeat
 * that cost. Only code in the same module can create an instance.
 */
package com.solbetix.sybextestslibrary.utils

import android.content.Context

import com.google.gson.Gson
import com.solbetix.sybextestslibrary.R
import com.solbetix.sybextestslibrary.globalModels.CompilationOutput
import com.solbetix.sybextestslibrary.globalModels.QuestionsFile

import java.io.BufferedReader
import java.io.InputStreamReader

class JsonQuestions internal constructor(private val context: Context) {

    val questionFile: QuestionsFile
        get() {
            val resources = context.resources
            val inputStream = resources.openRawResource(R.raw.test_questions)
            val bufferedReader = BufferedReader(InputStreamReader(inputStream))
            // The reader, and with it the stream, is closed after parsing.
            return bufferedReader.use { Gson().fromJson(it, QuestionsFile::class.java) }
        }

    val compilationOutput: CompilationOutput
        get() {
            val resources = context.resources
            val inputStream = resources.openRawResource(R.raw.run_code_output)
            val bufferedReader = BufferedReader(InputStreamReader(inputStream))
            // The same pattern as questionFile, applied to the compile output resource. use closes
            // the reader even when Gson throws.
            return bufferedReader.use { Gson().fromJson(it, CompilationOutput::class.java) }
        }

}
