/*
 * A code snippet with its output; hasOutput is false when output is empty.
 */
package com.lorvimex.ocajavatest.adapter

class CodeQuestionListModel(
    val code: String,
    val output: String
){
    val hasOutput: Boolean
        get() = output.isNotEmpty()
}
