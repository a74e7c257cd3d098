/*
 * Keeps two one-second timers, one for the current question and one for the whole test, and
 * reports their times to a single listener. In init it registers itself as the listener of both
 * timers, so each tick comes back through onTimeElapsed, which sends it on by timer id. Setting a
 * time writes it into the timer and reports it at once, so the listener sees the new value without
 * waiting for the next tick. The stop flags stop or restart the matching timer.
 */
package com.lorvimex.ocajavatest.stories.testSession

class TimeModuleImpl : TimeModule, OneSecondTimer.Events {

    override var eventsListener : TimeModule.Events? = null

    private var questionTimer: OneSecondTimer = OneSecondTimer(QUESTION_TIMER_ID)
    private var totalTimer   : OneSecondTimer = OneSecondTimer(TOTAL_TIMER_ID)


    init {
        questionTimer.eventsListener = this
        totalTimer.eventsListener = this
    }

    override var questionTime: Long
        get() = questionTimer.elapsedTime
        set(value) {
            questionTimer.elapsedTime = value
            onTimeElapsed(QUESTION_TIMER_ID, value)
        }

    override var totalTime: Long
        get() = totalTimer.elapsedTime
        set(value) {
            totalTimer.elapsedTime = value
            onTimeElapsed(TOTAL_TIMER_ID, value)
        }

    /**
     * The initial false value does not run the setter, so startTimer is only called once a caller
     * assigns false.
     */
    override var isQuestionTimerStopped: Boolean = false
        set(value) {
            field = value
            if (value)
                questionTimer.stop()
            else
                questionTimer.startTimer()
        }

    override var isTotalTimerStopped: Boolean = false
        set(value) {
            field = value
            if (value)
                totalTimer.stop()
            else
                totalTimer.startTimer()
        }

    ///////////////////////////////
    //Event listener
    ///////////////////////////////

    override fun onTimeElapsed(id: Int, time: Long) {
            if (id == QUESTION_TIMER_ID)
                eventsListener?.onQuestionTimeUpdated(time)
            else if (id == TOTAL_TIMER_ID)
                eventsListener?.onTotalTimeUpdated(time)
    }


    companion object {
        private const val QUESTION_TIMER_ID = 1
        private const val TOTAL_TIMER_ID = 2
    }
}
