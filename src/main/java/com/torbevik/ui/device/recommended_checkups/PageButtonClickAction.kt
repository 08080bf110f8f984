/*
 * Holds the three arguments later passed unchanged to DeviceManager.sendClickAction.
 */
package com.torbevik.ui.device.recommended_checkups

data class PageButtonClickAction(val pageOrPopup: String, val type: String, val action: String)
