/*
 * Supplies the stored partner app name as URL text, ignoring the payload;
 * getPartnerAppNameOrDefault decides any fallback.
 */
package com.torbevik.domain.text.texts

import com.torbevik.data.getPartnerAppNameOrDefault
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.text.TytoUrlText

class TytoUrlTextPartnerAppName(private val storageHelper: StorageHelper): TytoUrlText {
    override fun invoke(payload: Map<String, String>): String {
        return storageHelper.getPartnerAppNameOrDefault()
    }
}
