/*
 * Contract for turning an event context into a list of achievement notifiers to fire.
 */
package com.lorvimex.ocajavatest.utilServices.handlers;

import android.content.Context;

import com.lorvimex.ocajavatest.utilServices.handlers.notifiers.AchievementNotifier;

import java.util.List;

public interface AchievementHandler {
    List<AchievementNotifier> getNotifiers(Context context);
}
