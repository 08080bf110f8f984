/*
 * Base fragment for wizard UI that hosts each wizard screen as a child fragment inside one
 * container layout. The presenter calls changeScreen, which re-initializes the activity toolbar,
 * brings the wizard activity back to the front if it is not started, and hides the keyboard. It
 * then swaps the child fragment with slide animations whose direction follows isForward.
 */
package com.torbevik.ui.wizard.core.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.torbevik.R
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.flows.core.step.ui.TytoFlowUiToolbarContract
import com.torbevik.ui.helper.hideKeyboard
import com.torbevik.ui.wizard.WizardFlowActivity

abstract class WizardFragment<Presenter : WizardPresenter<*, *>, Component : Any> : 
    NavigationStepFragment<Presenter, Component>(), WizardPresenter.WizardView {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_wizard, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle("")
    }

    fun flowUiToolbar(): TytoFlowUiToolbarContract? {
        // Null when no presenter is attached or when its UI context has no toolbar contract.
        return presenter?.getUiContext()?.toolbarContract
    }

    override fun changeScreen(fragment: Fragment, isForward: Boolean) {
        (activity as? WizardFlowActivity)?.reinitToolbar()
        reorderToFront()
        this.hideKeyboard()
        val transaction = childFragmentManager.beginTransaction()
        // Backward moves enter from the left and exit to the right, and forward moves mirror that.
        // The second pair of animations in each call is the pop pair.
        if (!isForward) {
            transaction.setCustomAnimations(
                R.anim.enter_from_left, R.anim.exit_to_right,
                R.anim.enter_from_right, R.anim.exit_to_left
            )
        } else {
            transaction.setCustomAnimations(
                R.anim.enter_from_right, R.anim.exit_to_left,
                R.anim.enter_from_left, R.anim.exit_to_right
            )
        }
        transaction.replace(R.id.wizard_container, fragment)
        // commitAllowingStateLoss lets the screen change go through even after the host's state
        // was saved, for example while the activity is in the background. Such a change may be
        // lost on restore.
        transaction.commitAllowingStateLoss()
    }

    private fun reorderToFront() {
        val activity = activity as? WizardFlowActivity ?: return
        // A wizard activity in view is already in front; starting it again would pause and resume
        // it, and each resume starts the wizard over.
        if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
        // SINGLE_TOP together with CLEAR_TOP brings the existing wizard activity instance forward
        // and closes activities above it, instead of creating a new instance.
        val intent = Intent(context, activity.javaClass)
        intent.flags =
            Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
    }
}
