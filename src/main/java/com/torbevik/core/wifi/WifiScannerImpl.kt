/*
 * Wraps WifiManager so that WiFi scan results are pushed to subscribers through a PublishSubject.
 * start registers a receiver for the scan-results broadcast and then triggers a scan, and stop
 * unregisters that receiver. Each broadcast, startScan call and update call republishes the
 * manager's current results. Because the subject is a PublishSubject, subscribers only see lists
 * emitted after they subscribe, while getResults reads the latest list synchronously.
 */
package com.torbevik.core.wifi

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager

import com.torbevik.ui.helper.safeUnregisterReceiver

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class WifiScannerImpl(private val wifiManager: WifiManager) : WifiScanner {
    private var subject: PublishSubject<List<ScanResult>> = PublishSubject.create()

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            updateResults()
        }
    }

    override fun startScan() {
        try {
            wifiManager.startScan()
        } catch (e: Exception) {
            // Ignored; the current results are still published below
        }

        updateResults()
    }

    override fun start(activity: Activity) {
        activity.registerReceiver(
            receiver, IntentFilter(
                WifiManager.SCAN_RESULTS_AVAILABLE_ACTION
            )
        )
        startScan()
    }

    override fun stop(activity: Activity) {
        activity.safeUnregisterReceiver(receiver)
    }

    override fun observe(): Observable<List<ScanResult>> {
        return subject
    }

    override fun update() {
        updateResults()
    }

    override fun getResults(): List<ScanResult> {
        return wifiManager.scanResults ?: emptyList()
    }

    private fun updateResults() {
        // A null scanResults becomes an empty list, so subscribers never receive null.
        subject.onNext(wifiManager.scanResults ?: emptyList())
    }
}
