package com.torbevik.ui.smart_intake

import com.torbevik.ui.ccm.health_profile.cell.CcmCustomPlanItem

/**
 * Maps [FamilyBenefit] entries to [CcmCustomPlanItem] cards.
 *
 * Only entries whose sub-benefit matches a known [SubBenefit] key are kept.
 */
fun List<FamilyBenefit>.toCards(): List<CcmCustomPlanItem> =
    filter { it.subBenefit in SubBenefit.entries.map(SubBenefit::key) }
        .map { CcmCustomPlanItem(it.benefit.orEmpty(), it.subBenefit.orEmpty()) }
