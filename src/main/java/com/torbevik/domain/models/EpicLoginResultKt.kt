/*
 * Converts an EpicLoginResult into OrganizationAndLanguages and substitutes defaults when the
 * result carries no languages or no organization. Languages are rebuilt one language at a time,
 * and the organization goes through toOrganization().
 */
@file:JvmName("EpicLoginResultKt")

package com.torbevik.domain.models

import com.torbevik.utils.defaultBranding
import com.torbevik.utils.defaultLanguages

fun EpicLoginResult.toOrganizationAndLanguages(): OrganizationAndLanguages {
    // A null languageId becomes -1, both in the available list and in the default language. When
    // languages is null, defaultLanguages is used.
    val languages =
        languages?.let {
            Languages(
                available = ArrayList(
                    it.available.map { language ->
                        Language(
                            name = language.name,
                            languageId = language.languageId ?: -1,
                            code = language.code,
                            displayName = language.displayName,
                            direction = language.direction
                        )
                    }
                ),
                default = Language(
                    name = it.default.name,
                    languageId = it.default.languageId ?: -1,
                    code = it.default.code,
                    displayName = it.default.displayName,
                    direction = it.default.direction
                )
            )
        } ?: defaultLanguages

    // With no organization, a placeholder is built with id -1, empty URLs and names, and
    // defaultBranding.
    val organization = organization?.toOrganization() ?: Organization(
        organizationId = -1,
        iOSAppUrl = "",
        androidAppUrl = "",
        branding = defaultBranding,
        partnerAppName = "",
        organizationName = ""
    )

    return OrganizationAndLanguages(organization, languages)
}
