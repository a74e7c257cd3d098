/*
 * Holds a question together with the compile output text for it.
 */
package com.solbetix.sybextestslibrary.ui.responseAnalysis.loader

import com.solbetix.sybextestslibrary.globalModels.Question

internal class QuestionResponseAnalysis(
        var question: Question,
        var output: String
)
