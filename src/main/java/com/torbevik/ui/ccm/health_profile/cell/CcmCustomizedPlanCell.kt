/*
 * Binds one benefit and sub-benefit pair to a plan card. It builds lookup keys from the item's two
 * strings to get the localized title, description and bold fragment, and falls back to the raw key
 * when a lookup returns null. It sizes the card from the listener's item count, loads a remote
 * visual named after the sub-benefit, and reports an impression. The listener supplies both the
 * count and the analytics sink, so a cell without a listener keeps the fixed-width layout and
 * sends nothing.
 */
package com.torbevik.ui.ccm.health_profile.cell

import android.view.ViewGroup
import com.torbevik.databinding.ViewItemCustomizedPlanBinding
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.ui.helper.buildBoldSpannable
import com.torbevik.ui.helper.dpToPx
import com.torbevik.ui.helper.getTytoStringNullable
import com.torbevik.ui.widget.celladapter.Cell

class CcmCustomizedPlanCell(
    val binding: ViewItemCustomizedPlanBinding
) : Cell<CcmCustomPlanItem, ViewItemCustomizedPlanBinding, CcmCustomizedPlanCellListener>(binding) {

    override fun bindView() {
        val benefitKey = getItem()?.benefit.orEmpty()
        val subBenefitKey = getItem()?.subBenefit.orEmpty()

        // For benefit "X" the key is "CCM_FAMILY_PROFILE_BENEFIT_X"; if that lookup is null the
        // card title shows "X" itself.
        val title = getTytoStringNullable("CCM_FAMILY_PROFILE_BENEFIT_$benefitKey") ?: benefitKey
        val description = getTytoStringNullable("CCM_FAMILY_PROFILE_SUB_BENEFIT_$subBenefitKey") ?: subBenefitKey
        // With no bold string, the sub-benefit key itself is passed as the bold part.
        val boldSection = getTytoStringNullable("CCM_FAMILY_PROFILE_SUB_BENEFIT_BOLD_$subBenefitKey") ?: subBenefitKey
        // The whole string is lowercased, so sub-benefit "Sleep_Tips" gives
        // "sub_benefit_sleep_tips".
        val remoteAssetPath = "sub_benefit_$subBenefitKey".lowercase()

        binding.tvTitle.text = title
        binding.tvDescription.text = description.buildBoldSpannable(boldSection)

        // A null listener makes this null, not 1, so the card takes the fixed-width branch.
        if (getListener()?.getItemsCount() == 1) {
            binding.card.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            binding.container.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            binding.card.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.container.layoutParams.width = itemView.context.dpToPx(260)
        }

        binding.visual.setAsset(remoteAssetPath, false, false)
        // Runs on every bind, so a recycled cell reports again each time it is rebound.
        reportImpressionAnalytics(benefitKey, subBenefitKey)
    }

    private fun reportImpressionAnalytics(benefitKey: String, subBenefitKey: String) {
        // Skips only when both keys are empty; if just one is set, the other is sent as an empty
        // string.
        if (benefitKey.isEmpty() && subBenefitKey.isEmpty()) {
            return
        }

        listener?.onReportAnalytics(
            "Impression",
            AnalyticsActionNames.CCM_CUSTOMIZED_PLAN_CARD,
            mapOf(
                AnalyticsExtraParamNames.CORE_BENEFIT to benefitKey,
                AnalyticsExtraParamNames.SUB_BENEFIT to subBenefitKey
            )
        )
    }

}
