/*
 * Passes when storage holds a non-empty organization URL, and the payload is not read.
 */
package com.torbevik.domain.condition.conditions

import com.torbevik.domain.condition.TytoCondition
import com.torbevik.domain.interfaces.StorageHelper

class HasPartnerAppUrlCondition(private var storageHelper: StorageHelper) : TytoCondition {
    override fun invoke(payload: Map<String, String>): Boolean =
        storageHelper.organizationUrl.isNotEmpty()
}
