package com.torbevik.domain.device_management

//This use case is responsible to updates the user current geolocation in the backend side
interface TytoReportUserGeoLocationUseCase {
    /**
     * Executes the current use case.
     */
    operator fun invoke()
}
