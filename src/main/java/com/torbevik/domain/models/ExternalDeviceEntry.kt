/*
 * Holds an external device's naming details and can flatten them into a parameter map; the nested
 * Main describes how a device is shown and whether it is paired.
 */
package com.torbevik.domain.models

import com.torbevik.domain.external_device.ExternalDeviceType

data class ExternalDeviceEntry(
    var mobileName: String,
    var type: String,
    var manufacturer: String,
    var model: String
) {
    /**
     * Keys come from property references, so renaming a property renames its key too; for example,
     * mobileName is stored under "mobileName".
     */
    fun getParamsFromExternalExamEntry(): MutableMap<String, Any> {
        return mutableMapOf<String, Any>().also {
            it[::mobileName.name] = this.mobileName
            it[::type.name] = this.type
            it[::manufacturer.name] = this.manufacturer
            it[::model.name] = this.model
        }
    }

    data class Main(
        val title: String,
        val drawableId: Int,
        val externalDeviceType: ExternalDeviceType,
        val isPaired: Boolean
    )

}
