/*
 * Turns kiosk mode on and off through the kiosk repository and mirrors the result in local
 * storage. The getters read storage directly for the fragment. enableKiosk creates the kiosk. On
 * success it stores the mode flag, registration code and name, then dispatches a restart URL.
 * disableKioskMode first asks for confirmation in a dialog, and only a positive answer reaches
 * deleteKiosk, which clears the stored settings and dispatches the same URL. On failure either
 * call hides progress and logs, leaving storage as it was; both register their subscriptions with
 * addDisposable.
 */
package com.torbevik.ui.kiosk

import com.torbevik.R
import com.torbevik.data.repository.kiosk.KioskRepository
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.kiosk.KioskSettingsStep
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler
import com.torbevik.ui.router.IActionDispatcher

import javax.inject.Inject

class KioskSettingsPresenter : NavigationStepPresenter<KioskSettingsPresenter.View, KioskSettingsStep>() {
    @Inject
    lateinit var kioskRepository: KioskRepository

    @Inject
    lateinit var storageHelper: StorageHelper

    @Inject
    lateinit var dispatcher: IActionDispatcher

    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    /**
     * Shared by the fragment's screen name and reportClickAnalytics.
     */
    val analyticsScreenName: IAnalyticsScreenNames
        get() = AnalyticsScreenNames.KIOSK_SETTINGS

    fun isKioskModeEnabled(): Boolean {
        return storageHelper.getIsKioskMode()
    }

    fun getRegistrationCode(): String {
        // Returned to the fragment to prefill the code field and label.
        return storageHelper.deepLinkRegistrationCode
    }

    fun getKioskName(): String {
        return storageHelper.kioskName
    }

    fun enableKiosk(kioskName: String, registrationCode: String) {
        dispatchUtilHandler.showProgress()
        // Progress is shown before the request, and each callback hides it.
        reportClickAnalytics(AnalyticsActionNames.SET_KIOSK_MODE)
        addDisposable(kioskRepository
            .createKiosk(kioskName, registrationCode)
            .subscribe(
                {
                    // Settings are saved before the URL is dispatched, so the stored state is
                    // already updated when the restart runs.
                    saveKioskSettings(true, registrationCode, kioskName)
                    dispatchUtilHandler.hideProgress()
                    dispatcher.dispatchUrl("tyto://restart_app_relogin")
                },
                {
                    dispatchUtilHandler.hideProgress()
                    TytoLogger.e(
                        TytoModule.TytoModuleGeneral,
                        "KioskSettingsPresenter: failed to enable kiosk ${it.message}"
                    )
                }
            )
        )
    }

    private fun reportClickAnalytics(action: AnalyticsActionNames) {
        // analyticsReporter is not declared here, so it comes from the base presenter.
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.GENERAL,
            action,
            analyticsScreenName
        )
    }

    fun disableKioskMode() {
        reportClickAnalytics(AnalyticsActionNames.EXIT_KIOSK_MODE)
        dialogRegistry.show(
            DialogUrlBuilder("tyto://general/status") {
                analyticsDialogInfo(AnalyticsScreenNames.CONFIRM_EXIT_KIOSK_DIALOG)
                analyticsPositiveButtonActionName(AnalyticsActionNames.YES)
                analyticsNegativeButtonActionName(AnalyticsActionNames.CANCEL)
                title(R.string.CONFIRM_EXIT_KIOSK_MODE_TITLE)
                message(R.string.CONFIRM_EXIT_KIOSK_MODE_DESCRIPTION)
                parameter("positive_button_text", R.string.KIOSK_MODE_DISABLE)
                parameter("negative_button_text", R.string.KEY_CANCEL)
            }
        ) {
            // Only a positive answer deletes the kiosk; any other action leaves kiosk mode on.
            if (it == DialogStepAction.POSITIVE) {
                deleteKiosk()
            }
        }
    }

    private fun deleteKiosk() {
        // Progress appears only after the user confirms, not when the dialog opens.
        dispatchUtilHandler.showProgress()
        addDisposable(kioskRepository
            .deleteKiosk()
            .subscribe(
                {
                    // Clears the flag together with the code and name.
                    saveKioskSettings(false)
                    dispatchUtilHandler.hideProgress()
                    dispatcher.dispatchUrl("tyto://restart_app_relogin")
                },
                {
                    dispatchUtilHandler.hideProgress()
                    TytoLogger.e(
                        TytoModule.TytoModuleGeneral,
                        "KioskSettingsPresenter: failed to turn off kiosk mode ${it.message}"
                    )
                }
            ))
    }

    /**
     * With isKiosk false, the code and name arguments are ignored and both stored values become
     * empty strings, so disabling needs only the flag.
     */
    private fun saveKioskSettings(isKiosk: Boolean, registrationCode: String = "", kioskName: String = "") {
        storageHelper.setIsKioskMode(isKiosk)
        if (isKiosk) {
            storageHelper.deepLinkRegistrationCode = registrationCode
            storageHelper.kioskName = kioskName
        } else {
            storageHelper.deepLinkRegistrationCode = ""
            storageHelper.kioskName = ""
        }
    }


    /**
     * Declares no members of its own; the fragment pulls its data through the presenter's getters.
     */
    interface View : NavigationStepPresenter.NavigationStepView
}
