/*
 * Registers, updates and deletes this device as a kiosk through KioskApi, putting every returned
 * Single on the default network schedulers. Only creation builds its own payload, from
 * PlatformInfo, the stored push token and the caller's strings; update and delete pass straight
 * through.
 */
package com.torbevik.data.repository.kiosk

import com.google.gson.Gson
import com.torbevik.core.extensions.applyDefaultNetworkSchedulers
import com.torbevik.data.api.kiosk.KioskApi
import com.torbevik.data.api.kiosk.model.CreateKioskPayload
import com.torbevik.data.api.kiosk.model.UpdateKioskPayload
import com.torbevik.domain.models.PlatformInfo
import com.torbevik.domain.settings.SettingsManager

import io.reactivex.Single

class KioskRepositoryImpl(
    private val kioskApi: KioskApi,
    private val settingsManager: SettingsManager,
    private val gson: Gson,
    private val platformInfo: PlatformInfo
) : KioskRepository {

    override fun createKiosk(kioskName: String, registrationCode: String): Single<Unit> {

        // Values are nullable because the stored push token may be absent; the whole map is turned
        // into one JSON string inside the payload.
        val kioskDetails: MutableMap<String, String?> = mutableMapOf()
        kioskDetails["identifier"] = platformInfo.deviceID
        kioskDetails["platform"] = "ANDROID"
        kioskDetails["pushToken"] = settingsManager.getPushToken()

        // An empty kiosk name or registration code is sent as null, so "" becomes null while
        // "Lobby" stays as it is.
        val payload = CreateKioskPayload(
            gson.toJson(kioskDetails),
            platformInfo.deviceID,
            kioskName.ifEmpty { null },
            registrationCode.ifEmpty { null }
        )

        return kioskApi.createKiosk(payload)
            .applyDefaultNetworkSchedulers()
    }

    override fun updateKiosk(updateKioskPayload: UpdateKioskPayload): Single<Unit> {
        return kioskApi.updateKiosk(updateKioskPayload)
            .applyDefaultNetworkSchedulers()
    }

    override fun deleteKiosk(): Single<Unit> {
        return kioskApi.deleteKiosk()
            .applyDefaultNetworkSchedulers()
    }
}
