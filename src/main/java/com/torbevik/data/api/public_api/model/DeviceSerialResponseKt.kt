/*
 * Turns the raw JSON of a DeviceSerialResponse into an OrganizationEntry. Gson maps data to
 * OrganizationEntryResult, then updateOrganizationTextOverrides and toOrganizationEntry run in
 * that order. Null data, a null from either step, or any exception gives null, and only exceptions
 * are logged.
 */
@file:JvmName("DeviceSerialResponseKt")

package com.torbevik.data.api.public_api.model

import com.google.gson.Gson
import com.torbevik.domain.models.OrganizationEntry
import com.torbevik.flows.feature.registration.model.OrganizationEntryResult
import com.torbevik.flows.feature.registration.model.toOrganizationEntry
import com.torbevik.flows.feature.registration.model.updateOrganizationTextOverrides
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule

fun DeviceSerialResponse.toOrganizationEntry(): OrganizationEntry? {
    try {
        val json = Gson()
        // When data is null the let block is skipped, result is null, and the function returns
        // null without logging.
        val result = data?.let {
            json.fromJson(it, OrganizationEntryResult::class.java)
        }
        return result?.updateOrganizationTextOverrides()?.toOrganizationEntry()
    } catch (e: Exception) {
        TytoLogger.e(TytoModule.TytoModuleGeneral, "DeviceSerialResponse.toOrganizationEntry(): cannot parse organization! $e")
    }
    return null
}
