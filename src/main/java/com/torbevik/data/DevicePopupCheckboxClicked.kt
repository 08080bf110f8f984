package com.torbevik.data

/**
 * Event representing a user's interaction (clicking) with a specific checkbox within a device-related popup.
 *
 * @param popupObjectName A string representing the unique identifier or name of the popup from which the checkbox is part.
 * @param checkboxId A string representing the unique identifier of the checkbox within the popup.
 */
class DevicePopupCheckboxClicked(val popupObjectName: String, val checkboxId: String)
