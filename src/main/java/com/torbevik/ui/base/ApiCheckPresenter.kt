package com.torbevik.ui.base

import com.torbevik.domain.InitHelper
import com.torbevik.domain.onboarding.navigation.ToolbarManager
import com.torbevik.ui.widget.onboarding.navigation.TytoToolbar
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import nucleus.presenter.Presenter

/**
 * Api Check Presenter provide api state checker
 * if method [needToCheckInitState] is overriden and set return
 * false then no check will be do for api initialization state
 */
abstract class ApiCheckPresenter<View> : Presenter<View>() {

    @Inject
    lateinit var toolbarManager: ToolbarManager

    protected val compositeDisposableRoot = CompositeDisposable()

    override fun onDestroy() {
        super.onDestroy()

        // clear() disposes everything added, and the composite stays usable.
        compositeDisposableRoot.clear()
    }

    open fun addDisposable(disposable: Disposable) {
        compositeDisposableRoot.add(disposable)
    }


    override fun onTakeView(view: View) {
        super.onTakeView(view)
        // This runs on every view attach, not just the first. Returning false from
        // needToCheckInitState skips the check.
        if (needToCheckInitState() && !InitHelper.isInitialized) throw IllegalStateException("Api not initialized")
    }

    open fun needToCheckInitState(): Boolean = true

    fun updateToolbar(toolbar: TytoToolbar) {
        toolbarManager.updateToolbar(toolbar)
    }
}
