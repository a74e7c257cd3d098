/*
 * Holds one load result: the questions file and a compilation output that may be null.
 */
package com.lorvimex.ocajavatest.stories.practise.provider.loader

import com.solbetix.sybextestslibrary.globalModels.CompilationOutput
import com.solbetix.sybextestslibrary.globalModels.QuestionsFile

class AllQuestionsResponse(val questionsFile: QuestionsFile,
                           val output: CompilationOutput?)
