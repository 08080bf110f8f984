/*
 * Shows a device-not-found alert on top of TytoBaseCustomDialog. It offers try-again and cancel
 * actions, plus a connect-to-new-network action unless the item is simplified, all drawn on the
 * template's own buttons rather than the platform ones. Each action resets the controller's
 * connectionAlertType, reports a click to analytics, calls the matching DevicePairingController
 * step and dismisses the dialog. onCreate injects the reporter and controller, logs an impression
 * and listens on RxBus for the connected status so the dialog closes itself when it arrives.
 * onStop ends that listener.
 */
package com.torbevik.ui.base.dialog.tytodialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater

import androidx.core.content.ContextCompat

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.data.RxBus
import com.torbevik.databinding.DialogCustomTemplateBinding
import com.torbevik.domain.device.DevicePairingController
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.models.ConnectionAlertType
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.base.dialog.nullClickListener
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.utils.RingtoneHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import javax.inject.Inject

class DeviceNotFoundDialog(
    context: Context, item: TytoDialogItem, dispatcher: IActionDispatcher, ringtoneHelper: RingtoneHelper
)
    : TytoBaseCustomDialog(context, item, dispatcher, ringtoneHelper) {

    /**
     * Filled by the inject call in onCreate. Reading it earlier throws
     * UninitializedPropertyAccessException, and the same holds for controller.
     */
    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager

    @Inject
    lateinit var controller: DevicePairingController

    /**
     * Created on first use in init. It provides the tytoContent slot and the three buttons that
     * the overridden hooks below configure.
     */
    private val dialogBinding by lazy { DialogCustomTemplateBinding.inflate(LayoutInflater.from(context)) }
    /**
     * Subscription to RxBus status strings, made in onCreate and disposed in onStop.
     */
    private var deviceStatusDisposable: Disposable? = null

    init {
        // Inflated with no parent and then placed into the template's content slot, so the whole
        // template becomes the dialog's view.
        val dialogContentView = layoutInflater.inflate(R.layout.dialog_device_not_found, null)
        dialogBinding.tytoContent.addView(dialogContentView)
        setView(dialogBinding.root)
    }

    override fun setTitle() {
        setCustomTitle(getTytoString(R.string.DEVICE_DEVICE_NOT_FOUND_TITLE))
    }

    override fun setNeutralButton() {
        // Gives the AlertDialog's own button no label. The control the user actually sees and
        // clicks is the template's neutralButton.
        setButton(DialogInterface.BUTTON_NEUTRAL, null, nullClickListener())
        // Simplified items hide the network option entirely, leaving only try again and cancel.
        if (item.isSimplified()) {
            dialogBinding.neutralButton.setVisibleAndGone(false)
        } else {
            dialogBinding.neutralButton.setVisibleAndGone(true)

            dialogBinding.neutralButton.apply {
                setTextColor(BrandingHelper.getInstance().getBrandingOrPrimaryColor())
                setText(getTytoString(R.string.DEVICE_CONNECT_DEVICE_TO_NEW_NETWORK))
                setAction {
                    // Every action resets the alert type to NONE before doing anything else.
                    controller.connectionAlertType = ConnectionAlertType.NONE
                    analyticsReporter.analyticsDialogClick(
                        AnalyticsActionNames.CONNECT_TO_NEW_NETWORK,
                        AnalyticsScreenNames.DEVICE_NOT_FOUND_DIALOG,
                        null
                    )
                    // Records the pairing-screen alert and the connect choice on the controller,
                    // then navigates to pairing before the dialog closes.
                    controller.setConnectionAlertShownInPairingScreen()
                    controller.connectionDialogConnectPressed()
                    controller.goToPairing()
                    dismiss()
                }
            }
        }
    }

    override fun setPositiveButton() {
        setButton(DialogInterface.BUTTON_POSITIVE, null, nullClickListener())
        dialogBinding.positiveButton.apply {
            dialogBinding.positiveButton.setVisibleAndGone(true)
            setTextColor(BrandingHelper.getInstance().getBrandingOrPrimaryColor())
            setText(getTytoString(R.string.KEY_TRY_AGAIN))
            setAction {
                controller.connectionAlertType = ConnectionAlertType.NONE
                analyticsReporter.analyticsDialogClick(
                    AnalyticsActionNames.TRY_AGAIN,
                    AnalyticsScreenNames.DEVICE_NOT_FOUND_DIALOG,
                    null
                )
                // The retry is requested before dismiss, and the wait callback runs only after the
                // dialog is dismissed.
                controller.retryAutoPairingAgain()
                dismiss()
                controller.connectionDialogWaitWasPressed()
            }
        }
    }

    override fun setNegativeButton() {
        setButton(DialogInterface.BUTTON_NEGATIVE, null, nullClickListener())
        dialogBinding.negativeButton.apply {
            dialogBinding.negativeButton.setVisibleAndGone(true)
            setText(getTytoString(R.string.KEY_CANCEL))
            // Cancel uses a fixed black text colour, unlike the branded colour on the other two
            // actions.
            setTextColor(ContextCompat.getColor(context, R.color.primary_tyto_black))
            setAction {
                controller.connectionAlertType = ConnectionAlertType.NONE
                analyticsReporter.analyticsDialogClick(
                    AnalyticsActionNames.CANCEL,
                    AnalyticsScreenNames.DEVICE_NOT_FOUND_DIALOG,
                    null
                )
                // Dismiss comes before the controller's cancel callback, the same order used when
                // the connected status arrives.
                dismiss()
                controller.connectionDialogCancelWasPressed()
            }
        }
    }

    override fun setContent() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens here, so the lateinit fields are usable only from this point on.
        TorbeVikApplication.appComponent.plus().inject(this)
        analyticsReporter.analyticsDialogImpression(AnalyticsScreenNames.DEVICE_NOT_FOUND_DIALOG, null)

        // Emissions are delivered on the main thread because dismiss works on the dialog window.
        // Any string other than the connected status is ignored.
        deviceStatusDisposable = RxBus.listen(String::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { status ->
                if (status == "tyto://connected") {
                    // Exceptions from dismissing or from the controller are caught here, so they
                    // never reach RxJava's error handling.
                    try {
                        dismiss()
                        controller.connectionDialogCancelWasPressed()
                    } catch (e: Exception) {
                    }
                }

            }
    }

    override fun onStop() {
        super.onStop()
        // Skips the dispose call when the subscription is already disposed. If the subscription is
        // null, both this check and the safe-call dispose do nothing.
        if(true == deviceStatusDisposable?.isDisposed){
            return
        }
        deviceStatusDisposable?.dispose()
    }

    /**
     * Returns false. This dialog logs its own impression in onCreate and its own clicks inside the
     * button actions.
     */
    override fun enableAnalyticsInTytoBaseAlertDialog(): Boolean {
        return false
    }
}
