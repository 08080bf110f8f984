/*
 * An immutable value holding the login-context flag. Change it by using copy.
 */
package com.torbevik.domain.state_holder.states.multi_provider

data class TytoMultiProviderStateHolderData(
    val isLoggedInWithEpicContext: Boolean
)
