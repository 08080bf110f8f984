/*
 * Pairing screen for a MedM spirometer, reusing MedmPairingActivity with MedMPairingPresenter. It
 * changes the title, the Bluetooth device type, the analytics screen name and extras, and the
 * checkup type.
 */
package com.torbevik.ui.medm

import com.torbevik.R
import com.torbevik.domain.external_device.ExternalDeviceType
import com.torbevik.domain.external_device.ExternalSdkType
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.online.bluetooth.BluetoothDeviceType
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.omron.MedmPairingActivity
import nucleus.factory.RequiresPresenter

@RequiresPresenter(value = MedMPairingPresenter::class)
class MedMSpirometerPairingActivity : MedmPairingActivity() {
    override fun initUI() {
        super.initUI()
        binding.tvTitle.text = this.getTytoString(R.string.PAIRING_FLOW_SPIROMETER_TITLE)
    }

    override fun getBleDeviceType(): BluetoothDeviceType {
        return BluetoothDeviceType.SPIROMETER
    }

    /**
     * The screen key is the same value as the analytics screen name.
     */
    override fun getActivityScreenKey() = getAnalyticsScreenName()

    override fun getAnalyticsScreenName(): AnalyticsScreenNames = AnalyticsScreenNames.MEDM_PAIRING_SPIROMETER

    override fun viewLoadExtraParams(): Map<IAnalyticsExtraParamNames, String> {
        return mapOf(
            Pair(AnalyticsExtraParamNames.DEVICE_TYPE, ExternalDeviceType.SPIROMETER.type),
            Pair(AnalyticsExtraParamNames.SDK_TYPE, ExternalSdkType.MEDM.type),
        )
    }

    /**
     * This matches the "SPIROMETRY" checkup type used by MedMSpirometerResultActivity.
     */
    override val checkupType: String get() {
        return "SPIROMETRY"
    }

}
