/*
 * Contract for Activity-bound WiFi scanning whose results can be read directly or observed as a
 * stream.
 */
package com.torbevik.core.wifi

import android.app.Activity
import android.net.wifi.ScanResult

import io.reactivex.Observable

interface WifiScanner {
    fun startScan()
    fun start(activity: Activity)
    fun stop(activity: Activity)
    fun observe(): Observable<List<ScanResult>>
    fun update()
    fun getResults(): List<ScanResult>
}
