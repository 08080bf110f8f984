/*
 * Converts the exam state's checkups map into one DeviceCheckup per key, keeping the map's key
 * order.
 */
package com.torbevik.utils

import com.torbevik.domain.models.DeviceCheckup
import com.torbevik.ui.device.DeviceCheckupResult
import com.torbevik.ui.device.DeviceExamState

fun DeviceExamState.getDeviceCheckups(): List<DeviceCheckup> {
    val deviceCheckups = mutableListOf<DeviceCheckup>()

    // A null map gives an empty list. A null entry or a missing flag gives false.
    checkups?.keys?.forEach {
        deviceCheckups.add(
            DeviceCheckup(
                name = it,
                isDone = checkups[it]?.markedAsDone == true,
                isSuggested = checkups[it]?.suggested == true
            )
        )
    }
    return deviceCheckups
}
