/*
 * Mutable data class holding one organization's id, app store links, branding and display names,
 * all non-null.
 */
package com.torbevik.domain.models

data class Organization (
        var organizationId: Int,
        var iOSAppUrl: String,
        var androidAppUrl: String,
        var branding: Branding,
        var partnerAppName: String,
        var organizationName: String
)
