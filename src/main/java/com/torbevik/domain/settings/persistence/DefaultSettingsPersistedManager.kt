/*
 * Saves two separate records as Gson JSON under fixed keys of the string storage: the guide fields
 * of the user params, and the server resource map. Params are read and parsed again on every
 * getPersistedParams call. Resources are parsed once and then served from an in-memory map, which
 * saveResources replaces. A failed read or parse is logged and treated like missing data, giving
 * null or an empty map.
 */
package com.torbevik.domain.settings.persistence

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.models.UserParams
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule

/**
 * Stores the persisted settings as JSON in the generic string storage of [StorageHelper]. Data
 * that can't be read back counts as not saved.
 */
class DefaultSettingsPersistedManager(
    private val storageHelper: StorageHelper,
    private val gson: Gson,
) : SettingsPersistedManager {

    /**
     * In-memory resource map, set by saveResources or by the first successful load; while null,
     * loadResources goes to storage.
     */
    private var cachedResources: Map<String, String>? = null

    override fun saveParams(params: UserParams) {
        // Only these four guide fields are kept, so every other UserParams field is dropped and
        // reads back as absent.
        val persisted = PersistedUserParams(
            enableExternalInstructions = params.enableExternalInstructions,
            setupGuideUrl = params.setupGuideUrl,
            pairingGuideUrl = params.pairingGuideUrl,
            scheduleVisitGuideUrl = params.scheduleVisitGuideUrl,
        )
        storageHelper.setStringData(PERSISTED_USER_PARAMS_KEY, gson.toJson(persisted))
    }

    override fun getPersistedParams(): PersistedUserParams? {
        val json = storageHelper.getStringData(PERSISTED_USER_PARAMS_KEY) ?: return null
        return try {
            gson.fromJson(json, PersistedUserParams::class.java)
        } catch (e: Exception) {
            TytoLogger.e(TytoModule.TytoModuleGeneral, "DefaultSettingsPersistedManager: failed to read params - ${e.message}")
            null
        }
    }

    override fun saveResources(resources: Map<String, String>) {
        // A new map detached from the caller's, so later changes to the caller's map reach neither
        // the cache nor the stored JSON.
        val copy = resources.toMap()
        cachedResources = copy
        storageHelper.setStringData(PERSISTED_SERVER_RESOURCES_KEY, gson.toJson(copy))
    }

    override fun getServerResource(code: String): String? {
        return loadResources()[code]
    }

    private fun loadResources(): Map<String, String> {
        cachedResources?.let { return it }
        // Nothing stored returns an empty map without caching it, so the next call reads storage
        // again.
        val json = storageHelper.getStringData(PERSISTED_SERVER_RESOURCES_KEY) ?: return emptyMap()
        val resources: Map<String, String> = try {
            // The TypeToken carries the generic map type past erasure; Gson yields null for empty
            // JSON, which becomes an empty map.
            gson.fromJson(json, object : TypeToken<Map<String, String>>() {}.type) ?: emptyMap()
        } catch (e: Exception) {
            TytoLogger.e(TytoModule.TytoModuleGeneral, "DefaultSettingsPersistedManager: failed to read resources - ${e.message}")
            emptyMap()
        }
        // A parse failure is cached too, as an empty map, so broken JSON is not parsed again until
        // saveResources overwrites it.
        cachedResources = resources
        return resources
    }

    private companion object {
        const val PERSISTED_USER_PARAMS_KEY = "PERSISTED_USER_PARAMS"
        const val PERSISTED_SERVER_RESOURCES_KEY = "PERSISTED_SERVER_RESOURCES"
    }
}
