/*
 * Sets up the shared MedM result screen for a weight scale, paired with MedMWeightResultPresenter.
 * It supplies the weight title, the BLE device type, the checkup type and the analytics values. It
 * also builds the parameters for the manual screen, which mark it as the weight exam and request a
 * return to the origin screen. The class is open, so subclasses can override any of these hooks.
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

@RequiresPresenter(MedMWeightResultPresenter::class)
open class MedMWeightResultActivity : MedmResultActivity() {

    override fun getActivityScreenKey(): AnalyticsScreenNames = getAnalyticsScreenName()

    override fun initUI() {
        (binding as ActivityOmronResultBinding).tvTitle.text =
            getTytoString(R.string.WEIGHT_SCALE)
        super.initUI()
    }

    override fun getBleDeviceType(): BluetoothDeviceType = BluetoothDeviceType.WEIGHT_SCALE

    override fun getViewParametersForManualScreen(): Map<String, String>? {
            return ArrayMap<String, String>().apply {
                this["extra_screen"] = "WEIGHT"
                this["BACK_TO_ORIGIN_SCREEN_VALUE"] = "true"
            }
        }

    /**
     * This reports the shared EXTERNAL_DEVICE_INSTRUCTIONS name, not a weight-specific one, and
     * getActivityScreenKey returns the same value.
     */
    override fun getAnalyticsScreenName(): AnalyticsScreenNames = AnalyticsScreenNames.EXTERNAL_DEVICE_INSTRUCTIONS

    override fun viewLoadExtraParams(): Map<IAnalyticsExtraParamNames, String> =
        mapOf(
            AnalyticsExtraParamNames.DEVICE_TYPE to ExternalDeviceType.WEIGHT_SCALE.type,
            AnalyticsExtraParamNames.SDK_TYPE to ExternalSdkType.MEDM.type
        )

    /**
     * The base signature allows null, but this override always returns "WEIGHT".
     */
    override fun getCheckupType(): String? = "WEIGHT"
}
