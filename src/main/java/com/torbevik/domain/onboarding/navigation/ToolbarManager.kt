/*
 * Holds the current ToolbarStrategy and the last toolbar it was applied to. The strategy is
 * applied only while the state holder reports OnboardingHub or CcmAsthmaHub. Callers set a
 * strategy with changeToolbarStrategy and then pass a toolbar to updateToolbar. tryToUpdateToolbar
 * applies the strategy again to the toolbar remembered from that call.
 */
package com.torbevik.domain.onboarding.navigation

import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.widget.onboarding.navigation.TytoToolbar

interface ToolbarManager {
    fun isToolbarStrategyApplied(): Boolean
    fun canApplyToolbarStrategy(): Boolean
    fun updateToolbar(toolbar: TytoToolbar)
    fun changeToolbarStrategy(strategy: ToolbarStrategy)
    fun tryToUpdateToolbar()

    class Base(private val stateHolder: StateHolder) : ToolbarManager {
        // Starts as None, so isToolbarStrategyApplied stays false until a strategy is set.
        private var toolbarStrategy: ToolbarStrategy = ToolbarStrategy.None
        private var toolbar: TytoToolbar? = null

        override fun changeToolbarStrategy(strategy: ToolbarStrategy) {
            this.toolbarStrategy = strategy
        }

        override fun updateToolbar(toolbar: TytoToolbar) {
            // The toolbar is remembered only when the strategy can apply. If both hub flags are
            // off on the first call, later calls to tryToUpdateToolbar find no toolbar and do
            // nothing.
            if (canApplyToolbarStrategy()) {
                this.toolbar = toolbar
                toolbarStrategy.apply(toolbar)
            }
        }

        override fun canApplyToolbarStrategy(): Boolean {
            return stateHolder.getState(StateKey.OnboardingHub) ||
                    stateHolder.getState(StateKey.CcmAsthmaHub)
        }

        override fun isToolbarStrategyApplied(): Boolean {
            return canApplyToolbarStrategy() && toolbarStrategy != ToolbarStrategy.None
        }

        // Changing the strategy does not redraw the toolbar by itself; this call does, and it logs
        // any exception from the strategy instead of rethrowing it.
        override fun tryToUpdateToolbar() {
            try {
                toolbar?.let {
                    updateToolbar(it)
                }
            } catch (e: Exception) {
                TytoLogger.e(
                    TytoModule.TytoModuleGeneral,
                    "NavigationTitleManager.kt:tryToUpdateToolbar() Failed to update toolbar",
                    e
                )
            }
        }
    }
}
