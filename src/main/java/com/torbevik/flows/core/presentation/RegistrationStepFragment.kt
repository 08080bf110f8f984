/*
 * Fragment base for registration steps. It ties the presenter's status reporting to the fragment's
 * start and stop, and gives the support menu item a help content description.
 */
package com.torbevik.flows.core.presentation

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuItemCompat
import com.torbevik.ui.helper.getTytoString

abstract class RegistrationStepFragment<P: RegistrationStepPresenter<*, *>, R: Any> : NavigationStepFragment<P, R>() {

    override fun onStart() {
        super.onStart()
        presenter.onStartReportStatus()
    }

    override fun onStop() {
        super.onStop()
        presenter.onStopReportStatus()
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // findItem returns null when the menu has no support item, and then nothing is set.
        val item: MenuItem? = menu.findItem(com.torbevik.R.id.support)
        item?.let {
            MenuItemCompat.setContentDescription(it, getTytoString(com.torbevik.R.string.CONTENT_DESCRIPTION_HELP_BUTTON))
        }
    }

}
