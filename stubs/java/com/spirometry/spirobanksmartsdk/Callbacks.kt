// Stand-in for the Spirobank Smart SDK, which no registry serves: the callbacks a device sends
// during a test. Every method has an empty default, so a listener overrides only what it needs.
package com.spirometry.spirobanksmartsdk

interface MirDeviceCallback {
    fun testStarted(device: Device) {}
    fun testStopped(device: Device) {}
    fun receivedEndOfForcedExpirationIndicator(endOfForcedExpirationIndicator: Device.EndOfForcedExpirationIndicator) {}
}

interface FvcDeviceCallback : MirDeviceCallback {
    fun flowUpdated(device: Device, flow: Float, volume: Int, isBackExtrapolation: Boolean) {}
    fun resultsUpdated(resultsFvc: ResultsFvc) {}
    fun flowVolumeFvcPlusUpdated(device: Device, flow: Float, volume: Float, isBackExtrapolation: Boolean, volumePackageCounter: Int) {}
    fun resultsUpdated(resultsFvcPlus: ResultsFvcPlus) {}
    fun highResolutionFvcPlusCurvePointsUpdated(hrPointsList: ArrayList<HrCurvePoint>) {}
}

interface PefFev1DeviceCallback : MirDeviceCallback {
    fun testRestarted(device: Device) {}
    fun flowUpdated(device: Device, flow: Float, volume: Int, isBackExtrapolation: Boolean) {}
    fun resultsUpdated(resultsPefFev1: ResultsPefFev1) {}
}

interface VcDeviceCallback : MirDeviceCallback {
    fun lastCommandNotSupported() {}
    fun ventilatoryProfilePerformed() {}
    fun volumeUpdated(device: Device, volume_L: Float, time_s: Float) {}
    fun resultsUpdated(resultsVc: ResultsVc) {}
}
