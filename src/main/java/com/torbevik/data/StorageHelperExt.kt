package com.torbevik.data

import com.torbevik.R
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.ui.helper.getTytoString

/**
 * Falls back to the default name when lastOrgPartnerApp is empty.
 */
fun StorageHelper.getPartnerAppName(): String {
    val healthcareProviderName = lastOrgPartnerApp
    return healthcareProviderName.ifEmpty {
        R.string.PARTNER_APP_DEFAULT_NAME.getTytoString()
    }
}

/**
 * The default argument is evaluated on every call, so it follows the current string resources.
 */
fun StorageHelper.getPartnerAppNameOrDefault(default: String = R.string.KEY_HEALTH_CARE_PROVIDER.getTytoString()): String {
    val healthcareProviderName = lastOrgPartnerApp
    return healthcareProviderName.ifEmpty {
        default
    }
}
