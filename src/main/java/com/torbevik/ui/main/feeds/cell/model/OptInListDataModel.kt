/*
 * Turns a feed cell's data payload into the cards of an opt-in list container. The constructor
 * renders the payload as text, parses it with Gson into the private response classes, adds an
 * extra display condition to some cards, keeps only cards whose conditions pass the feeds
 * controller, and converts the rest to MedicalConditionModel. If parsing fails, the error is
 * logged and the fields keep their defaults. isNotEmpty reports whether any card survived.
 */
package com.torbevik.ui.main.feeds.cell.model

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.torbevik.TorbeVikApplication
import com.torbevik.data.api.configuration.model.FeedsResponse
import com.torbevik.domain.models.toImageInfo
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.main.feeds.cell.ContainerDataModel
import com.torbevik.ui.main.feeds.cell.MedicalConditionModel
import com.torbevik.utils.toAnalyticsExtraParamsMap

class OptInListDataModel(model: FeedsResponse.FeedsTab.FeedsCell.FeedsCellData.FeedModel?) :
    ContainerDataModel {
    var items: List<MedicalConditionModel> = listOf()
    /**
     * Stays -1 when the model has no patient id or the id is not numeric.
     */
    var patientId: Int = -1
    var discoveryMode: Boolean = false

    init {
        model?.data?.let {
            try {
                val feedType = object : TypeToken<FamilyHealthContainerResponse>() {}.type
                // The payload is turned into JSON text with toString before Gson parses it, so its
                // string form must be valid JSON.
                val result = Gson().fromJson<FamilyHealthContainerResponse>(it.toString(), feedType)

                val listItems: MutableList<MedicalConditionResponse> =
                    result.conditions?.toMutableList() ?: mutableListOf()
                for (index in listItems.indices) {
                    // copy builds a new item and leaves the parsed one unchanged. A null
                    // conditions list becomes a list holding just the added entry.
                    listItems[index] = listItems[index].let { item ->
                        if (
                            item.medicalConditionId == "ASTHMA" ||
                            item.medicalConditionId == "HYPERTENSION" ||
                            item.cardType == "LearnMore"
                        ) {
                            // These cards are only shown when the health profile condition is available
                            item.copy(
                                conditions = item.conditions.orEmpty() +
                                    "!tytoCondition://TytoHealthProfileAvailableCondition"
                            )
                        } else {
                            item
                        }
                    }
                }

                // A missing flag (null) counts as false.
                discoveryMode = result.discoveryMode == true

                // For example, "42" gives 42, while "abc" or null give -1.
                patientId = model.patientId?.toIntOrNull() ?: -1

                // Cards whose conditions fail validation are dropped before conversion. If this
                // step throws, patientId and discoveryMode are already set but items stays empty.
                items = listItems
                    .filter { TorbeVikApplication.instance.feedsController.validateConditions(it.conditions.orEmpty()) }
                    .map { it.toMedicalConditionModel() }
            } catch (ex: Exception) {
                TytoLogger.e(TytoModule.TytoModuleGeneral, "Failed to parse opt in list cell model: ${ex.message}")
            }
        }
    }

    private data class FamilyHealthContainerResponse(
        val conditions: List<MedicalConditionResponse>? = null,
        val discoveryMode: Boolean? = null,
    )

    /**
     * Gson fills these properties by matching JSON keys to the property names. Any key that is
     * missing leaves its property null.
     */
    private data class MedicalConditionResponse(
        val cardType: String? = null,
        val image: FeedsResponse.FeedsTab.FeedsImageInfo? = null,
        val title: String? = null,
        val subTitle: String? = null,
        val buttonTitle: String? = null,
        val backgroundColor: String? = null,
        val clickAnalyticsKey: String? = null,
        val impressionAnalyticsKey: String? = null,
        val medicalConditionId: String? = null,
        val surveyCode: String? = null,
        val conditions: List<String>? = null,
        val actionUrl: String? = null,
        val additionalAnalyticsParams: JsonObject? = null,
    ) {
        fun toMedicalConditionModel() = MedicalConditionModel(
            cardType = cardType,
            image = image?.toImageInfo(),
            title = title,
            subTitle = subTitle,
            buttonTitle = buttonTitle,
            backgroundColor = backgroundColor,
            clickAnalyticsKey = clickAnalyticsKey,
            impressionAnalyticsKey = impressionAnalyticsKey,
            medicalConditionId = medicalConditionId,
            surveyCode = surveyCode,
            conditions = conditions,
            actionUrl = actionUrl,
            additionalAnalyticsParams = additionalAnalyticsParams.toAnalyticsExtraParamsMap()
        )
    }

    /**
     * Returns false both when parsing failed and when every card was filtered out.
     */
    override fun isNotEmpty(): Boolean = items.isNotEmpty()
}
