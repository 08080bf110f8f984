/*
 * Binds one education item into a card with its title and optional image; a tap reports an
 * analytics click and then forwards the item to the listener.
 */
package com.torbevik.ui.ccm.dashboard.cell

import com.torbevik.TorbeVikApplication
import com.torbevik.data.api.tasks.model.EducationResponse
import com.torbevik.databinding.ViewItemResourceBinding
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.utils.imageloader.TytoImageLoader

class ResourceCell(private val binding: ViewItemResourceBinding) : Cell<EducationResponse, ViewItemResourceBinding, ResourceListener<EducationResponse>>(binding) {
    override fun bindView() {
        // The title is computed once and reused as the analytics extra; it is empty when the item
        // or its title is null.
        val title = item?.title.orEmpty()
        binding.titleTextView.text = title
        if (!item?.imageUrl.isNullOrEmpty()) {
            item?.imageUrl?.let {
                // Clearing the view before loading keeps a recycled card from showing the previous
                // item's image.
                TytoImageLoader.Clear().clear(binding.ivImage)
                TytoImageLoader.Builder(it)
                    .build().loadInto(binding.ivImage)
            }
        } else {
            TytoImageLoader.Clear().clear(binding.ivImage)
        }
        binding.root.onClick {
            TorbeVikApplication.instance.analyticsReporter.analyticsClick(
                category = AnalyticsCategoryNames.CCM,
                actionName = AnalyticsActionNames.CCM_EDUCATION_CARD_CLICKED,
                screenName = AnalyticsScreenNames.CCM_DASHBOARD_SCREEN,
                extraParams = mapOf(
                    AnalyticsExtraParamNames.TITLE to title
                )
            )

            listener?.onCellClicked(item)
        }
        // Branding is applied on each bind, after the views are filled.
        BrandingHelper.getInstance().applyBranding(binding.root)
    }
}
