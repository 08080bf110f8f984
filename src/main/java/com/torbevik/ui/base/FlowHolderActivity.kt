/*
 * Abstract activity that shows a flow-holder layout with a toolbar and passes the extras of each
 * launching or new intent to onReceive, which by default asks the presenter to update the toolbar.
 * Subclasses can override onReceive and changeActionBarColor. constructFragment builds fragments
 * by key through the application's flow UI factory.
 */
package com.torbevik.ui.base

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.ActivityFlowHolderBinding
import com.torbevik.flows.core.step.ui.TytoFlowUiExtraParams
import com.torbevik.ui.base.branding.BrandingHelper

abstract class FlowHolderActivity<P : ApiCheckPresenter<*>, R> : DaggerNucleusAppCompatActivity<P, R>() {

    private lateinit var binding: ActivityFlowHolderBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be set before onReceive runs, because updateToolbar reads
        // binding.toolbarLayout and would throw on an unset lateinit.
        binding = ActivityFlowHolderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        onReceive(intent.extras)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The stored intent is replaced first, so later reads of intent see the new extras rather
        // than the launch ones.
        setIntent(intent)
        onReceive(intent.extras)
    }

    override fun reinitToolbar() {
        // The menu is cleared before the toolbar is set again, so items from an earlier setup do
        // not remain.
        binding.toolbarLayout.toolbar.menu.clear()
        setSupportActionBar(binding.toolbarLayout.toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.show()
            actionBar.setDisplayHomeAsUpEnabled(true)
            BrandingHelper.getInstance().applyBranding(actionBar, changeActionBarColor())
        }
        // The navigation tap goes through the back dispatcher, so any registered back callbacks
        // handle it.
        binding.toolbarLayout.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        supportActionBar?.setHomeActionContentDescription(com.torbevik.R.string.CONTENT_DESCRIPTION_TOOLBAR_BACK_BUTTON)
    }

    protected fun constructFragment(fragmentKey: String, extras: Bundle?): Fragment? {
        return TorbeVikApplication.instance.tytoFlowUiFactory.constructFragment(
            fragmentKey,
            if (extras != null) TytoFlowUiExtraParams.TytoFlowUiBundleExtraParams(extras) else null)
    }

    protected open fun onReceive(extras: Bundle?) = updateToolbar()

    protected open fun changeActionBarColor() = true

    fun updateToolbar() {
        presenter.updateToolbar(binding.toolbarLayout.toolbar)
    }

    fun getRootView(): ViewGroup {
        return binding.root
    }

    override fun setToolbarTitle(title: String) {
        binding.toolbarLayout.toolbar.title = title
    }

    companion object {
        const val EXTRA_SCREEN = "extra_screen"
    }
}
