/*
 * Adapts the shared MedM pairing screen to blood pressure monitors. It reports the BLOOD_PRESSURE
 * device type to MedMPairingPresenter. It also supplies the analytics screen name and the device
 * and SDK parameters logged when the view loads, and shows a blood pressure specific title.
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
class MedMBloodPressurePairingActivity : MedmPairingActivity() {

    override fun getBleDeviceType(): BluetoothDeviceType = BluetoothDeviceType.BLOOD_PRESSURE

    override val checkupType: String get() = "BLOOD_PRESSURE"

    override fun getAnalyticsScreenName(): AnalyticsScreenNames = AnalyticsScreenNames.MEDM_PAIRING_BLOOD_PRESSURE

    override fun viewLoadExtraParams(): Map<IAnalyticsExtraParamNames, String> {
        return mapOf(
                AnalyticsExtraParamNames.DEVICE_TYPE to ExternalDeviceType.BLOOD_PRESSURE.type,
                AnalyticsExtraParamNames.SDK_TYPE to ExternalSdkType.MEDM.type
        )
    }

    override fun initUI() {
        super.initUI()
        // Written after super.initUI(), so this text stays even if the base setup also fills
        // tvTitle.
        binding.tvTitle.text = getTytoString(R.string.OMRON_PARING_FLOW_BPM_RECORD)
    }

    /**
     * Reuses the analytics name, so the activity key and the analytics screen are both
     * MEDM_PAIRING_BLOOD_PRESSURE.
     */
    override fun getActivityScreenKey(): AnalyticsScreenNames {
        return getAnalyticsScreenName()
    }
}
