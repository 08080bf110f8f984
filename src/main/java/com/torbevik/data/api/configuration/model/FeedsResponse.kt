/*
 * Describes the nested shape of a feeds configuration response. Tabs hold cells, either directly
 * or grouped into sections, and each cell carries display data, buttons, styling and an optional
 * model payload. Every property is nullable, so a reader must handle missing values at each level
 * of the tree.
 */
package com.torbevik.data.api.configuration.model

import com.google.gson.JsonObject
import java.io.Serializable

data class FeedsResponse(
    val data: List<FeedsTab>? = null
) {
    /**
     * A tab's own image, selectedImage and tabInnerHeader cell sit beside its content, so one tab
     * can be rendered without reading other tabs.
     */
    data class FeedsTab(
        val tabType: String? = null,
        val tabTitle: String? = null,
        val analyticsCategory: String? = null,
        val clickAnalyticsKey: String? = null,
        val conditions: List<String>? = null,
        val image: FeedsImageInfo? = null,
        val selectedImage: FeedsImageInfo? = null,
        val tabInnerHeader: FeedsCell? = null,
        val data: FeedsData? = null
    ) {
        /**
         * Content comes in two shapes: sections that each hold a list of cells, or a flat list of
         * cells. Nothing here requires exactly one of them, so either, both or neither may be set.
         */
        data class FeedsData(
            val contentSections: List<FeedsSection>? = null,
            val content: List<FeedsCell>? = null
        )

        data class FeedsSection(
            val data: List<FeedsCell>? = null
        )

        /**
         * additionalAnalyticsParams is kept as a raw JsonObject, so any keys in it pass through
         * untyped. conditions and moreConditions are two separate lists of strings.
         */
        data class FeedsCell(
            val cellType: String? = null,
            val clickAnalyticsKey: String? = null,
            val impressionAnalyticsKey: String? = null,
            val additionalAnalyticsParams: JsonObject? = null,
            val conditions: List<String>? = null,
            val moreConditions: List<String>? = null,
            val data: FeedsCellData? = null,
            val cellTitleAccessibilityLabel: String? = null
        ) {
            /**
             * The title and subtitle each come in a fixed form (a text entry) and a dynamic form.
             * Both forms may be present at once.
             */
            data class FeedsCellData(
                val image: FeedsImageInfo? = null,
                val title: FeedsTextEntryResponse? = null,
                val subTitle: FeedsTextEntryResponse? = null,
                val dynamicTitle: FeedsDynamicText? = null,
                val dynamicSubTitle: FeedsDynamicText? = null,
                val actionUrl: String? = null,
                val videoUrl: String? = null,
                val tutorialVideoName: String? = null,
                val tutorialVideoKey: String? = null,
                val buttons: List<FeedsButton>? = null,
                val background: FeedsBackground? = null,
                val border: FeedsBorder? = null,
                val model: FeedModel? = null,
                val instructionsCode: String? = null
            ) {

                data class FeedsButton(
                    val clickAnalyticsKey: String? = null,
                    val impressionAnalyticsKey: String? = null,
                    val clickAnalyticsKeyFloating: String? = null,
                    val identifier: String? = null,
                    val impressionAnalyticsKeyFloating: String? = null,
                    val actionUrl: String? = null,
                    val isFlotingButton: Boolean? = null,
                    val title: FeedsTextEntryResponse? = null,
                    val withBorder: Boolean? = null,
                    val conditions: List<String>? = null,
                    val isGlobalStartVisit: Boolean? = null,
                    val image: FeedsImageInfo? = null
                )

                /**
                 * Unlike the other models here, color has no default value, so Kotlin code that
                 * builds this class must pass it.
                 */
                data class FeedsBackground(
                    val color: String?,
                    val image: FeedsImageInfo? = null
                )

                data class FeedsBorder(
                    val color: String? = null,
                    val radius: Int? = null,
                    val width: Int? = null
                )

                /**
                 * Several fields default to non-null values (false and empty strings) rather than
                 * null. This applies only when an instance is built from Kotlin without those
                 * arguments.
                 */
                data class FeedsDynamicText(
                    val textColor: String? = null,
                    val textColorBranded: Boolean? = false,
                    val defaultText: String? = "",
                    val textUrl: String? = "",
                    val updateTextEvents: List<String>? = null
                )

                /**
                 * Implements Serializable, and programId is a var, so it can be changed after the
                 * model is built.
                 */
                data class FeedModel(
                    val patientId: String? = null,
                    var programId: Int? = null,
                    val type: String? = null,
                    val data: JsonObject? = null
                ) : Serializable
            }
        }

        /**
         * partiallyBranded is a var, so it can be changed on an existing instance.
         */
        data class FeedsImageInfo(
            val localImage: String? = null,
            val imageUrl: String? = null,
            val imageBase64: String? = null,
            val branded: Boolean? = null,
            var partiallyBranded: Boolean? = null,
            val opacity: Float? = null
        )
    }

    /**
     * The text entry used by cell titles, cell subtitles and button titles: a text code plus an
     * optional list of strings.
     */
    data class FeedsTextEntryResponse(
        val textCode: String? = null,
        val textData: List<String>? = null
    )
}
