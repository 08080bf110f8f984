/*
 * Holds the file names of the remote videos and builds names for videos chosen at run time by
 * making sure they carry an extension.
 */
package com.torbevik.domain.remote_files

object RemoteVideoName {
    const val registrationIntro = "registration_intro.mp4"
    const val registrationEnterDeviceSerialManually = "registration_enter_device_serial_manually.mp4"
    const val registrationIdentifyDevice = "registration_identify_device.mp4"
    const val instructionThroat = "instruction_throat.mp4"
    const val instructionSkin = "instruction_skin.mp4"
    const val instructionSkinMetric = "instruction_skin_metric.mp4"
    const val instructionEarLeft = "instruction_ear_left.mp4"
    const val instructionEarSelection = "instruction_ear_selection.mp4"
    const val instructionTemperatureIphone = "instruction_temperature_iphone.mp4"
    const val spo2Master = "spo2_master.mp4"
    const val flower = "flower.mp4"
    const val flowerAge6 = "flower_age_6.mp4"
    const val flowerAge13 = "flower_age_13.mp4"

    /**
     * An empty name is returned as it is; otherwise the extension is appended only when missing.
     * E.g. "tour" becomes "tour.mp4" and "tour.mp4" stays the same. The check is case-sensitive,
     * so "TOUR.MP4" becomes "TOUR.MP4.mp4".
     */
    fun createDynamicRemoteVideoName(name: String, extension: String = ".mp4"): String {
        if (name.isEmpty()) {
            return name
        }
        if (name.endsWith(extension)) {
            return name
        }
        return "$name$extension"
    }
}
