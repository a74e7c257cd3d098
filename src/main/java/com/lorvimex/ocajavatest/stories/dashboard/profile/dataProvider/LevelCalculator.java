/*
 * Turns a count of correct answers into a Level and into progress within that level, both derived
 * from the percentage of mTotalQuestions answered correctly. Each level covers a 25-point band of
 * that percentage, and getProgressNextLevel rescales the position inside the current band to
 * 0–100.
 */
package com.lorvimex.ocajavatest.stories.dashboard.profile.dataProvider;

public class LevelCalculator {
    private int mTotalQuestions;

    LevelCalculator(int totalQuestions) {
        this.mTotalQuestions = totalQuestions;
    }

    public Level calculateLevel(int correctAnswers) {
        float percents = getTotalPercents(correctAnswers);

        // With zero total questions and a non-negative count the percentage is infinite or NaN, so
        // no comparison holds and Master is returned.
        if (percents < 25) {
            return Level.Novice;
        } else if (percents < 50) {
            return Level.Apprentice;
        } else if (percents < 75) {
            return Level.Adept;
        }

        return Level.Master;
    }

    private float getTotalPercents(int correctAnswers) {
        return 100f / mTotalQuestions * correctAnswers;
    }

    public int getProgressNextLevel(int correctAnswers) {
        Level currentLevel = calculateLevel(correctAnswers);

        int maximumPercentsCurrentLevel = nextLevelMinimumPercents(currentLevel);
        float currentProgress = maximumPercentsCurrentLevel - getTotalPercents(correctAnswers);

        // Example: 200 questions and 70 correct give 35% (Apprentice); 50 - 35 = 15 points remain
        // in a 25-point band, so 100 - 15*100/25 = 40. The int cast truncates toward zero.
        return (int) (100 - currentProgress * 100 / (maximumPercentsCurrentLevel - currentLevelMinimumPercents(currentLevel)));
    }

    private int nextLevelMinimumPercents(Level level) {
        int maximumPercents = 25;

        switch (level) {
            case Novice:
                break;
            case Apprentice:
                maximumPercents = 50;
                break;
            case Adept:
                maximumPercents = 75;
                break;
            case Master:
                maximumPercents = 100;
                break;
        }

        return maximumPercents;
    }

    private int currentLevelMinimumPercents(Level level) {
        int minimumPercents = 0;

        switch (level) {
            case Novice:
                break;
            case Apprentice:
                minimumPercents = 25;
                break;
            case Adept:
                minimumPercents = 50;
                break;
            case Master:
                minimumPercents = 75;
                break;
        }

        return minimumPercents;
    }
}
