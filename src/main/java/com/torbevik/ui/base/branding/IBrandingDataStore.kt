/*
 * Declares the branding store contract that BrandingDataStore implements: the version string for
 * URLs, organization branding and languages, the language code, logo bitmap loading and support
 * contact data.
 */
package com.torbevik.ui.base.branding

import com.torbevik.domain.models.Branding
import com.torbevik.domain.models.Languages
import com.torbevik.domain.models.OrganizationAndLanguages
import com.torbevik.domain.models.SupportData

interface IBrandingDataStore {

    // versionCodeForUrlPath comes with the dot replaced by an underscore, like 3_1, 4_2
    fun getVersionCodeForUrlPath(): String?
    fun setOrganizationAndLanguages(organizationAndLanguages: OrganizationAndLanguages?)
    fun setOrganizationBranding(branding: Branding?)
    fun getBrandingInfo(): Branding
    fun getLanguagesInfo(): Languages?
    fun getLangCode(): String
    /**
     * Because reset defaults to false, callers get the saved logo file whenever one exists.
     */
    fun getLogoBitmap(
        fileBitmapListener: BrandingDataStore.FileBitmapListener,
        reset: Boolean = false
    )
    fun getPrefBrandingLogoEnabled(): Boolean
    fun setSupportData(supportData: SupportData)
    fun getSupportData(): SupportData
}
