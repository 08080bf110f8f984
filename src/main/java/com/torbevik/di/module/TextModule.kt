/*
 * Builds a text manager from a Dagger map of URL-style keys to TytoUrlText resolvers. Each
 * @IntoMap provider adds one entry under its @StringKey, so a new text needs a provider with an
 * unused key; a duplicate key fails at compile time. Both current resolvers read from
 * StorageHelper.
 */
package com.torbevik.di.module

import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.text.DefaultTytoTextManager
import com.torbevik.domain.text.TytoTextManager
import com.torbevik.domain.text.TytoUrlText
import com.torbevik.domain.text.texts.TytoUrlTextPartnerAppName
import com.torbevik.domain.text.texts.TytoUrlTextPartnerAppNameOrHealthcareUrl

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import dagger.multibindings.StringKey

import javax.inject.Singleton

@Module
class TextModule {

    @Singleton
    @Provides
    fun provideTytoTextManager(
        urlTexts: Map<String, @JvmSuppressWildcards TytoUrlText>
    ): TytoTextManager = DefaultTytoTextManager(urlTexts)

    @Singleton
    @Provides
    @IntoMap
    @StringKey("tytoText://partnerAppName")
    fun provideTytoUrlTextPartnerAppName(
        storageHelper: StorageHelper
    ): TytoUrlText = TytoUrlTextPartnerAppName(storageHelper)

    @Singleton
    @Provides
    @IntoMap
    @StringKey("tytoText://partnerAppNameOrHealthcare")
    fun provideTytoUrlTextPartnerAppNameOrHealthcare(
        storageHelper: StorageHelper
    ): TytoUrlText = TytoUrlTextPartnerAppNameOrHealthcareUrl(storageHelper)
}
