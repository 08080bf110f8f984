/*
 * Converts an OrganizationResult into an Organization; JvmName sets the Java-visible class name
 * for this top-level function.
 */
@file:JvmName("OrganizationResultKt")

package com.torbevik.domain.models

/**
 * Each null string becomes empty; countryCode and dialingPrefix have no Organization field and are
 * dropped.
 */
fun OrganizationResult.toOrganization() = Organization(
        organizationId = this.organizationId,
        iOSAppUrl = this.iOSAppUrl ?: "",
        androidAppUrl = this.androidAppUrl ?: "",
        branding = this.branding.toBranding(),
        partnerAppName = this.appName ?: "",
        organizationName = this.organizationName ?: ""
)
