/*
 * Holds optional state data for the default, online and ccm device flows.
 */
package com.torbevik.domain.models.external_devices

data class ExternalDeviceFlows(
    val defaultFlow: ExternalDeviceStates?,
    val online: ExternalDeviceStates?,
    val ccm: ExternalDeviceStates?,
)
