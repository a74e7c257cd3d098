/*
 * Looks up a compile result by question id in a private list; while that list is unset, every
 * lookup returns null.
 */
package com.solbetix.sybextestslibrary.globalModels

class CompilationOutput {
    private var compilations: List<JavaCodeCompilation>? = null

    fun questionCompilation(questionId: Int): JavaCodeCompilation? {
        return this.compilations?.firstOrNull { it.questionId == questionId }
    }
}
