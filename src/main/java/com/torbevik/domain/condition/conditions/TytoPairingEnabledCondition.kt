/*
 * Allows pairing when device ownership is unknown or a device is held, and kiosk mode does not
 * block it; both checks must pass.
 */
package com.torbevik.domain.condition.conditions

import com.torbevik.domain.condition.TytoCondition
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.settings.SettingsManager

class TytoPairingEnabledCondition(
    private val settingsManager: SettingsManager,
    private val storageHelper: StorageHelper
) : TytoCondition {
    override fun invoke(payload: Map<String, String>): Boolean {
        // Outside kiosk mode the privilege is never consulted, while in kiosk mode
        // enableKioskPairing must be set; for example, kiosk on with the privilege off gives
        // false.
        val isEnabledByPrivilege = !storageHelper.getIsKioskMode() || settingsManager.getUserPrivileges().enableKioskPairing
        val isDeviceOwnershipUnknownOrHasDevice = settingsManager.isDeviceOwnershipUnknownOrHasDevice()
        return isDeviceOwnershipUnknownOrHasDevice && isEnabledByPrivilege
    }
}
