package com.torbevik.ui.external_exam.interfaces

import org.json.JSONObject

/**
 * Writes itself to and reads itself from a JSON object.
 */
interface JSONSerializable {
    fun toJSON(): JSONObject?
    fun fromJSON(jsonObject: JSONObject)
}
