/*
 * Describes two timers, total and per question, each set, stopped or restarted through properties,
 * with updates sent to an events listener.
 */
package com.lorvimex.ocajavatest.stories.testSession

interface TimeModule {

    interface Events {
        fun onQuestionTimeUpdated(questionTime: Long)
        fun onTotalTimeUpdated(totalTime: Long)
    }

    var eventsListener: Events?

    var totalTime: Long
    var questionTime: Long
    var isQuestionTimerStopped: Boolean
    var isTotalTimerStopped: Boolean
}
