package com.torbevik.ui.main.feeds.cell

import com.braze.support.ifNonEmpty
import com.torbevik.databinding.CellFamilyHealthBinding
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.interfaces.DONT_USE_createAnalyticsAction
import com.torbevik.domain.models.parseColorString
import com.torbevik.ui.base.RouteUrlBuilder
import com.torbevik.ui.helper.dpToPx
import com.torbevik.ui.helper.getTytoStringNullable
import com.torbevik.ui.helper.loadImage
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.widget.celladapter.Cell

class FamilyHealthCell(private val binding: CellFamilyHealthBinding) : Cell<FamilyHealthModel, CellFamilyHealthBinding, FeedsCellListener<FamilyHealthModel>>(binding) {

    override fun bindView() {

        val model = item?.model

        //Analytics
        reportImpressionAnalytics(model?.impressionAnalyticsKey)
        // Impressions are sent twice per bind: the call above sends one under the fixed opt-in
        // card action with the key as the card type, and this one sends one under an action built
        // from the key itself.
        reportAnalytics(
            action = "Impression",
            key = model?.impressionAnalyticsKey,
            additionalParams = model?.additionalAnalyticsParams
        )

        setupItemWidth()

        binding.root.onClick {
            reportClickAnalytics()
            // A null model or card type falls to the else branch, which does nothing unless an
            // action URL is present and non-empty.
            when(model?.cardType) {
                "MedicalCondition" -> {
                    // The GENERAL condition opens medication reminders, and any other id starts
                    // the opt-in flow for that id. A null id does nothing.
                    when(model.medicalConditionId) {
                        "GENERAL" -> {
                            addMedication()
                        }
                        else -> {
                            model.medicalConditionId?.let {
                               startOptInFlow(medicalConditionId = it)
                            }
                        }
                    }
                }
                "LearnMore" -> {
                    startSurvey()
                }
                else -> model?.actionUrl?.let { it.ifNonEmpty {
                    (listener as? FeedsCellListener<FamilyHealthModel>)?.onActionUrl(it)
                } }
            }

        }

        binding.image.loadImage(imageInfo = model?.image)
        // The title is first looked up as a string key, and if the lookup returns null, the raw
        // title is shown as is.
        binding.tvText.text = getTytoStringNullable(model?.title ?: "") ?: model?.title
        binding.card.setCardBackgroundColor((model?.backgroundColor ?: "").parseColorString())
    }

    private fun addMedication() {
        val url = RouteUrlBuilder("tyto://present_reminders") {
            urlParameter("reminderTypes", "MEDICATION")
            urlParameter("DISABLE_AS_NEEDED_MEDICATION", "true")
            // Falls back to the main route when the listener is not a FeedsCellListener.
            urlParameter("finish_url", ((listener as? FeedsCellListener<FamilyHealthModel>)?.finishUrl ?: "tyto://main"))
        }
        // A null patient id or -1 adds no patientId parameter, while 42 would add patientId=42.
        item?.patientId?.takeIf { it!= -1 }?.let {
            url.urlParameter("patientId", it.toString())
        }

        listener.onActionUrl(url.prepare())
    }

    private fun startOptInFlow(medicalConditionId:String) {
        val finishUrl = (listener as? FeedsCellListener<FamilyHealthModel>)?.finishUrl ?: "tyto://main"

        val url = RouteUrlBuilder("tyto://ccm/start_patients_opt_in") {
            urlParameter("CcmFlowModelConsts_MEDICAL_CONDITION_IDENTIFIER", medicalConditionId)
            urlParameter("finish_url", finishUrl)
        }
        item?.patientId?.takeIf { it!= -1 }?.let {
            url.urlParameter("patientId", it.toString())
        }
        listener.onActionUrl(url.prepare())
    }

    private fun startSurvey() {
        val finishUrl = (listener as? FeedsCellListener<FamilyHealthModel>)?.finishUrl ?: "tyto://main"

        val url = RouteUrlBuilder("tyto://ccm/show_ccm_medical_conditions_survey") {
            // A missing survey code is sent as an empty value rather than left out.
            urlParameter("FlowModelConsts_RETRIEVED_SURVEY_CODE", item?.model?.surveyCode ?: "")
            urlParameter("finish_url", finishUrl)
        }.prepare()
        listener.onActionUrl(url)
    }

    fun reportClickAnalytics() {
        reportAnalytics(
            action = "Click",
            key = item?.model?.clickAnalyticsKey,
            additionalParams = item?.model?.additionalAnalyticsParams
        )
    }

    private fun reportAnalytics(action: String, key: String?, additionalParams: Map<IAnalyticsExtraParamNames, String>? = null) {
        // Null or empty keys report nothing. Otherwise the key passes through
        // DONT_USE_createAnalyticsAction to form the action name.
        if (!key.isNullOrEmpty()) {
            val actionName = DONT_USE_createAnalyticsAction(key)
            (listener as? FeedsCellListener<FamilyHealthModel>)?.onReportAnalytics(
                action = action,
                key = actionName,
                extraParams = additionalParams
            )
        }
    }

    private fun reportImpressionAnalytics(key: String?) {
        if (!key.isNullOrEmpty()) {
            (listener as? FeedsCellListener<FamilyHealthModel>)?.onReportAnalytics(
                action = "Impression",
                key = AnalyticsActionNames.OPTIN_CARD,
                extraParams = mapOf(
                    AnalyticsExtraParamNames.TYPE to "discover_more",
                    AnalyticsExtraParamNames.CARD_TYPE to key
                )
            )
        }
    }

    private fun setupItemWidth() {
        // Uses the item's own width when it is set, or else 160 dp converted to pixels.
        val layoutWidth = item?.layoutWidth ?: itemView.context.dpToPx(160)
        binding.root.layoutParams.width = layoutWidth
    }
}
