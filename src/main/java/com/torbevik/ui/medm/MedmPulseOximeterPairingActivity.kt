/*
 * Sets up the shared MedM pairing screen for a pulse oximeter, using MedMPairingPresenter. After
 * base set-up it sets the oximeter pairing title. It reports HEART_RATE as the BLE device type,
 * PULSE_OXIMETER_PAIRING as the analytics screen, and "OXIMETER" as the checkup type, and it adds
 * device and SDK analytics parameters.
 */
package com.torbevik.ui.medm

import com.torbevik.R
import com.torbevik.domain.external_device.ExternalDeviceType
import com.torbevik.domain.external_device.ExternalSdkType
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.online.bluetooth.BluetoothDeviceType
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.omron.MedmPairingActivity
import nucleus.factory.RequiresPresenter

@RequiresPresenter(MedMPairingPresenter::class)
class MedmPulseOximeterPairingActivity : MedmPairingActivity() {

    /**
     * The declared return type is the IAnalyticsScreenNames interface, while the weight screens
     * declare the concrete AnalyticsScreenNames.
     */
    override fun getActivityScreenKey(): IAnalyticsScreenNames = getAnalyticsScreenName()

    override fun initUI() {
        // The base runs first, so this title replaces any title the base class writes there.
        super.initUI()
        binding.tvTitle.text =
            getTytoString(R.string.PULSE_OXIMETER_PAIRING_TITLE)
    }

    override fun getBleDeviceType(): BluetoothDeviceType = BluetoothDeviceType.HEART_RATE

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = AnalyticsScreenNames.PULSE_OXIMETER_PAIRING

    /**
     * This is a plain string used as this screen's checkup type.
     */
    override val checkupType: String
        get() = "OXIMETER"

    override fun viewLoadExtraParams(): Map<IAnalyticsExtraParamNames, String> =
        mapOf(
            AnalyticsExtraParamNames.DEVICE_TYPE to ExternalDeviceType.OXIMETER.type,
            AnalyticsExtraParamNames.SDK_TYPE to ExternalSdkType.OMRON.type
        )
}
