/*
 * Provides one shared DeviceConnectionIndicatorController for the component, built with no
 * dependencies, so every class that injects it gets the same instance.
 */
package com.torbevik.di.module

import com.torbevik.ui.widget.device_connection.DeviceConnectionIndicatorController
import com.torbevik.ui.widget.device_connection.DeviceConnectionIndicatorControllerImpl

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class ViewModule {

    @Provides
    @Singleton
    fun provideDeviceConnectionIndicatorController(): DeviceConnectionIndicatorController {
        return DeviceConnectionIndicatorControllerImpl()
    }
}
