/*
 * Holds one profile row's field type, label, value, editability, custom-field key and tap action.
 */
package com.torbevik.ui.registration.preview.cell

data class ProfilePreviewItemModel(
    val key: ProfilePreviewItemType,
    val name: String,
    val value: String,
    val isEditable: Boolean,
    val customFieldKey: String = "",
    val actionType: ProfileItemActionType = ProfileItemActionType.NONE
)
