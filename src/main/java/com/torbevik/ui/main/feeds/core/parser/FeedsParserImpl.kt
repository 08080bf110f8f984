/*
 * Turns a server feeds configuration response into domain tab, section, cell and button entries.
 * parseTab is the entry point: it drops a tab whose conditions fail, then builds the inner header
 * cell, the content cells and the sections. All of these go through parseCell, which first lets
 * every injected transformer expand one raw cell into several. Text codes resolve from server
 * resources first, then from getTytoString, and fall back to the raw code. Missing optional fields
 * mostly become empty strings, false or empty lists rather than null.
 */
package com.torbevik.ui.main.feeds.core.parser

import android.net.Uri
import com.torbevik.data.api.configuration.model.FeedsResponse
import com.torbevik.domain.condition.ConditionManager
import com.torbevik.domain.interfaces.DONT_USE_createAnalyticsAction
import com.torbevik.domain.interfaces.DONT_USE_createAnalyticsCategory
import com.torbevik.domain.models.BackgroundEntry
import com.torbevik.domain.models.BorderEntry
import com.torbevik.domain.models.ButtonEntry
import com.torbevik.domain.models.CellEntry
import com.torbevik.domain.models.DynamicTextEntry
import com.torbevik.domain.models.ImageInfo
import com.torbevik.domain.models.SectionEntry
import com.torbevik.domain.models.TabEntry
import com.torbevik.domain.models.toImageInfo
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.main.feeds.core.parser.transformer.FeedsCellTransformer
import com.torbevik.utils.toAnalyticsExtraParamsMap

class FeedsParserImpl(
    private val settingsManager: SettingsManager,
    private val conditionManager: ConditionManager,
    private val cellTransformers: Set<FeedsCellTransformer>
) : FeedsParser {

    override fun parseTab(
        rawTab: FeedsResponse.FeedsTab
    ): TabEntry? {

        val tabConditions = rawTab.conditions
        // A tab with null or empty conditions is kept without asking the condition manager.
        // Otherwise a failing check returns null, so callers must handle a tab that is skipped.
        if (!tabConditions.isNullOrEmpty() && !conditionManager.checkConditions(tabConditions)) return null

        val cells = mutableListOf<CellEntry>()

        // The inner header is added first, so it comes before the content cells. A transformer may
        // still expand it into several cells.
        rawTab.tabInnerHeader?.let { cells.addAll(parseCell(it)) }

        rawTab.data?.content?.let { content ->
            cells.addAll(parseCells(content))
        }

        // Sections whose data is null or empty are dropped in parseSections, so the result can be
        // shorter than the raw list.
        val rawSections = rawTab.data?.contentSections ?: listOf()
        val sections = parseSections(rawSections)

        val parsedFeedsTabImage = rawTab.image?.let { image ->
            ImageInfo(
                localImage = image.localImage ?: "",
                imageUrl = image.imageUrl ?: "",
                imageBase64 = image.imageBase64 ?: "",
                branded = image.branded ?: false,
                brandedSpesified = image.branded != null,
                partiallyBranded = image.partiallyBranded ?: false
            )
        }

        // Only branded comes from the selected image itself. brandedSpesified and partiallyBranded
        // are read from the regular image, so they are false whenever rawTab.image is null.
        val parsedFeedsTabSelectedImage = rawTab.selectedImage?.let { image ->
            ImageInfo(
                localImage = image.localImage ?: "",
                imageUrl = image.imageUrl ?: "",
                imageBase64 = image.imageBase64 ?: "",
                branded = image.branded ?: false,
                brandedSpesified = rawTab.image?.branded != null,
                partiallyBranded = rawTab.image?.partiallyBranded ?: false)
        }

        // The title has no format arguments and uses the String overload of resolveServerString.
        // Conditions are copied into a new ArrayList.
        return TabEntry(
            type = rawTab.tabType ?: "",
            clickAnalyticsKey = DONT_USE_createAnalyticsAction(rawTab.clickAnalyticsKey ?: ""),
            analyticsCategory = DONT_USE_createAnalyticsCategory(rawTab.analyticsCategory ?: ""),
            image = parsedFeedsTabImage,
            selectedImage = parsedFeedsTabSelectedImage,
            title = resolveServerString(rawTab.tabTitle ?: ""),
            conditions = ArrayList(rawTab.conditions ?: listOf()),
            cells = cells,
            sections = sections
        )
    }

    private fun parseSections(rawSections: List<FeedsResponse.FeedsTab.FeedsSection>): List<SectionEntry> {

        val result = mutableListOf<SectionEntry>()

        rawSections.forEach { rawSection ->
            rawSection.data?.let { data ->
                if (data.isNotEmpty()) {
                    // Each non-empty section becomes one SectionEntry, and its cells go through
                    // the same transformer path as the tab's cells.
                    result.add(SectionEntry(parseCells(data)))
                }
            }
        }

        return result
    }

    override fun parseCells(rawCells: List<FeedsResponse.FeedsTab.FeedsCell>): List<CellEntry> {

        val cells = mutableListOf<CellEntry>()

        rawCells.forEach { rawCell ->
            cells.addAll(parseCell(rawCell))
        }

        return cells
    }

    /**
     * Returns a list because one raw cell can become several entries. A transformer returns null
     * to skip, and the lists from all transformers are joined in the set's iteration order. For
     * example, if two transformers return 2 and 1 cells, three entries are built and the original
     * cell is not built on its own.
     */
    private fun parseCell(originalRawCell: FeedsResponse.FeedsTab.FeedsCell): List<CellEntry> {

        val transformedRawCellItems = mutableListOf<List<FeedsResponse.FeedsTab.FeedsCell>>()

        cellTransformers.forEach {
            val items = it.transform(originalRawCell)
            items?.also {
                transformedRawCellItems.add(it)
            }
        }

        // A transformer that returns an empty list adds nothing, so if every transformer returns
        // null or empty, the original cell is used.
        val flatten = transformedRawCellItems.flatten()

        // Without any transformer output the original cell is parsed as is
        val rawCellItems = if (flatten.isEmpty()) {
            listOf(originalRawCell)
        } else {
            flatten
        }

        val cellItems = mutableListOf<CellEntry>()

        rawCellItems.forEach { rawCell ->
            val imageInfo = rawCell.data
                ?.image
                ?.let {
                    it.toImageInfo()
                }

            cellItems += CellEntry(
                type = rawCell.cellType ?: "",

                clickAnalyticsKey = DONT_USE_createAnalyticsAction(rawCell.clickAnalyticsKey
                    ?: ""),
                impressionAnalyticsKey = DONT_USE_createAnalyticsAction(rawCell.impressionAnalyticsKey
                    ?: ""),

                additionalAnalyticsParams = rawCell.additionalAnalyticsParams.toAnalyticsExtraParamsMap(),

                image = imageInfo,
                title = resolveServerString(rawCell.data?.title),
                subTitle = resolveServerString(rawCell.data?.subTitle),
                actionUrl = (rawCell.data?.actionUrl ?: "").fixActionUrl(),
                videoUrl = rawCell.data?.let { cel ->
                    cel.tutorialVideoName.let { videoName ->
                        if (videoName.isNullOrEmpty()) {
                            // Video URL priority: a non-empty tutorialVideoName goes straight to
                            // buildVideoTutorialUrl. Otherwise a non-empty tutorialVideoKey is
                            // first looked up with getTytoString, and the key itself is used when
                            // that lookup is empty. Otherwise the raw videoUrl is used, and a null
                            // result becomes "".
                            cel.tutorialVideoKey.let { videoKey ->
                                if (videoKey.isNullOrEmpty()) {
                                    cel.videoUrl
                                } else {
                                    settingsManager.buildVideoTutorialUrl(
                                        key = getTytoString(
                                            resName = videoKey
                                        ).ifEmpty {
                                            videoKey
                                        }
                                    )
                                }
                            }
                        } else {
                            settingsManager.buildVideoTutorialUrl(
                                key = videoName
                            )
                        }
                    }

                }
                    ?: "",
                conditions = ArrayList(
                    rawCell.conditions
                        ?.toMutableList() ?: mutableListOf()
                ).apply {
                    // moreConditions are added after the cell's own conditions, so both end up in
                    // one list with the cell's own conditions first.
                    rawCell.moreConditions?.let {
                        addAll(it)
                    }
                },
                buttons = ArrayList(
                    parseButtons(
                        rawButtons = rawCell.data?.buttons ?: listOf()
                    )
                ),
                dynamicTitle = parseDynamicText(rawCell.data?.dynamicTitle),
                dynamicSubTitle = parseDynamicText(rawCell.data?.dynamicSubTitle),
                background = parseBackground(rawCell.data?.background),
                border = parseBorder(rawCell.data?.border),
                model = rawCell.data?.model,
                cellTitleAccessibilityLabel = rawCell.cellTitleAccessibilityLabel,
                instructionsCode = rawCell.data?.instructionsCode,
            )
        }

        return cellItems
    }

    /**
     * A null background gives null. The image is converted only when present.
     */
    private fun parseBackground(background: FeedsResponse.FeedsTab.FeedsCell.FeedsCellData.FeedsBackground?): BackgroundEntry? {
        if (background == null) return null
        return BackgroundEntry(
            color = background.color,
            image = background.image?.let {
                it.toImageInfo()
            }
        )
    }

    /**
     * A null border gives null. Color, radius and width are passed through without defaults.
     */
    private fun parseBorder(border: FeedsResponse.FeedsTab.FeedsCell.FeedsCellData.FeedsBorder?): BorderEntry? {
        if (border == null) return null
        return BorderEntry(
            color = border.color,
            radius = border.radius,
            width = border.width
        )
    }

    /**
     * A null dynamic text gives null. defaultText is resolved as a text code, and a missing update
     * event list becomes empty.
     */
    private fun parseDynamicText(dynamicText: FeedsResponse.FeedsTab.FeedsCell.FeedsCellData.FeedsDynamicText?): DynamicTextEntry? {
        if (dynamicText == null) return null
        return DynamicTextEntry(
            textColor = dynamicText.textColor,
            textColorBranded = dynamicText.textColorBranded ?: false,
            defaultText = resolveServerString(dynamicText.defaultText ?: ""),
            textUrl = dynamicText.textUrl,
            updateTextEvents = dynamicText.updateTextEvents ?: listOf()
        )
    }

    /**
     * Buttons keep the order of the raw list.
     */
    private fun parseButtons(
        rawButtons: List<FeedsResponse.FeedsTab.FeedsCell.FeedsCellData.FeedsButton>
    ): List<ButtonEntry> {

        val result = mutableListOf<ButtonEntry>()

        rawButtons.forEach { rawButton: FeedsResponse.FeedsTab.FeedsCell.FeedsCellData.FeedsButton ->

            parseButton(rawButton = rawButton)?.also {
                result.add(it)
            }
        }
        return result
    }

    /**
     * impressionAnalyticsKey is stored as the plain string, while the other three analytics keys
     * go through DONT_USE_createAnalyticsAction.
     */
    private fun parseButton(
        rawButton: FeedsResponse.FeedsTab.FeedsCell.FeedsCellData.FeedsButton
    ) = ButtonEntry(

        clickAnalyticsKey = DONT_USE_createAnalyticsAction(rawButton.clickAnalyticsKey ?: ""),
        impressionAnalyticsKey = rawButton.impressionAnalyticsKey ?: "",
        clickAnalyticsKeyFloating = DONT_USE_createAnalyticsAction(rawButton.clickAnalyticsKeyFloating ?: ""),
        impressionAnalyticsKeyFloating = DONT_USE_createAnalyticsAction(rawButton.impressionAnalyticsKeyFloating ?: ""),

        actionUrl = (rawButton.actionUrl ?: "").fixActionUrl(),
        identifier = rawButton.identifier ?: "",

        isFloatingButton = rawButton.isFlotingButton ?: false,
        title = resolveServerString(rawButton.title),
        withBorder = rawButton.withBorder ?: false,
        conditions = ArrayList(rawButton.conditions ?: listOf()),
        isGlobalStartVisit = rawButton.isGlobalStartVisit ?: false,
        image = rawButton.image?.let { dtoImage ->
            dtoImage.toImageInfo()
        }
    )

    private fun String.fixActionUrl(): String {

        if (this.contains("tyto://patient_list")) {
            return Uri.parse(this).buildUpon()
                .appendQueryParameter("extra_screen", "patient_list")
                .build().toString()
        }

        return this
    }

    /**
     * Lookup order: an empty code is returned as is. Next comes a non-empty server resource, then
     * a non-empty getTytoString result for the code. If both are empty, the code itself is
     * returned.
     */
    private fun resolveServerString(
        code: String
    ): String {
        if (code.isEmpty()) return code
        settingsManager.getServerResource(code).also {
            if (it.isNotEmpty()) return it
        }
        getTytoString(code).also {
            if (it.isNotEmpty()) return it
        }
        return code
    }

    /**
     * Same order as the String overload, but the code comes from the entry, and a null entry or
     * code gives "". The non-null textData values are passed as format arguments to getTytoString
     * only. A server resource found first is returned without them.
     */
    private fun resolveServerString(
        textEntry: FeedsResponse.FeedsTextEntryResponse?
    ): String {
        val code = textEntry?.textCode ?: ""
        if (code.isEmpty()) return code
        settingsManager.getServerResource(code).also {
            if (it.isNotEmpty()) return it
        }

        val formArgs =
            textEntry?.textData?.filterNotNull() ?: emptyList()

        getTytoString(code, *formArgs.toTypedArray()).also {
            if (it.isNotEmpty()) return it
        }

        return code
    }
}
