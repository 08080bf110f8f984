/*
 * Mutable description of one custom profile field that can map its data type to the action its
 * profile row offers.
 */
package com.torbevik.domain.models

import com.torbevik.ui.registration.CustomFieldType
import com.torbevik.ui.registration.preview.cell.ProfileItemActionType

data class CustomFieldEntry(
    var name: String,
    var entity: String,
    var displayName: String,
    var dataType: String,
    var isMandatory: Boolean,
    var value: String?,
    var options: List<String>?
) {
    /**
     * Phone and email types get their own actions, and every other data type gives NONE.
     */
    fun toActionType(): ProfileItemActionType =
        if (dataType == CustomFieldType.PHONE.value) {
            ProfileItemActionType.PHONE
        } else if (dataType == CustomFieldType.EMAIL.value) {
            ProfileItemActionType.MAIL
        } else {
            ProfileItemActionType.NONE
        }
}
