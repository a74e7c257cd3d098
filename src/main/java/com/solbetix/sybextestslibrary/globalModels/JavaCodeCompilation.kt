/*
 * Pairs a compile result string with the id of its question.
 */
package com.solbetix.sybextestslibrary.globalModels

class JavaCodeCompilation(
        val compileResult: String,
        val questionId: Int
)
