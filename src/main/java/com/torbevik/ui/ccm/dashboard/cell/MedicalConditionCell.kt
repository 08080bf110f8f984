/*
 * Binds a dashboard card for a medical condition and turns a tap into a navigation URL handed to
 * the listener. bindView reports an impression, then picks the tap target. With a medical
 * condition id, tapping starts the opt-in flow; without one, it starts a survey keyed by the
 * item's survey code. Both flows report a click, build a route whose finish URL falls back to the
 * dashboard tab, and pass it to listener.onActionUrl. Analytics go out only when the item supplies
 * a non-empty key.
 */
package com.torbevik.ui.ccm.dashboard.cell

import com.torbevik.R
import com.torbevik.databinding.CellMedicalConditionBinding
import com.torbevik.domain.interfaces.DONT_USE_createAnalyticsAction
import com.torbevik.domain.models.parseColorString
import com.torbevik.ui.base.RouteUrlBuilder
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.getTytoStringNullable
import com.torbevik.ui.helper.loadImage
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.main.feeds.cell.FeedsCellListener
import com.torbevik.ui.main.feeds.cell.MedicalConditionModel
import com.torbevik.ui.widget.celladapter.Cell

class MedicalConditionCell(
    val binding: CellMedicalConditionBinding
) : Cell<MedicalConditionModel, CellMedicalConditionBinding, FeedsCellListener<MedicalConditionModel>>(binding) {

    override fun bindView() {
        reportAnalytics("Impression", item?.impressionAnalyticsKey)
        // The id decides both the tap action and the border: with an id, tapping opens opt-in and
        // the card has stroke 0; with none, tapping opens the survey and the stroke is 1.
        item?.medicalConditionId?.let {
            binding.root.onClick {
                startOptInFlow(it)
            }
        } ?: run {
            binding.root.onClick {
                startSurvey()
            }
        }

        // Title and subtitle are first resolved as text keys; when the lookup gives null, the raw
        // item text is shown as is.
        binding.tvTitle.text = getTytoStringNullable(item?.title ?: "") ?: item?.title
        binding.tvSubTitle.text = getTytoStringNullable(item?.subTitle ?: "") ?: item?.subTitle
        binding.ivCellIcon.loadImage(item?.image)
        binding.rootCard.strokeWidth = if (item?.medicalConditionId != null) 0 else 1
        binding.card.setCardBackgroundColor((item?.backgroundColor ?: "").parseColorString())
        // A missing button title, or one that does not resolve, falls back to the standard
        // learn-more text.
        binding.tvInstruction.text = getTytoStringNullable(item?.buttonTitle ?: "") ?: getTytoString(R.string.CCM_DISCLAIMER_CARD_LEARN_MORE)
    }

    private fun startSurvey() {
        reportClickAnalytics()
        val finishUrl = listener?.finishUrl ?: "tyto://main?active_feeds_tab=dashboardTab"
        val dest = RouteUrlBuilder("tyto://ccm/show_ccm_medical_conditions_survey") {
            urlParameter("FlowModelConsts_RETRIEVED_SURVEY_CODE", item?.surveyCode ?: "")
            urlParameter("finish_url", finishUrl)
        }.prepare()
        listener.onActionUrl(dest)
    }

    private fun startOptInFlow(medicalConditionId: String) {
        reportClickAnalytics()
        val finishUrl = listener?.finishUrl ?: "tyto://main?active_feeds_tab=dashboardTab"
        val dest = RouteUrlBuilder("tyto://ccm/start_patients_opt_in") {
            urlParameter("CcmFlowModelConsts_MEDICAL_CONDITION_IDENTIFIER", medicalConditionId)
            urlParameter("finish_url", finishUrl)
        }.prepare()

        listener.onActionUrl(dest)
    }

    fun reportClickAnalytics() {
        reportAnalytics("Click", item?.clickAnalyticsKey)
    }

    /**
     * Returns early on a null or empty key, so items without analytics keys report nothing.
     */
    private fun reportAnalytics(action: String, key: String?) {
        if (key.isNullOrEmpty()) return
        val analyticAction = DONT_USE_createAnalyticsAction(key)
        listener?.onReportAnalytics(action, analyticAction)
    }

}
