/*
 * Result form of an organization where every field except branding is nullable with a default, so
 * a result can leave out any of them.
 */
package com.torbevik.domain.models

data class OrganizationResult(
        val organizationId: Int = -1,
        val organizationName: String? = null,
        val appName: String? = null,
        val countryCode: String? = null,
        val dialingPrefix: String? = null,
        val iOSAppUrl: String? = null,
        val androidAppUrl: String? = null,
        var branding: BrandingResult
)
