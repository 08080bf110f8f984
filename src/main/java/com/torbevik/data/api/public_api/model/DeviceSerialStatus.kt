package com.torbevik.data.api.public_api.model

/**
 * Each constant's status text is the same as the constant's name, for example FOUND holds "FOUND".
 */
enum class DeviceSerialStatus(val status: String) {
    FOUND("FOUND"),
    TRANSFERRED("TRANSFERRED"),
    SERIAL_NOT_FOUND("SERIAL_NOT_FOUND"),
    ORGANIZATION_NOT_FOUND("ORGANIZATION_NOT_FOUND"),
    BLOCK_GEO_FLOW("BLOCK_GEO_FLOW")
}
