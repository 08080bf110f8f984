/*
 * Supplies one singleton TytoNativeLibBridge built from DataStore, and brings NetworkModule into
 * any component that installs this module.
 */
package com.torbevik.di.module

import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.jni.TytoNativeLibBridge

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module(includes = [NetworkModule::class])
open class CrossPlatformModule {
    @Provides
    @Singleton
    fun provideTytoNativeLibBridge(
        dataStore: DataStore
    ) = TytoNativeLibBridge(dataStore)
}
