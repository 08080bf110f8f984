/*
 * Turns a feed cell's raw data into smart checkup card models when the object is built. The
 * constructor takes the data's string form, parses it with Gson into the private response classes,
 * and maps each card to a SmartCheckupCardModel. Missing values become empty strings, false or
 * null. Any parsing failure is logged and leaves cards empty, which isNotEmpty then reports.
 */
package com.torbevik.ui.main.feeds.cell.model

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torbevik.data.api.configuration.model.FeedsResponse
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.models.toImageInfo
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.main.feeds.cell.ContainerDataModel
import com.torbevik.ui.main.feeds.cell.SmartCheckupCardModel

class SmartCheckupDataModel(model: FeedsResponse.FeedsTab.FeedsCell.FeedsCellData.FeedModel?) : ContainerDataModel {

    private data class SmartCheckupCardsResponse(
        val cards: List<SmartCheckupCardResponse>?,
    )

    private data class SmartCheckupCardResponse(
        val title: String? = null,
        val titleBranded: Boolean? = null,
        val subtitle: String? = null,
        val background: SmartCheckupBackgroundResponse? = null,
        val actionUrl: String? = null,
    ) {
        fun toSmartCheckupCardModel(): SmartCheckupCardModel {
            // A null URL becomes an empty string, so the card still builds and falls back to the
            // start-a-visit analytics action.
            val clickUrl = actionUrl?.trim().orEmpty()
            return SmartCheckupCardModel(
                title = title.orEmpty(),
                titleBranded = titleBranded ?: false,
                subtitle = subtitle.orEmpty(),
                image = background?.image?.toImageInfo(),
                brandedBackgroundOpacity = background?.image?.opacity,
                actionUrl = clickUrl,
                clickAnalyticsKey = resolveClickAnalyticsKey(clickUrl))
        }

        /**
         * Maps a card's action URL to the analytics action from [AnalyticsActionNames] reported on click.
         */
        private fun resolveClickAnalyticsKey(actionUrl: String): IAnalyticsActionNames =
            when {
                // This is a substring match, so a URL with this scheme anywhere in it, including
                // with query parameters, counts as going to smart checkup.
                actionUrl.contains("tyto://smart_checkup") ->
                    AnalyticsActionNames.SMART_CHECKUP_FEED_CARD_GO_TO_SMART_CHECKUP
                else ->
                    AnalyticsActionNames.SMART_CHECKUP_FEED_CARD_START_A_VISIT
            }
    }

    private data class SmartCheckupBackgroundResponse(
        val image: FeedsResponse.FeedsTab.FeedsImageInfo? = null,
    )

    var cards: List<SmartCheckupCardModel> = emptyList()

    init {
        try {
            // A null model or null data skips parsing and keeps cards empty.
            model?.data?.let {
                val gson = Gson()
                val listType = object : TypeToken<SmartCheckupCardsResponse>() {}.type
                val response = gson.fromJson<SmartCheckupCardsResponse>(it.toString(), listType)
                // cards is assigned only after every card maps, so a failure partway through
                // leaves it empty rather than partly filled.
                cards = response.cards?.map { card -> card.toSmartCheckupCardModel() } ?: emptyList()
            }
        } catch (e: Exception) {
            TytoLogger.e(TytoModule.TytoModuleGeneral, "Failed to parse smart checkup cell model: ${e.message}")
        }
    }

    override fun isNotEmpty(): Boolean = cards.isNotEmpty()
}
