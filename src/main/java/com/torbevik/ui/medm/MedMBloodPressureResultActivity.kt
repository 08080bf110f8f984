/*
 * Configures the shared MedM result screen for blood pressure readings. The device and checkup
 * types tell the base class what to wait for, and MedMBloodPressureResultPresenter turns an
 * incoming reading into navigation. It also supplies the parameters for the manual-entry screen,
 * with analytics filed under the generic external-device instructions name.
 */
package com.torbevik.ui.medm

import android.util.ArrayMap
import com.torbevik.R
import com.torbevik.databinding.ActivityOmronResultBinding
import com.torbevik.domain.external_device.ExternalDeviceType
import com.torbevik.domain.external_device.ExternalSdkType
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.online.bluetooth.BluetoothDeviceType
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.omron.MedmResultActivity
import nucleus.factory.RequiresPresenter

@RequiresPresenter(MedMBloodPressureResultPresenter::class)
open class MedMBloodPressureResultActivity : MedmResultActivity() {
    override fun getBleDeviceType(): BluetoothDeviceType = BluetoothDeviceType.BLOOD_PRESSURE

    override fun getCheckupType(): String = "BLOOD_PRESSURE"

    /**
     * Every value is text, so the flag is passed as the string "true" rather than a Boolean;
     * "extra_screen" matches the value the result presenter sends.
     */
    override fun getViewParametersForManualScreen(): Map<String, String> = ArrayMap<String, String>().apply {
            put("extra_screen", "BLOOD_PRESSURE")
            put("BACK_TO_ORIGIN_SCREEN_VALUE", "true")
            put("taskMeasurmentOrigin", "patient")
    }
    /**
     * Unlike the pairing screen, this screen does not have its own analytics name; it uses the
     * shared instructions name and is told apart only by the extra parameters.
     */
    override fun getAnalyticsScreenName(): AnalyticsScreenNames {
        return AnalyticsScreenNames.EXTERNAL_DEVICE_INSTRUCTIONS
    }

    override fun viewLoadExtraParams(): Map<IAnalyticsExtraParamNames, String> {
        return mapOf(
                AnalyticsExtraParamNames.DEVICE_TYPE to ExternalDeviceType.BLOOD_PRESSURE.type,
                AnalyticsExtraParamNames.SDK_TYPE to ExternalSdkType.MEDM.type
        )
    }

    override fun initUI() {
        (binding as ActivityOmronResultBinding).tvTitle.text = getTytoString(R.string.BP_INSTRUCTIONS_TITLE_ACCURATE_RESULTS)
        super.initUI()
    }

    override fun getActivityScreenKey(): AnalyticsScreenNames {
        return getAnalyticsScreenName()
    }
}
