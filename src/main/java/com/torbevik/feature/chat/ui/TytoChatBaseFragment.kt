/*
 * Shared base for the chat fragments, so that every subclass reports itself as a secure view.
 */
package com.torbevik.feature.chat.ui

import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.flows.core.presentation.NavigationStepPresenter

abstract class TytoChatBaseFragment<P : NavigationStepPresenter<*, *>, R> : NavigationStepFragment<P, R>() {
    override fun isSecureView(): Boolean = true
}
