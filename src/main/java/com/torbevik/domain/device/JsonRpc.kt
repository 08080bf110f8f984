package com.torbevik.domain.device

/**
 * Contains parsed JsonRpc instance and full data of deserialized message.
 * Use fullData to get custom message data.
 * Use jsonRawString to get original raw json data.
 */
data class JsonRpc(
    var version: String = "",
    var method: String = "",
    var deviceId: String = "",
    var isHttpJsonRpc: Boolean = false,
    var fullData: Map<String, Any> = HashMap(),
    var params: MessageParams? = null,
    var jsonRawString: String = "",
)
