/*
 * Chooses the session provider from an id: a session id of zero or more loads that specific
 * session, while the default of -1 loads the last saved one.
 */
package com.lorvimex.ocajavatest.stories.testSession

import android.content.Context
import android.support.v4.app.LoaderManager
import com.lorvimex.ocajavatest.stories.testSession.provider.LastSavedTestSessionProvider
import com.lorvimex.ocajavatest.stories.testSession.provider.SpecificTestSessionProvider

object TestSessionProviderFactory {

    /**
     * For example, create(context, loaderManager, 5) yields a provider for session 5, and omitting
     * the id yields the last saved session.
     */
    fun create(context: Context, loaderManager: LoaderManager, sessionId: Int = -1): TestSessionProvider {
        return if (sessionId > -1) SpecificTestSessionProvider(sessionId, context, loaderManager)
        else LastSavedTestSessionProvider(context, loaderManager)
    }
}
