/*
 * Keeps the login-context flag in memory, builds the data object on the first set, and drops it on
 * stop.
 */
package com.torbevik.domain.state_holder.states.multi_provider

import javax.inject.Inject

internal class TytoDefaultMultiProviderStateHolder @Inject constructor() :
    TytoMultiProviderStateHolder {

    override var data: TytoMultiProviderStateHolderData? = null

    override fun stop() {
        data = null
    }

    override fun setLoggedInWithEpicContext(isLoggedInWithEpicContext: Boolean) {
        // Once data exists, copy keeps its other fields. When data is null, a new instance is
        // built, so data is non-null after any call.
        data = data?.copy(isLoggedInWithEpicContext = isLoggedInWithEpicContext)
            ?: TytoMultiProviderStateHolderData(
                isLoggedInWithEpicContext = isLoggedInWithEpicContext
            )
    }
}
