/*
 * Holds one answer option: an id, defaulting to -1, and its text.
 */
package com.solbetix.sybextestslibrary.globalModels

class Answer(
        var id: Int = -1,
        var textAnswer: String = ""
)
