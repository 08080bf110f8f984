/*
 * Fetches the current session tokens when the step is entered, showing progress until the call
 * ends. On success it stores the token in saved state and calls dispatchUi with the SSO screen
 * key; on error it logs and goes back. The screen then gets the token-bearing URL from
 * getSsoIntegrationUrl and reports the outcome through ssoProcessSucceeded.
 */
package com.torbevik.flows.feature.multi_provider.sso_integration

import android.net.Uri
import com.torbevik.data.repository.security.SecurityRepository
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.savedStateDelegate
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler
import javax.inject.Inject

class MultiProvidersSsoIntegrationStep(private val ssoBaseUrl: String): DispatchNavigationStep() {
    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler
    @Inject
    lateinit var securityRepository: SecurityRepository
    private var token: String? by savedStateDelegate("MultiProvidersSsoIntegrationStep_token")

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        dispatchUtilHandler.showProgress()
        val disposable = securityRepository.getSessionCurrentTokens()
            .subscribe({
                dispatchUtilHandler.hideProgress()
                token = it.token
                dispatchUi("tyto://exam", "MULTI_PROVIDERS_SSO_INTEGRATION_SCREEN")
            },{
                TytoLogger.e(TytoModule.MultiProvider, "MultiProvidersSsoIntegrationStep onEnter getSessionCurrentTokens error ${it.message}")
                dispatchUtilHandler.hideProgress()
                onBack()
            })
        // Registered with the base step so the subscription can be disposed with it.
        addDisposable(disposable)
    }

    fun getSsoIntegrationUrl(): String {
        // Before a token is stored, the query parameter is still appended, just with an empty
        // value.
        val mobileToken = token ?: ""
        // Any parse or build failure is logged and yields an empty string rather than throwing.
        return try {
            Uri.parse(ssoBaseUrl).buildUpon().appendQueryParameter("mobileToken", mobileToken).build().toString()
        } catch (e: Exception) {
            TytoLogger.e(TytoModule.MultiProvider, "MultiProvidersSsoIntegrationStep getSsoIntegrationUrl error ${e.message}")
            ""
        }
    }

    fun ssoProcessSucceeded() {
        // The relogin flag goes into the model before onNext so the following step can read it.
        model.add("APP_RESTART_RELOGIN_REQUESTED", true)
        onNext()
    }
}
