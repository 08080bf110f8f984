package com.torbevik.data.repository.kiosk

import com.torbevik.data.api.kiosk.model.UpdateKioskPayload

import io.reactivex.Single

interface KioskRepository {

    /**
     * create kiosk
     * @param kioskName kiosk's name
     * @param registrationCode kiosk's registrationCode
     *
     * @return success or fail
     */
    fun createKiosk(kioskName: String, registrationCode: String): Single<Unit>

    fun updateKiosk(updateKioskPayload: UpdateKioskPayload) : Single<Unit>

    /**
     * Takes no kiosk identifier, so callers cannot choose which kiosk is removed.
     */
    fun deleteKiosk() : Single<Unit>
}
