package com.torbevik.data

/**
 * Event setting the status of a specific checkbox within a device-related popup.
 *
 * @param popupObjectName A string representing the unique identifier or name of the popup from which the checkbox is part.
 * @param checkboxId A string representing the unique identifier of the checkbox within the popup.
 * @param isChecked Optional Boolean representing whether the checkbox is checked or not. Can be null
 */
class DevicePopupSetCheckboxStatus(
    val popupObjectName: String, val checkboxId: String, val isChecked: Boolean?
)
