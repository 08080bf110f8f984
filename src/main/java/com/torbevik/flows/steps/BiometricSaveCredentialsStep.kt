package com.torbevik.flows.steps

import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.flows.core.step.isForward
import javax.inject.Inject

open class BiometricSaveCredentialsStep : DispatchNavigationStep() {
    @Inject lateinit var storageHelper: StorageHelper

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        dispatchDialogScreen()
    }

    open fun dispatchDialogScreen() {
        dispatchScreen("tyto://dialog_biometric_save_credentials")
    }

    override fun canUse(model: FlowModel, flowDirection: FlowDirection) = flowDirection.isForward()

    // App was launched through login by user, OR - App was restarted because of language change
    open fun canShowBiometric(): Boolean{
        // Short-circuits, so the getter with side effects runs only when the manual-login flag is
        // false.
        return appLaunchedThroughManualLogin || restartedByLanguageChangeForBio
    }

    private val appLaunchedThroughManualLogin: Boolean
        get() = storageHelper.appLaunchedThroughManualLogin

    private val restartedByLanguageChangeForBio: Boolean
        get() {
            // Reading this clears the language-restart flag and, if it was set, sets the manual-login
            // flag. After that, canShowBiometric returns true from the manual-login flag.
            val rtn = storageHelper.isRestartedByLanguageChangeForBio
            if (rtn) storageHelper.appLaunchedThroughManualLogin = true
            storageHelper.isRestartedByLanguageChangeForBio = false
            return rtn
        }
}
