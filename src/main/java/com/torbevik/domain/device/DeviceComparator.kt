/*
 * Orders devices so that the most preferred device sorts last in an ascending sort.
 */
package com.torbevik.domain.device

import com.torbevik.domain.models.Device

import java.util.Comparator

class DeviceComparator(private val ssidName: String) : Comparator<Device> {

    /**
     * A default device ranks above a non-default one. After that, a device whose last SSID matches
     * ssidName wins. Then the later last-seen time wins, with a null date counted as 0. Example:
     * two non-default devices on the same SSID, seen at 500 and 300, compare as 1.
     */
    override fun compare(device1: Device, device2: Device): Int {
        val ssidMatchedDevice1 = device1.lastKnownSSID == ssidName
        val ssidMatchedDevice2 = device2.lastKnownSSID == ssidName

        return if (device1.isDefault && !device2.isDefault) {
            1
        } else if (!device1.isDefault && device2.isDefault) {
            -1
        } else if (ssidMatchedDevice1 && !ssidMatchedDevice2) {
            return 1
        } else if (!ssidMatchedDevice1 && ssidMatchedDevice2) {
            return -1
        } else {
            val lastSeenFromSsid1 = device1.lastSeenFromSSIDDate?.time ?: 0
            val lastSeenFromSsid2 = device2.lastSeenFromSSIDDate?.time ?: 0

            if (lastSeenFromSsid1 > lastSeenFromSsid2) {
                return 1
            } else if (lastSeenFromSsid1 < lastSeenFromSsid2) {
                return -1
            } else {
                return 0
            }
        }
    }
}
