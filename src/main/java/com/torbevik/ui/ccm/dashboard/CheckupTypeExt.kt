/*
 * Checks checkup type strings by exact, case-sensitive match. Five names count as Bluetooth
 * checkups, and only LUNGS counts as lungs. Null returns false.
 */
package com.torbevik.ui.ccm.dashboard

fun String?.isBluetoothCheckup(): Boolean =
    when (this) {
        "WEIGHT", "SPIROMETER", "SPIROMETRY", "OXIMETER", "BLOOD_PRESSURE" -> {
            true
        }
        else -> false
    }

fun String?.isLungs(): Boolean =
    when (this) {
        "LUNGS" -> {
            true
        }
        else -> false
    }
