/*
 * Base fragment for flow steps that sends toolbar, title, back button and menu work to the
 * presenter's UI context when there is one, and otherwise to the host activity's support action
 * bar or menu host. Menu setup has three paths: with the presenter's own UI context the menu is
 * built at once; when only getUiContext(this) returns one, the request is remembered and replayed
 * in onViewCreated; otherwise the platform path is used. Back presses are debounced through a
 * companion timestamp and forwarded only if the presenter allows back navigation.
 */
package com.torbevik.flows.core.presentation

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import androidx.lifecycle.LifecycleOwner
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.DONT_USE_createAnalyticsScreenName
import com.torbevik.ui.base.DaggerNucleusSupportFragment
import com.torbevik.ui.base.IFragment
import com.torbevik.ui.base.NavigationFragmentContract

/**
 * A base class for all navigation flow fragments
 */
abstract class NavigationStepFragment<P : NavigationStepPresenter<*, *>, R> :
    DaggerNucleusSupportFragment<P, R>(),
    IFragment,
    NavigationFragmentContract,
    NavigationStepPresenter.NavigationStepView {

    /**
     * Provider kept when menu creation has to wait for onViewCreated; cleared in onDestroyView.
     */
    private var menuProvider: MenuProvider? = null
    /**
     * True only when a menu request came while getUiContext() was null but getUiContext(this) was
     * not, so onViewCreated must build the menu.
     */
    private var shouldCreateUiContextMenu: Boolean = false
    /**
     * Shared by all instances, so the debounce spans back presses across different step fragments.
     */
    companion object {
        // Prevent double or more clicks on backpress
        private var debounceBack: Long = 0

        /**
         * Minimum gap in milliseconds between handled back presses; the gap must be strictly
         * greater.
         */
        private var DEBOUNCE_BACK_TIME = 500L
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back button state and screen tracking are applied each time the view is created,
        // including after recreation.
        showOrHideBackButton(presenter.shouldEnableBackButton())
        presenter.trackScreenView(getAnalyticsScreenName())

        // Replays a deferred menu request; with no stored provider the options-menu path is used
        // instead.
        if (shouldCreateUiContextMenu) {
            val local = menuProvider

            if (local == null) {
                createUiContextMenu()
                return
            }
            createUiContextMenu(local)
        }
    }

    override fun onDestroyView() {
        // Clears the toolbar listener set in createUiContextMenu, which points at this fragment's
        // handlers, before the stored provider is dropped.
        presenter?.getUiContext()?.toolbarContract?.setMenuItemClickListener(null)
        menuProvider = null
        super.onDestroyView()
    }

    /**
     * Always returns true, so the press counts as handled even when it is ignored or back is
     * disabled.
     */
    override fun onBackpressed(): Boolean {
        // check if passed the mandatory delay
        if (System.currentTimeMillis() - debounceBack > DEBOUNCE_BACK_TIME) {
            // reset delay
            debounceBack = System.currentTimeMillis()
            // The timestamp is reset before the presenter check. Example: presses at 1000 ms and
            // 1300 ms give a gap of 300, not over 500, so the second is ignored.
            if (presenter.shouldEnableBackButton()) presenter.back()
        }

        return true
    }

    override fun getScreenKey(): IAnalyticsScreenNames {
        return DONT_USE_createAnalyticsScreenName("")
    }

    override fun args(): Bundle {
        // Never null: a fragment without arguments gets the shared, read-only Bundle.EMPTY.
        return arguments ?: Bundle.EMPTY
    }

    override fun dispose() = presenter.dispose()

    /**
     * Falls back to the activity's support action bar when the UI context chain yields null;
     * nothing happens if the activity is not an AppCompatActivity.
     */
    protected fun showOrHideToolbar(show: Boolean) {
        presenter?.getUiContext()?.toolbarContract?.showOrHide(show)
            ?: (activity as? AppCompatActivity)?.run {
                if (show) supportActionBar?.show() else supportActionBar?.hide()
            }
    }

    /**
     * Same fallback as showOrHideToolbar; onViewCreated calls it with the presenter's
     * shouldEnableBackButton value.
     */
    protected open fun showOrHideBackButton(show: Boolean) {
            presenter?.getUiContext()?.toolbarContract?.enableBackButton(show)
                ?: (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(
                    show
                )
        }

    protected fun setToolbarTitle(text: String) {
        presenter?.getUiContext()?.toolbarContract?.setTitle(text)
            ?: (activity as? AppCompatActivity)?.supportActionBar?.setTitle(text)
    }

    override
    @Deprecated("Deprecated in Java.", ReplaceWith("Use 'addMenuProvider(MenuProvider)' instead."))
    fun setHasOptionsMenu(hasMenu: Boolean) {
        // Order matters: getUiContext(this) is consulted only when the presenter's own UI context
        // is null.
        when {
            presenter?.getUiContext() != null -> {
                // flows uses ui context for ui
                shouldCreateUiContextMenu = false
                createUiContextMenu()
            }
            // Only sets the flag; onViewCreated then builds the menu, using the stored provider if
            // addMenuProvider left one.
            presenter?.getUiContext(this) != null -> {
                // payloadFragment has a uiContext
                shouldCreateUiContextMenu = true
            }
            else -> {
                shouldCreateUiContextMenu = false
                super.setHasOptionsMenu(hasMenu)
            }
        }
    }

    @Deprecated("Deprecated in Java.", ReplaceWith("Use 'createUiContextMenu(MenuProvider)' instead."))
    private fun createUiContextMenu() {
        // Returns quietly without a UI context, which is also what a deferred replay does if
        // getUiContext() is still null.
        val uiContext = presenter.getUiContext() ?: return

        onCreateOptionsMenu(uiContext.toolbarContract.getMenu(), requireActivity().menuInflater)
        // Toolbar item clicks reach onOptionsItemSelected, so subclasses handle them as with a
        // normal options menu.
        uiContext.toolbarContract.setMenuItemClickListener(this::onOptionsItemSelected)
    }

    /**
     * Mirrors setHasOptionsMenu for the MenuProvider API; owner is used only on the activity path.
     */
    protected fun addMenuProvider(provider: MenuProvider, owner: LifecycleOwner) {
        when {
            presenter?.getUiContext() != null -> {
                // flows uses ui context for ui
                shouldCreateUiContextMenu = false
                createUiContextMenu(provider)
            }
            // Keeps the provider so onViewCreated can build the menu from it later.
            presenter?.getUiContext(this) != null -> {
                // payloadFragment has a uiContext
                menuProvider = provider
                shouldCreateUiContextMenu = true
            }
            else -> {
                shouldCreateUiContextMenu = false
                // The activity removes the provider when owner's lifecycle is destroyed.
                requireActivity().addMenuProvider(provider, owner)
            }
        }
    }

    private fun createUiContextMenu(provider: MenuProvider) {
        val uiContext = presenter.getUiContext() ?: return

        // The provider inflates into the toolbar's own menu, and item clicks are sent back to the
        // provider.
        provider.onCreateMenu(uiContext.toolbarContract.getMenu(), requireActivity().menuInflater)
        uiContext.toolbarContract.setMenuItemClickListener(provider::onMenuItemSelected)
    }

    override fun getSoftInputMode(): Int {
        return -1
    }

    override fun isSecureView(): Boolean {
        return false
    }
}
