package com.torbevik.data

import com.torbevik.R
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.ui.helper.getTytoString

/**
 * Uses the stored partner app name, or the default name resource when the stored name is empty.
 */
fun StorageHelper.getPartnerAppName(): String {
    val healthcareProviderName = lastOrgPartnerApp
    return healthcareProviderName.ifEmpty {
        getTytoString(R.string.PARTNER_APP_DEFAULT_NAME)
    }
}

/**
 * The default argument is evaluated only when the caller omits it.
 */
fun StorageHelper.getPartnerAppNameOrDefault(default: String = getTytoString(R.string.KEY_HEALTH_CARE_PROVIDER)): String {
    val healthcareProviderName = lastOrgPartnerApp
    return healthcareProviderName.ifEmpty {
        default
    }
}
