/*
 * Supplies the stored partner app name as URL text, passing the localized KEY_HEALTHCARE string as
 * the fallback to getPartnerAppNameOrDefault; the payload is unused.
 */
package com.torbevik.domain.text.texts

import com.torbevik.R
import com.torbevik.data.getPartnerAppNameOrDefault
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.text.TytoUrlText
import com.torbevik.ui.helper.getTytoString

class TytoUrlTextPartnerAppNameOrHealthcareUrl(private val storageHelper: StorageHelper): TytoUrlText {
    override fun invoke(payload: Map<String, String>): String {
        return storageHelper.getPartnerAppNameOrDefault(getTytoString(R.string.KEY_HEALTHCARE))
    }
}
