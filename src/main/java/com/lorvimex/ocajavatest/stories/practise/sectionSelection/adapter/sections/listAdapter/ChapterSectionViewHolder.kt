/*
 * Binds one chapter row of the section list: it shows the section name and, when progress exists,
 * the correct, wrong and unanswered counts, a bar filled to the percent of correct answers, and a
 * color strip chosen by practice level. Clicks are passed on as the row's adapter position to the
 * SectionEvents given at construction, so the owner maps the position back to its own data.
 */
package com.lorvimex.ocajavatest.stories.practise.sectionSelection.adapter.sections.listAdapter

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.solbetix.sybextestslibrary.ui.ProgressSectionExam
import com.solbetix.sybextestslibrary.ui.SectionSelection
import com.lorvimex.ocajavatest.R

class ChapterSectionViewHolder(itemView: View, private val events: SectionEvents) : RecyclerView.ViewHolder(itemView) {

    private val examNameTextView: TextView = itemView.findViewById(R.id.examName)

    private val correctAnswersTextView: TextView = itemView.findViewById(R.id.correctAnswers)
    private val wrongAnswersTextView: TextView = itemView.findViewById(R.id.wrongAnswers)
    private val unAnsweredQstsTextView: TextView = itemView.findViewById(R.id.unAnsweredQuestions)

    private val levelIndicatorView: View = itemView.findViewById(R.id.levelIndicatorView)

    private val progressBar: ProgressBar = itemView.findViewById(R.id.progressCorrectQuestions)

    init {
        // The bar is scaled from 0 to 100 so applyProgress can write the correct-answer percentage
        // straight into it.
        progressBar.max = 100
        itemView.setOnClickListener {
            // adapterPosition is read when the click happens, so it is the row's current position
            // rather than one captured at bind time.
            events.onItemClicked(adapterPosition)
        }
    }

    internal fun show(section: SectionSelection) {
        examNameTextView.text = section.name
        // The counts, bar and color strip are only touched when the section carries progress; with
        // null progress only the name is set.
        section.progress?.let {
            applyProgress(it)
        }
    }

    private fun applyProgress(progress: ProgressSectionExam) {
        correctAnswersTextView.text = progress.correct.toString()
        wrongAnswersTextView.text = progress.wrong.toString()
        unAnsweredQstsTextView.text = progress.unAnswered.toString()

        // Float division keeps the fraction: 7 correct of 20 questions gives 0.35 * 100 = 35.0,
        // and toInt truncates, so 7 of 30 (23.33) fills the bar to 23.
        val correctAnsweredPercent = (progress.correct.toFloat() / progress.totalQuestions.toFloat()) * 100

        progressBar.progress = correctAnsweredPercent.toInt()

        // Each level maps to its own color resource; with no else branch, this when must cover
        // every level to compile.
        val colorId = when (progress.level) {
            ProgressSectionExam.Level.NoPractice -> R.color.noPracticeColor
            ProgressSectionExam.Level.LowPractice -> R.color.lowPracticeColor
            ProgressSectionExam.Level.MediumPractice -> R.color.mediumPracticeColor
            ProgressSectionExam.Level.GoodPractice -> R.color.goodPracticeColor
            ProgressSectionExam.Level.ExcellentPractice -> R.color.excellentPracticeColor
            ProgressSectionExam.Level.Completed -> R.color.completedPracticeColor
        }

        levelIndicatorView.visibility = View.VISIBLE
        // ContextCompat turns the color resource id into a color value through the view's context,
        // because setBackgroundColor takes a color, not a resource id.
        levelIndicatorView.setBackgroundColor(ContextCompat.getColor(levelIndicatorView.context, colorId))
    }
}
