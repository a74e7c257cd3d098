/*
 * A thread that asks AchievementHandlerFactory for the handler matching the given operation when
 * it runs. It then calls notifyAchievement on each notifier that handler returns for this context.
 */
package com.lorvimex.ocajavatest.utilServices;

import android.content.Context;

import com.lorvimex.ocajavatest.utilServices.handlers.AchievementHandlerFactory;
import com.lorvimex.ocajavatest.utilServices.handlers.notifiers.AchievementNotifier;

public class AchievementsObserver extends Thread {

    private final Context mContext;

    private AchievementOperation mOperation;

    public AchievementsObserver(Context context, AchievementOperation operation) {

        mContext = context;
        mOperation = operation;
    }

    @Override
    public void run() {
        // The notifiers run one after another on this thread. When the thread is launched with
        // start(), they run off the caller's thread.
        for (AchievementNotifier notifier : AchievementHandlerFactory.create(mOperation).getNotifiers(mContext)) {
            notifier.notifyAchievement();
        }

    }
}
