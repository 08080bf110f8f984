/*
 * A FrameLayout that hosts one flow-step UI at a time, made of a toolbar over a fragment
 * container. Steps drive it through uiContext. dispatchUI resets the toolbar, swaps in the step's
 * fragment under this view's tag and shows the view. destroy removes that fragment, destroys the
 * UI and hides the view. init must supply a FragmentManager before any dispatch or destroy.
 * Toolbar back presses go first to the current UI, then to the delegate.
 */
package com.torbevik.flows.core.presentation.ui_controller

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.FragmentManager

import com.torbevik.R
import com.torbevik.databinding.ViewTytoFlowUiControllerBinding
import com.torbevik.flows.core.step.Step
import com.torbevik.flows.core.step.ui.TytoFlowUi
import com.torbevik.flows.core.step.ui.TytoFlowUiContext
import com.torbevik.flows.core.step.ui.TytoFlowUiToolbarContract
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.getBackIconDrawable
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.helper.visible

import java.util.UUID

class TytoFlowUiControllerView : FrameLayout {

    /**
     * A random tag per instance, so clearContainer finds and removes only the fragment this view
     * added, even if other views share the FragmentManager.
     */
    private val fragmentsTag = UUID.randomUUID().toString()

    /**
     * Set only by init. clearContainer and showFragmentUi read it, so using uiContext before init
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var fragmentManager: FragmentManager
    private var currentUi: TytoFlowUi? = null
    /**
     * The toolbar listener from clearToolbar reads this at click time, so a UI can set or replace
     * it through toolbarContract without the listener being reinstalled.
     */
    private var menuItemClickListener: ((MenuItem) -> Boolean)? = null

    private lateinit var binding: ViewTytoFlowUiControllerBinding

    var delegate: TytoFlowUiControllerViewDelegate? = null

    val uiContext: TytoFlowUiContext = object : TytoFlowUiContext {
        override val toolbarContract: TytoFlowUiToolbarContract
            get() = this@TytoFlowUiControllerView.toolbarContract

        override fun dispatchUI(step: Step, flowUi: TytoFlowUi): Boolean {
            // The toolbar is reset to defaults before the new UI is shown, so the incoming UI can
            // then customise it through toolbarContract.
            clearToolbar()
            currentUi = flowUi
            showUi(currentUi!!)
            visible()
            return true
        }

        // The fragment is removed before the UI is destroyed. Nulling currentUi makes later
        // onBackPressed calls return false.
        override fun destroy() {
            clearContainer()
            currentUi?.destroy()
            gone()
            currentUi = null
        }

        override fun onBackPressed(): Boolean {
            return currentUi?.onBackPressed() ?: false
        }
    }

    //region --- Constructors ---------------------------------

    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context, attrs)
    }

    //endregion --- Constructors ---------------------------------

    //region --- Life Cycle Methods ---------------------------------

    fun init(fragmentManager: FragmentManager) {
        this.fragmentManager = fragmentManager
    }

    fun destroy() {
        uiContext.destroy()
    }

    //endregion --- Life Cycle Methods ---------------------------------

    fun setWrapContent(isWrapContent: Boolean) {
        binding.rootView.layoutParams.height =
            if (isWrapContent) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
    }

    //region --- Prepare UI Methods ---------------------------------

    private val toolbarContract: TytoFlowUiToolbarContract = object : TytoFlowUiToolbarContract {

        override fun showOrHide(show: Boolean) {
            binding.layoutToolbar.toolbar.setVisibleAndGone(show)
        }

        override fun setTitle(title: String) {
            binding.layoutToolbar.toolbar.title = title
        }

        override fun enableBackButton(enable: Boolean) {
            // With a back icon the title gets the tiny margin, without one the medium margin,
            // matching the defaults that clearToolbar sets.
            if (enable) {
                binding.layoutToolbar.toolbar.navigationIcon = context.getBackIconDrawable()
                binding.layoutToolbar.toolbar.setTitleMarginStart(
                    resources.getDimensionPixelSize(R.dimen.spacing_tiny)
                )
            } else {
                binding.layoutToolbar.toolbar.setTitleMarginStart(
                    resources.getDimensionPixelSize(R.dimen.spacing_medium)
                )
                binding.layoutToolbar.toolbar.navigationIcon = null
            }
        }

        override fun getMenu(): Menu {
            return binding.layoutToolbar.toolbar.menu
        }

        override fun setMenuItemClickListener(listener: ((MenuItem) -> Boolean)?) {
            menuItemClickListener = listener
        }
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        binding = ViewTytoFlowUiControllerBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

        // Stays hidden until dispatchUI has a UI to show.
        gone()
    }

    private fun clearToolbar() {
        binding.layoutToolbar.toolbar.apply {
            // Returns false, leaving the click unconsumed, when no listener is set.
            setOnMenuItemClickListener { item ->
                if (menuItemClickListener == null || item == null) return@setOnMenuItemClickListener false
                return@setOnMenuItemClickListener menuItemClickListener!!.invoke(item)
            }
            // Drops menu items added by the previous UI.
            menu.clear()

            visible()

            // The back icon is shown by default; a UI can remove it with enableBackButton(false).
            setNavigationIcon(this@TytoFlowUiControllerView.context.getBackIconDrawable())

            setNavigationContentDescription(getTytoString(R.string.CONTENT_DESCRIPTION_TOOLBAR_BACK_BUTTON))

            setTitleMarginStart(this@TytoFlowUiControllerView.resources.getDimensionPixelSize(R.dimen.spacing_tiny))

            BrandingHelper.getInstance().applyBranding(this)

            // The current UI gets the first chance to handle back; otherwise the delegate does
            setNavigationOnClickListener {
                val uiHandledBack = currentUi?.onBackPressed() ?: false
                if (!uiHandledBack) {
                    delegate?.onBackPressed()
                }
            }
        }
    }

    //endregion --- Prepare UI Methods ---------------------------------

    //region --- Display UI Methods ---------------------------------

    private fun showUi(flowUi: TytoFlowUi) {
        clearContainer()

        when (flowUi) {
            is TytoFlowUi.TytoFlowFragmentUi -> showFragmentUi(flowUi)
        }
    }

    private fun showFragmentUi(fragmentUi: TytoFlowUi.TytoFlowFragmentUi) {
        // Discards any listener left by the previous UI before the new fragment is committed.
        menuItemClickListener = null

        // commitNow runs synchronously, so the fragment is attached before dispatchUI returns. The
        // state-loss variant avoids the exception raised after the host has saved its state.
        fragmentManager.beginTransaction()
            .replace(R.id.flow_container, fragmentUi.fragment, fragmentsTag)
            .commitNowAllowingStateLoss()
    }

    //endregion --- Display UI Methods ---------------------------------

    //region --- Clear Container ---------------------------------

    private fun clearContainer() {
        // Clears leftover views, then synchronously removes the tagged fragment. Does nothing when
        // no fragment has that tag.
        binding.flowContainer.removeAllViews()
        fragmentManager.findFragmentByTag(fragmentsTag)?.also {
            fragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss()
        }
    }

    //endregion --- Clear Container ---------------------------------
}
