/*
 * Open, mutable command message whose six string fields default to empty and can also be filled
 * from a key-value map.
 */
package com.torbevik.domain.models

open class CsUaCommandMessage(
    var type: String = "",
    var uuid: String = "",
    var timestamp: String = "",
    var command: String = "",
    var externalDeviceId: String = "",
    var checkupType: String = ""
) {
    /**
     * Each value goes through toString(), so a missing or null key becomes the text "null" and a
     * number 5 becomes "5".
     */
    constructor(data: Map<String, Any?>) : this(
        type = data["type"].toString(),
        uuid = data["uuid"].toString(),
        timestamp = data["timestamp"].toString(),
        command = data["command"].toString(),
        externalDeviceId = data["externalDeviceId"].toString(),
        checkupType = data["checkupType"].toString()
    )
}
