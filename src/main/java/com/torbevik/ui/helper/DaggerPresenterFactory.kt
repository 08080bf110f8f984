/*
 * Wraps another presenter factory so that each presenter it creates is then injected from the
 * given component through an Injector. A presenter the injector does not accept is returned as
 * created. An injection failure is logged and the presenter is still returned, possibly without
 * its dependencies.
 */
package com.torbevik.ui.helper

import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import nucleus.factory.PresenterFactory
import nucleus.presenter.Presenter

class DaggerPresenterFactory<P : Presenter<*>, PF : PresenterFactory<P>>(
        private val presenterFactory: PF,
        component: Any) : PresenterFactory<P> {

    private val injector = Injector(component)

    override fun createPresenter(): P {
        val presenter = presenterFactory.createPresenter()
        try {
            if (injector.isInjectable(presenter)) {
                injector.inject(presenter)
            }
        } catch (e: Exception) {
            TytoLogger.e(TytoModule.TytoModuleGeneral, "DaggerPresenterFactory.kt:createPresenter()" +
                    " Cannot inject presenter ${presenter.javaClass.simpleName}", e)
        }
        return presenter
    }
}
