package com.torbevik.di.module

import android.content.Context
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager

import com.torbevik.core.wifi.WifiScanner
import com.torbevik.core.wifi.WifiScannerImpl

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

/**
 * System network services and the Wi-Fi scanner. WifiManager and WifiScanner are unscoped, so
 * each injection gets a new scanner.
 */
@Module
class WifiModule {

    @Provides
    fun provideWifiManager(context: Context): WifiManager =
        context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

    @Singleton
    @Provides
    fun provideTelephonyManager(context: Context): TelephonyManager =
        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

    @Provides
    fun provideWifiScanner(wifiManager: WifiManager): WifiScanner = WifiScannerImpl(wifiManager)
}
