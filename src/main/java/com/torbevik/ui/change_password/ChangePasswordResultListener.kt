/*
 * Receives the outcome of the login that the presenter starts again after a password change for a
 * user who is not logged in.
 */
package com.torbevik.ui.change_password

import com.torbevik.domain.interfaces.NativeError
import com.torbevik.domain.interfaces.ResultListener
import com.torbevik.domain.models.OrganizationAndLanguages
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule

class ChangePasswordResultListener(private val presenter: ChangePasswordPresenter)
    : ResultListener<OrganizationAndLanguages, NativeError> {
    /**
     * Success is only logged; this listener does no routing.
     */
    override fun onSuccess(organizationResponse: OrganizationAndLanguages) {
        TytoLogger.i(TytoModule.TytoModuleLogin, "ChangePasswordPresenter changedPasswordPassed login successful after password change")
    }

    /**
     * On failure the error is logged and the presenter is told to route to the login screen.
     */
    override fun onFail(error: NativeError) {
        TytoLogger.e(TytoModule.TytoModuleLogin, "ChangePasswordPresenter changedPasswordPassed login successful after password change")
        presenter.dispatch("tyto://login")
    }
}
