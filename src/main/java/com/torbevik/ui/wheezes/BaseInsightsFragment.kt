/*
 * Adds an about item to the toolbar through the fragment options-menu callbacks and sends taps on
 * it to the presenter. The order matters: onViewCreated opts in to the menu, the framework then
 * calls onCreateOptionsMenu, and taps arrive in onOptionsItemSelected.
 */
package com.torbevik.ui.wheezes

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.helper.applyBranding

/**
 * Insights screens: the toolbar carries an about item that opens the insights about page, and the
 * analytics name comes from the presenter.
 */
abstract class BaseInsightsFragment<P : BaseInsightsPresenter<*, *>, R> : NavigationStepFragment<P, R>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this call the framework never calls onCreateOptionsMenu, so the about item would
        // not appear.
        setHasOptionsMenu(true)
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(com.torbevik.R.menu.about, menu)
        // Branding runs after inflation so that it reaches the newly added about item.
        menu.applyBranding()
        super.onCreateOptionsMenu(menu, inflater)
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == com.torbevik.R.id.about) {
            presenter.showAbout()
            return true
        }
        // Every other item falls through to the default handling.
        return super.onOptionsItemSelected(item)
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = presenter.getAnalyticsScreenName()
}
