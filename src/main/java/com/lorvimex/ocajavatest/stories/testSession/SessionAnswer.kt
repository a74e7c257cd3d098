/*
 * Holds one question's selected ids, marked flag, question id and time spent.
 */
package com.lorvimex.ocajavatest.stories.testSession

class SessionAnswer(private val selectedIds: List<Int>,
                    private val isQuestionMarked: Boolean,
                    private val questionId: Int,
                    private val spentTime: Long)
