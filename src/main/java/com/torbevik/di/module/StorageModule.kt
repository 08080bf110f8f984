/*
 * Supplies the storage and state-holder bindings. User storage and the storage helper open the
 * same private SharedPreferences file, named by USER_INTERNAL_STORAGE, so they read and write one
 * store. The state holder wraps the bound TytoStateHolders, which is the TytoDefaultStateHolders
 * instance, and the service-selection holder wraps the service-lines data holder.
 */
package com.torbevik.di.module

import android.content.Context
import android.content.SharedPreferences

import com.torbevik.data.SharedPreferenceUserStorage
import com.torbevik.data.StorageHelperImpl
import com.torbevik.data.UserStorage
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.service_selection.TytoServiceLinesDataHolder
import com.torbevik.domain.service_selection.TytoServiceSelectionStateHolder
import com.torbevik.domain.service_selection.TytoServiceSelectionStateHolderImpl
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateHolderImpl
import com.torbevik.domain.state_holder.states.TytoDefaultStateHolders
import com.torbevik.domain.state_holder.states.TytoStateHolders

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
internal open class StorageModule {

    @Singleton
    @Provides
    open fun provideUserStorage(context: Context): UserStorage {
        // Within a process, getSharedPreferences returns the same object for the same name, so
        // this storage and the helper below share one preferences instance.
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences(
                USER_INTERNAL_STORAGE,
                Context.MODE_PRIVATE
            )
        return SharedPreferenceUserStorage(sharedPreferences)
    }

    @Singleton
    @Provides
    open fun provideStorageHelper(context: Context): StorageHelper {
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences(
                USER_INTERNAL_STORAGE,
                Context.MODE_PRIVATE
            )
        return StorageHelperImpl(sharedPreferences)
    }

    @Singleton
    @Provides
    open fun provideStateHolder(tytoStateHolders: TytoStateHolders): StateHolder =
        StateHolderImpl(tytoStateHolders)

    /**
     * Exposes the injected TytoDefaultStateHolders as the TytoStateHolders interface without
     * wrapping it.
     */
    @Singleton
    @Provides
    open fun provideTytoStateHolders(tytoStateHolders: TytoDefaultStateHolders): TytoStateHolders =
        tytoStateHolders

    @Provides
    open fun provideTytoServiceSelectionStateHolder(
        tytoServiceLinesDataHolder: TytoServiceLinesDataHolder
    ): TytoServiceSelectionStateHolder {
        return TytoServiceSelectionStateHolderImpl(tytoServiceLinesDataHolder)
    }

    companion object {
        /**
         * Both storages use this file name, so changing it points them at a different, empty
         * preferences file.
         */
        const val USER_INTERNAL_STORAGE = "torbevik-user-storage"

        @Suppress("unused")
        private const val DEBUG_SETTINGS_STORAGE = "torbevik-debug-storage"
    }
}
