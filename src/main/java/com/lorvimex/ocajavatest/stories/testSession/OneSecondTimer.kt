/*
 * Counts elapsed seconds by posting itself again on a Handler every second, and reports each new
 * total with its timer id to an optional listener.
 */
package com.lorvimex.ocajavatest.stories.testSession

import android.os.Handler
import android.util.Log
import java.util.concurrent.TimeUnit

class OneSecondTimer(private val timerId: Int, var elapsedTime: Long = 0)
    : Runnable {

    private val timeHandler = Handler()

    var eventsListener: Events? = null

    override fun run() {
        Log.d(TAG, "Time updated " + timerId)
        updateTime()
        startTimer()
    }

    fun reset() {
        stop()
        // Set to -1 so that the run right after raises it to 0 and reports 0, then starts a new
        // one-second cycle.
        elapsedTime = -1
        run()
    }

    fun stop() {
        timeHandler.removeCallbacks(this)
    }

    fun startTimer() {
        // Removing pending posts first keeps only one callback queued, so repeated starts don't
        // make the count go faster.
        stop()
        timeHandler.postDelayed(this, TimeUnit.SECONDS.toMillis(1))
    }

    private fun updateTime() {
        elapsedTime += 1
        if (eventsListener != null) {
            eventsListener!!.onTimeElapsed(timerId, elapsedTime)
        }
    }

    interface Events {
        fun onTimeElapsed(timerId: Int, elapsedTimeSeconds: Long)
    }

    companion object {

        private val TAG = "OneSecondTimer"
    }
}
