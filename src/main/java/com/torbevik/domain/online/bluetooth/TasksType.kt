/*
 * Task type names that BluetoothDeviceType.fromString matches without regard to case.
 */
package com.torbevik.domain.online.bluetooth

object TasksType {
    const val TASKS_TYPE_BLOOD_PRESSURE = "Blood Pressure"
    const val TASKS_TYPE_WEIGHT = "Body Weight"
    const val TASKS_TYPE_SPIROMETRY = "Spirometry"
}
