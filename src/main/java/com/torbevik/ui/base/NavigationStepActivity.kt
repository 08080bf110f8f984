/*
 * Base activity for navigation steps. Back presses are debounced and delegated to the presenter,
 * and args returns the intent extras or an empty bundle.
 */
package com.torbevik.ui.base

import android.os.Bundle
import com.torbevik.flows.core.presentation.NavigationStepPresenter

abstract class NavigationStepActivity<P : NavigationStepPresenter<*, *>, R> :
    DaggerNucleusAppCompatActivity<P, R>(),
    NavigationStepPresenter.NavigationStepView {

    override fun onTytoBackPressed() {
        handleBackButtonAnalytics()
        // Analytics runs on every press. With the last accepted press at 700 and this one at 1000,
        // 300 is not above 500, so the press is ignored and the timestamp stays.
        if (System.currentTimeMillis() - debounceBack > DEBOUNCE_BACK_TIME) {
            debounceBack = System.currentTimeMillis()
            if (presenter.shouldEnableBackButton()) presenter.back()
        }
    }

    override fun args(): Bundle {
        return intent.extras ?: Bundle.EMPTY
    }

    companion object {
        /**
         * This value lives in the companion object, so it is shared by every instance of every
         * subclass.
         */
        private var debounceBack = 0L
        private var DEBOUNCE_BACK_TIME = 500L
    }
}
