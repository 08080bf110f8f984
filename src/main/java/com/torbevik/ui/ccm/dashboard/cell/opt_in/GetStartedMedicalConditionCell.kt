/*
 * Binds a medical-condition opt-in card. The title, subtitle, optional disclaimer and image come
 * from the item's entry and model, and a nested list of consideration rows appears below them. A
 * private CellAdapter maps OptInConsiderationModel items to OptInConsiderationCell rows. It is
 * wired up once in init, and bindView only swaps its items. Every bind also sends an impression
 * analytics event through the listener.
 */
package com.torbevik.ui.ccm.dashboard.cell.opt_in

import com.torbevik.R
import com.torbevik.core.layout_manager.NoScrollLayoutManager
import com.torbevik.databinding.ViewGetStartedMedicalConditionBinding
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.main.feeds.cell.GetStartedMedicalConditionCellModel
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.ui.widget.celladapter.CellAdapter

class GetStartedMedicalConditionCell(private val binding: ViewGetStartedMedicalConditionBinding) : Cell<GetStartedMedicalConditionCellModel, ViewGetStartedMedicalConditionBinding, GetStartedListener<GetStartedMedicalConditionCellModel>>(binding) {
    companion object {
        /**
         * Fallback rows used whenever the model supplies no consideration items. Each row pairs a
         * full-sentence resource with the resource for its bold phrase.
         */
        private val defaultOptInConsiderationModelList = listOf(
            OptInConsiderationModel(R.string.CCM_CONSIDERATION_VALUE1, R.string.CCM_CONSIDERATION_BOLD_VALUE1),
            OptInConsiderationModel(R.string.CCM_CONSIDERATION_VALUE2, R.string.CCM_CONSIDERATION_BOLD_VALUE2),
            OptInConsiderationModel(R.string.CCM_CONSIDERATION_VALUE3, R.string.CCM_CONSIDERATION_BOLD_VALUE3),
            OptInConsiderationModel(R.string.CCM_CONSIDERATION_VALUE4, R.string.CCM_CONSIDERATION_BOLD_VALUE4),
            OptInConsiderationModel(R.string.CCM_CONSIDERATION_VALUE5, R.string.CCM_CONSIDERATION_BOLD_VALUE5),
        )
    }

    private val cellAdapter = CellAdapter().apply {
        registerCell(OptInConsiderationModel::class.java, OptInConsiderationCell::class.java)
    }

    /**
     * The adapter, layout manager and branding are set once per cell instance rather than per
     * bind, so rebinding changes only the content.
     */
    init {
        binding.advantagesRecyclerView.adapter = cellAdapter
        binding.advantagesRecyclerView.layoutManager = NoScrollLayoutManager(binding.root.context)
        BrandingHelper.getInstance().applyBranding(binding.root)
    }

    override fun bindView() {
        item?.let {
            // Fires on every bind, so rebinding the same item reports another impression, tagged
            // with the medical condition's name.
            listener?.onReportAnalytics(
                "Impression",
                it.entry.impressionAnalyticsKey,
                mapOf(AnalyticsExtraParamNames.MEDICAL_CONDITION to it.model.medicalCondition.name)
            )

            binding.let { binder ->
                binder.titleTextView.text = it.entry.title
                binder.subtitleTextView.text = it.entry.subTitle
                // An empty disclaimer skips the string lookup, and the visibility check below
                // leaves the view gone.
                val disclaimerText = if (it.model.disclaimerText.isNotEmpty()) getTytoString(it.model.disclaimerText) else ""
                binder.disclaimerTextView.text = disclaimerText

                binder.disclaimerTextView.setVisibleAndGone(disclaimerText.isNotEmpty())

                // When the entry has no image, setAsset is not called and the image view is hidden.
                binder.imageView.setVisibleAndGone(it.entry.image != null)
                it.entry.image?.let { asset ->
                    binder.imageView.setAsset(asset, false, true)
                }
                // An empty list from the model falls back to the five default rows.
                cellAdapter.setItems(if (it.model.considerationItems.isEmpty())  defaultOptInConsiderationModelList else it.model.considerationItems)
            }
        }
    }
}
