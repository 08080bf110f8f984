/*
 * Sets up the shared MedM pairing screen for a weight scale, with MedMPairingPresenter attached
 * through nucleus's @RequiresPresenter. The base pairing activity runs the flow. This subclass
 * supplies only the weight-specific values: the screen title, the BLE device type, the checkup
 * type string, the analytics screen name and the extra analytics parameters.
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

@RequiresPresenter(MedMPairingPresenter::class)
class MedMWeightPairingActivity : MedmPairingActivity() {
    /**
     * The screen key and the analytics screen name return the same value, MEDM_PAIRING_WEIGHT.
     */
    override fun getActivityScreenKey(): AnalyticsScreenNames = getAnalyticsScreenName()

    override fun initUI() {
        // Base set-up runs first, so the weight-scale title written next replaces any title the
        // base class puts in tvTitle.
        super.initUI()
        binding.tvTitle.text =
            getTytoString(R.string.OMRON_FLOW_WEIGHT_SCALE)
    }

    override fun getBleDeviceType(): BluetoothDeviceType = BluetoothDeviceType.WEIGHT_SCALE

    override fun getAnalyticsScreenName(): AnalyticsScreenNames = AnalyticsScreenNames.MEDM_PAIRING_WEIGHT

    /**
     * This is a plain string, and it must match the "WEIGHT" value used by the weight result
     * screen and its presenter.
     */
    override val checkupType: String
        get() = "WEIGHT"

    override fun viewLoadExtraParams(): Map<IAnalyticsExtraParamNames, String> =
        mapOf(
            AnalyticsExtraParamNames.DEVICE_TYPE to ExternalDeviceType.WEIGHT_SCALE.type,
            AnalyticsExtraParamNames.SDK_TYPE to ExternalSdkType.MEDM.type
        )
}
