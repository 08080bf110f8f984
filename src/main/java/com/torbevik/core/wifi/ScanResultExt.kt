package com.torbevik.core.wifi

import android.net.wifi.ScanResult

/**
 * Determines if the [ScanResult] object represents a protected WiFi network.
 *
 * @return True if the WiFi network is protected, false otherwise.
 */
fun ScanResult.isProtected(): Boolean {
    // Matches substrings of capabilities, so "[WPA2-PSK-CCMP][ESS]" is protected and "[ESS]" is
    // not.
    val protectedCapabilities = arrayOf("WEP", "WPA", "WPA2", "WPA_EAP", "IEEE8021X")

    return protectedCapabilities.any { capabilities.contains(it) }
}

/**
 * Extension function to check if the ScanResult corresponds to a 5GHz frequency.
 *
 * @return True if the frequency is for a 5GHz band, false otherwise.
 */
fun ScanResult.is5g(): Boolean {
    return is5g(frequency)
}

/**
 * Compares the signal strength of two WiFi networks.
 *
 * @param other The ScanResult object to compare against.
 * @return True if this network has a better signal than the other, false otherwise.
 */
fun ScanResult.isSignalBetter(other: ScanResult): Boolean {
    // Level is in dBm, so -50 beats -70; equal levels give false.
    return this.level > other.level
}

/**
 * Frequency is in MHz: 2.4 GHz channels (2412–2484) fall below the cutoff, and 5180 is above it.
 */
fun is5g(frequency: Int) = frequency > 2500
