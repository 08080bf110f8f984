/*
 * Presenter for the pairing QR screen. Taking a view subscribes to string events on RxBus, enters
 * the QR controller with a navigation callback and builds the QR payload from the wizard's stored
 * network answers. The controller's callbacks are posted to the main thread before they touch
 * screen data or navigation. Dropping the view leaves the controller and disposes the
 * subscription.
 */
package com.torbevik.ui.wizard.pairing.screen.qr

import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper
import android.text.format.Formatter

import com.torbevik.core.extensions.safeDispose
import com.torbevik.data.RxBus
import com.torbevik.domain.pairing.DevicePairingWizardQrController
import com.torbevik.ui.wizard.core.model.WizardQRData
import com.torbevik.ui.wizard.core.ui.screen.dynamic.BaseWizardDynamicScreenPresenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import javax.inject.Inject

class PairingWizardQRScreenPresenter :
    BaseWizardDynamicScreenPresenter<PairingWizardQRScreenPresenter.View>() {

    @Inject
    lateinit var controller: DevicePairingWizardQrController

    @Inject
    lateinit var wifiManager: WifiManager

    private var handler: Handler = Handler(Looper.getMainLooper())
    private var deviceStatusDisposable: Disposable? = null

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        deviceStatusDisposable =
            RxBus.listen(String::class.java).observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Only this exact string reacts, by showing the locked-device dialog with the
                    // skip link as its target; every other string event is ignored.
                    if (it == "tyto://locked_to_other_org_push") {
                        controller.showDeviceLockedToOtherOrgDialog("tyto://wizard/skip")
                    }
                }

        // The flag tells the controller whether this screen was reached from the back stack, and
        // it is false when no flow controller exists; a null URL from the callback is ignored.
        controller.enter(wizardFlowController?.isLastScreenFromBackStack() ?: false) {
            handler.post { it?.let { url -> execute(url) } }
        }
        generateQr()
    }

    override fun onDropView() {
        super.onDropView()
        controller.leave()
        deviceStatusDisposable?.safeDispose()
    }

    private fun updateQr(qr: String?) {
        (data?.screenData?.firstOrNull {
            it is WizardQRData
        } as? WizardQRData)?.value = qr
    }

    private fun getIpAddress(): String =
        Formatter.formatIpAddress(wifiManager.getConnectionInfo().getIpAddress())

    private fun generateQr() {
        // A missing answer counts as requiring a password, so only a stored "false" clears the
        // wifi password.
        val isLocationProvidePassword =
            (getValue("isWifiRequiresPassword") ?: "true") == "true"
        val isHotSpot = getValue("networkType")?.toString() == "hotSpot"
        val name = if (isHotSpot)
            getValue("hotSpotName")?.toString() ?: ""
        else
            getValue("wifiName")?.toString() ?: ""

        // For a hotspot the password flag is ignored. For example, hotSpot with hotSpotPass "abc"
        // gives "abc", while wifi with isWifiRequiresPassword "false" gives "".
        val password = if (isHotSpot)
            getValue("hotSpotPass")?.toString() ?: ""
        else
            if (!isLocationProvidePassword)
                ""
            else
                getValue("wifiPass")?.toString() ?: ""

        controller.generateQrData(name, password, getIpAddress(), isHotSpot) {
            // The QR text is stored before updateUI runs, so the refreshed screen shows the new
            // code.
            handler.post {
                updateQr(it)
                updateUI()
            }
        }
    }

    interface View : BaseWizardDynamicScreenPresenter.View {

    }
}
