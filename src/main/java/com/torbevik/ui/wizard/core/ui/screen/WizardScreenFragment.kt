/*
 * Base fragment for wizard screens that links the back button and one top-right label action to
 * the presenter. onViewCreated uses the parent WizardFragment's flow toolbar when one exists, and
 * otherwise falls back to the activity's action bar through the options menu. Both paths end in
 * configureLabelMenu, which inflates the label item, reads its first state and title from the
 * presenter, and sends clicks to onTopRightButtonClicked. Lifecycle callbacks are passed to the
 * presenter after the superclass has run. setWizardController must be called before onViewCreated,
 * or the current screen's back-button setting is ignored.
 */
package com.torbevik.ui.wizard.core.ui.screen

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.torbevik.R
import com.torbevik.flows.core.step.ui.TytoFlowUiToolbarContract
import com.torbevik.ui.base.DaggerNucleusSupportFragment
import com.torbevik.ui.helper.applyBranding
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.visible
import com.torbevik.ui.wizard.core.controller.WizardFlowController
import com.torbevik.ui.wizard.core.ui.WizardFragment

abstract class WizardScreenFragment<Presenter : WizardScreenPresenter<*, *>, Component> :
    DaggerNucleusSupportFragment<Presenter, Component>(),
    WizardScreenPresenter.View {
    /**
     * Null until setWizardController is called; while it is null, the back button is enabled
     * unless canShowBackButton is false.
     */
    private var wizardController: WizardFlowController? = null
    /**
     * Read in onViewCreated, so it must be set before then; false hides the back button whatever
     * the screen says.
     */
    var canShowBackButton = true

    /**
     * Kept so that enableTopRightButton and showTopRightButton can update the item later; before
     * the menu is set up it is null and those calls do nothing.
     */
    private var menuLabel: MenuItem? = null

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        val flowController = parentFragment as? WizardFragment<*, *>
        val flowToolbar = flowController?.flowUiToolbar()
        if (flowToolbar != null) {
            setupFlowControllerToolbar(flowToolbar)
        } else {
            // The label item is then built in onCreateOptionsMenu.
            setHasOptionsMenu(true)
            (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(
                if (canShowBackButton) {
                    // For example, a current screen with enableBackButton false hides the back
                    // button, and a missing controller or screen gives true.
                    wizardController?.currentScreen()?.enableBackButton ?: true
                } else {
                    false
                },
            )
            (activity as? AppCompatActivity)?.supportActionBar?.setHomeActionContentDescription(
                R.string.BACK,
            )
        }
    }

    private fun setupFlowControllerToolbar(tytoFlowUiToolbarContract: TytoFlowUiToolbarContract) {
        tytoFlowUiToolbarContract.enableBackButton(
            if (canShowBackButton) {
                wizardController?.currentScreen()?.enableBackButton ?: true
            } else {
                false
            },
        )
        val toolbarMenu = tytoFlowUiToolbarContract.getMenu()
        // The flow toolbar belongs to the parent, so earlier items are removed and only this
        // screen's label is left.
        toolbarMenu.clear()
        val toolbarMenuInflater = requireActivity().menuInflater

        configureLabelMenu(menu = toolbarMenu, menuInflater = toolbarMenuInflater)
    }

    private fun configureLabelMenu(
        menu: Menu,
        menuInflater: MenuInflater,
    ) {
        menuInflater.inflate(R.menu.menu_label, menu)
        menuLabel = menu.findItem(R.id.menu_label)
        menuLabel?.actionView?.onClick {
            presenter.onTopRightButtonClicked()
        }
        menu.applyBranding()
        // The initial visibility and enabled state come from the presenter. Later changes go
        // through showTopRightButton and enableTopRightButton.
        menuLabel?.setVisible(presenter.shouldShowTopRightButton())
        menuLabel?.actionView?.isEnabled = presenter.shouldEnableTopRightButton()
        menuLabel?.actionView?.let { actionView ->
            actionView.findViewById<TextView>(R.id.tvLabel)?.let { tvLabel ->
                val topRightButtonTitle = presenter.getTopRightButtonTitle()
                tvLabel.text = topRightButtonTitle
                // The content description wraps the title in the button string, so screen readers
                // announce it as a button.
                tvLabel.contentDescription =
                    getTytoString(
                        R.string.CONTENT_DESCRIPTION_BUTTON,
                        topRightButtonTitle,
                    )
                tvLabel.visible()
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater,
    ) {
        // The label is configured before super, on the menu passed in.
        configureLabelMenu(menu, inflater)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Exposes the controller to the presenter through the View contract.
     */
    override fun wizardController() = wizardController

    override fun enableTopRightButton(enabled: Boolean) {
        menuLabel?.actionView?.isEnabled = enabled
    }

    override fun showTopRightButton(show: Boolean) {
        menuLabel?.setVisible(show)
    }

    override fun onResume() {
        super.onResume()
        // The presenter is notified after super, so the fragment's own lifecycle state is already
        // updated.
        presenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    override fun onStop() {
        super.onStop()
        presenter.onStop()
    }

    /**
     * Must be called before onViewCreated for the back-button logic to use the current screen.
     */
    fun setWizardController(wizardController: WizardFlowController) {
        this.wizardController = wizardController
    }
}
