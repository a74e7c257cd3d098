/*
 * Shows a static screen about the exam from a layout resource. Callers open it through the
 * companion start method rather than building the intent themselves.
 */
package com.lorvimex.ocajavatest.stories.aboutExam

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import com.lorvimex.ocajavatest.R

class AboutExamActivity: AppCompatActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AboutExamActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_exam)
    }
}
