/*
 * Callback that receives the string id of each achievement that practice detects.
 */
package com.lorvimex.ocajavatest.stories.practise

interface AchievementNotifier {
    fun onAchievementDetected(achievementId: String)
}
