/*
 * Immutable pair of benefit and sub-benefit keys that one customized-plan card shows.
 */
package com.torbevik.ui.ccm.health_profile.cell

data class CcmCustomPlanItem(
    val benefit: String,
    val subBenefit: String
)
