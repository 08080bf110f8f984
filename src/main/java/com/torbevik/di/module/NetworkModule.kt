/*
 * Provides the network inspection and proxy parsing services as singletons. The analyzer wraps the
 * Context, WifiManager and TelephonyManager bindings supplied elsewhere in the graph, while the
 * proxy parser factory needs nothing and is built directly.
 */
package com.torbevik.di.module

import android.content.Context
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager

import com.torbevik.core.parser.ProxyParserFactoryImpl
import com.torbevik.domain.interfaces.NetworkAnalyzer
import com.torbevik.domain.interfaces.ProxyParserFactory
import com.torbevik.utils.AndroidNetworkAnalyzer

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
open class NetworkModule {

    @Singleton
    @Provides
    fun provideNetworkAnalyzer(
        context: Context,
        wifiManager: WifiManager,
        telephonyManager: TelephonyManager,
    ): NetworkAnalyzer = AndroidNetworkAnalyzer(context, wifiManager, telephonyManager)

    @Singleton
    @Provides
    fun provideProxyParserFactory(): ProxyParserFactory = ProxyParserFactoryImpl()
}
