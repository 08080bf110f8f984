/*
 * A sealed state-holder contract with nullable data and a setter for the login-context flag.
 */
package com.torbevik.domain.state_holder.states.multi_provider

import com.torbevik.domain.state_holder.states.TytoStateHolder

sealed interface TytoMultiProviderStateHolder : TytoStateHolder<TytoMultiProviderStateHolderData?> {
    fun setLoggedInWithEpicContext(isLoggedInWithEpicContext: Boolean)
}
