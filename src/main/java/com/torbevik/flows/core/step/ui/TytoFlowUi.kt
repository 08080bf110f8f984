/*
 * Wraps a Fragment as a flow step's UI and passes back-press and teardown on to it only when it
 * implements NavigationFragmentContract; any other fragment reports back-press as unhandled
 * (false) and gets no teardown.
 */
package com.torbevik.flows.core.step.ui

import androidx.fragment.app.Fragment
import com.torbevik.ui.base.NavigationFragmentContract

sealed class TytoFlowUi {

    abstract fun onBackPressed(): Boolean

    abstract fun destroy()

    class TytoFlowFragmentUi(val fragment: Fragment) : TytoFlowUi() {
        override fun onBackPressed(): Boolean {
            return when (fragment) {
                is NavigationFragmentContract -> fragment.onBackpressed()
                else -> false
            }
        }

        override fun destroy() {
            when (fragment) {
                is NavigationFragmentContract -> fragment.dispose()
            }
        }
    }
}
