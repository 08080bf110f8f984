/*
 * Copies the three fields into an AppEntry; an empty field comes out as empty.
 */
package com.torbevik.flows.feature.registration.model

import com.torbevik.domain.models.AppEntry

fun AppEntryResult.toAppEntry() = AppEntry(
    this.appName.takeIf(String::isNotEmpty) ?: "",
    this.androidAppUrl.takeIf(String::isNotEmpty) ?: "",
    this.iosAppUrl.takeIf(String::isNotEmpty) ?: ""
)
