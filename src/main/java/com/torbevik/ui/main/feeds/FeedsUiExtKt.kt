/*
 * Maps feed model types to the cell types that display them on a CellAdapter, and styles feed
 * views from BackgroundEntry and BorderEntry values. Each of the three register functions hands
 * the same FeedsCellListener to its pairings. registerAllFeedsCells runs the generic set and then
 * the CCM set, so an adapter set up with it holds both. The two View extensions do not depend on
 * registration. applyFeedsBackground picks a color and applies it to a card or as a plain
 * drawable, while applyFeedsBorder sets corner radius and stroke, but only on MaterialCardView
 * instances.
 */
package com.torbevik.ui.main.feeds

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import com.google.android.material.card.MaterialCardView
import com.torbevik.domain.models.BackgroundEntry
import com.torbevik.domain.models.BorderEntry
import com.torbevik.domain.models.parseColorStringOrNull
import com.torbevik.ui.ccm.dashboard.cell.DisclaimerCell
import com.torbevik.ui.ccm.dashboard.cell.ExacerbationCell
import com.torbevik.ui.ccm.dashboard.cell.HealthSpaceCell
import com.torbevik.ui.ccm.dashboard.cell.HighlightsCell
import com.torbevik.ui.ccm.dashboard.cell.MedicationsCell
import com.torbevik.ui.ccm.dashboard.cell.ResourcesCell
import com.torbevik.ui.ccm.dashboard.cell.RpmStatusCell
import com.torbevik.ui.ccm.dashboard.cell.RpmTaskCell
import com.torbevik.ui.ccm.dashboard.cell.RpmTasksHeaderCell
import com.torbevik.ui.external_instructions.FeedsExternalInstructionsCell
import com.torbevik.ui.helper.dpToPx
import com.torbevik.ui.main.feeds.cell.DisclaimerModel
import com.torbevik.ui.main.feeds.cell.EducationsCellModel
import com.torbevik.ui.main.feeds.cell.ExacerbationCellModel
import com.torbevik.ui.main.feeds.cell.FamilyHealthContainerCell
import com.torbevik.ui.main.feeds.cell.FeedOptInListCellTypeModel
import com.torbevik.ui.main.feeds.cell.FeedTitleCellModel
import com.torbevik.ui.main.feeds.cell.FeedsCellA
import com.torbevik.ui.main.feeds.cell.FeedsCellAHome
import com.torbevik.ui.main.feeds.cell.FeedsCellAHomeModel
import com.torbevik.ui.main.feeds.cell.FeedsCellAModel
import com.torbevik.ui.main.feeds.cell.FeedsCellAsthmaCta
import com.torbevik.ui.main.feeds.cell.FeedsCellAsthmaCtaModel
import com.torbevik.ui.main.feeds.cell.FeedsCellB
import com.torbevik.ui.main.feeds.cell.FeedsCellBModel
import com.torbevik.ui.main.feeds.cell.FeedsCellC
import com.torbevik.ui.main.feeds.cell.FeedsCellCModel
import com.torbevik.ui.main.feeds.cell.FeedsCellD
import com.torbevik.ui.main.feeds.cell.FeedsCellDModel
import com.torbevik.ui.main.feeds.cell.FeedsCellE
import com.torbevik.ui.main.feeds.cell.FeedsCellEModel
import com.torbevik.ui.main.feeds.cell.FeedsCellEmpty
import com.torbevik.ui.main.feeds.cell.FeedsCellEmptyModel
import com.torbevik.ui.main.feeds.cell.FeedsCellF
import com.torbevik.ui.main.feeds.cell.FeedsCellFModel
import com.torbevik.ui.main.feeds.cell.FeedsCellG
import com.torbevik.ui.main.feeds.cell.FeedsCellGModel
import com.torbevik.ui.main.feeds.cell.FeedsCellH
import com.torbevik.ui.main.feeds.cell.FeedsCellHModel
import com.torbevik.ui.main.feeds.cell.FeedsCellListener
import com.torbevik.ui.main.feeds.cell.FeedsCellSmartCheckup
import com.torbevik.ui.main.feeds.cell.FeedsCellSmartCheckupModel
import com.torbevik.ui.main.feeds.cell.FeedsExternalInstructionsCellModel
import com.torbevik.ui.main.feeds.cell.HealthSpaceModel
import com.torbevik.ui.main.feeds.cell.HighlightsCellModel
import com.torbevik.ui.main.feeds.cell.HomeMedicationsCellModel
import com.torbevik.ui.main.feeds.cell.LLMChatCellModel
import com.torbevik.ui.main.feeds.cell.LatestUpdateCellModel
import com.torbevik.ui.main.feeds.cell.MedicationsCellModel
import com.torbevik.ui.main.feeds.cell.OptInCell
import com.torbevik.ui.main.feeds.cell.OptInCellModel
import com.torbevik.ui.main.feeds.cell.RpmStatusModel
import com.torbevik.ui.main.feeds.cell.RpmTaskCellModel
import com.torbevik.ui.main.feeds.cell.RpmTasksHeaderModel
import com.torbevik.ui.main.feeds.cell.SmartCheckupCardCell
import com.torbevik.ui.main.feeds.cell.SmartCheckupCardModel
import com.torbevik.ui.main.home.FeedTitleCell
import com.torbevik.ui.main.home.HomeMedicationsCell
import com.torbevik.ui.main.home.LLMChatCell
import com.torbevik.ui.main.home.LatestUpdateCell
import com.torbevik.ui.widget.celladapter.CellAdapter

/**
 * Each call pairs a model class with the cell class that renders it and passes the shared listener
 * along; these are the generic feed, opt-in and home-package cells.
 */
fun CellAdapter.registerFeedsGenericCells(feedsCallback: FeedsCellListener<*>) {
    registerCell(FeedsCellAModel::class.java, FeedsCellA::class.java, feedsCallback)
    registerCell(FeedsCellAHomeModel::class.java, FeedsCellAHome::class.java, feedsCallback)
    registerCell(FeedsCellBModel::class.java, FeedsCellB::class.java, feedsCallback)
    registerCell(FeedsCellCModel::class.java, FeedsCellC::class.java, feedsCallback)
    registerCell(FeedsCellDModel::class.java, FeedsCellD::class.java, feedsCallback)
    registerCell(FeedsCellEModel::class.java, FeedsCellE::class.java, feedsCallback)
    registerCell(FeedsCellFModel::class.java, FeedsCellF::class.java, feedsCallback)
    registerCell(FeedsCellGModel::class.java, FeedsCellG::class.java, feedsCallback)
    registerCell(FeedsCellHModel::class.java, FeedsCellH::class.java, feedsCallback)
    registerCell(FeedsCellAsthmaCtaModel::class.java, FeedsCellAsthmaCta::class.java, feedsCallback)
    registerCell(FeedTitleCellModel::class.java, FeedTitleCell::class.java, feedsCallback)
    // The empty cell is the only pairing in this function registered without the listener
    // argument.
    registerCell(FeedsCellEmptyModel::class.java, FeedsCellEmpty::class.java)
    registerCell(OptInCellModel::class.java, OptInCell::class.java, feedsCallback)
    registerCell(
        FeedOptInListCellTypeModel::class.java,
        FamilyHealthContainerCell::class.java,
        feedsCallback,
    )
    registerCell(
        FeedsExternalInstructionsCellModel::class.java,
        FeedsExternalInstructionsCell::class.java,
        feedsCallback,
    )
    registerCell(HomeMedicationsCellModel::class.java, HomeMedicationsCell::class.java, feedsCallback)
    registerCell(LatestUpdateCellModel::class.java, LatestUpdateCell::class.java, feedsCallback)
    registerCell(LLMChatCellModel::class.java, LLMChatCell::class.java, feedsCallback)
    registerCell(FeedsCellSmartCheckupModel::class.java, FeedsCellSmartCheckup::class.java, feedsCallback)
    registerCell(SmartCheckupCardModel::class.java, SmartCheckupCardCell::class.java, feedsCallback)
}

/**
 * Pairs the CCM dashboard models with their cells; note that EducationsCellModel is rendered by
 * ResourcesCell, not by a cell with a matching name.
 */
fun CellAdapter.registerFeedsCcmCells(feedsCallback: FeedsCellListener<*>) {
    registerCell(MedicationsCellModel::class.java, MedicationsCell::class.java, feedsCallback)
    registerCell(EducationsCellModel::class.java, ResourcesCell::class.java, feedsCallback)
    registerCell(HighlightsCellModel::class.java, HighlightsCell::class.java, feedsCallback)
    registerCell(ExacerbationCellModel::class.java, ExacerbationCell::class.java, feedsCallback)
    registerCell(RpmTaskCellModel::class.java, RpmTaskCell::class.java, feedsCallback)
    registerCell(RpmStatusModel::class.java, RpmStatusCell::class.java, feedsCallback)
    registerCell(RpmTasksHeaderModel::class.java, RpmTasksHeaderCell::class.java, feedsCallback)
    registerCell(DisclaimerModel::class.java, DisclaimerCell::class.java, feedsCallback)
    registerCell(HealthSpaceModel::class.java, HealthSpaceCell::class.java, feedsCallback)
}

/**
 * Runs the generic set first, then the CCM set; the two sets share no model class.
 */
fun CellAdapter.registerAllFeedsCells(feedsCallback: FeedsCellListener<*>) {
    registerFeedsGenericCells(feedsCallback)
    registerFeedsCcmCells(feedsCallback)
}

/**
 * Sets the view's fill color; defaultColor is used only when no entry is passed at all, so a
 * present entry always decides the color itself.
 */
fun View.applyFeedsBackground(
    backgroundEntry: BackgroundEntry?,
    defaultColor: Int,
) {
    // An entry without a parsable color falls back to black; no entry keeps the default.
    val backgroundColor =
        if (backgroundEntry != null) {
            // A null color string skips parsing and reaches the same black fallback as a string
            // that parseColorStringOrNull rejects.
            backgroundEntry.color
                ?.let { it.parseColorStringOrNull() }
                ?: Color.BLACK
        } else {
            defaultColor
        }
    // A card is recolored through setCardBackgroundColor, so its own background drawable, which
    // draws the rounded corners and stroke, is kept instead of being replaced by a flat
    // ColorDrawable.
    if (this is MaterialCardView) {
        setCardBackgroundColor(backgroundColor)
    } else {
        background = ColorDrawable(backgroundColor)
    }
}

/**
 * Styles corners and stroke from the entry and leaves any view that is not a MaterialCardView
 * unchanged; with a null entry, a card still gets a 12 dp radius and no stroke.
 */
fun View.applyFeedsBorder(borderEntry: BorderEntry?) {
    val effectiveContext: Context? = context
    val borderColor = borderEntry?.color?.let { it.parseColorStringOrNull() }
    val borderWidth = borderEntry?.width

    if (this is MaterialCardView) {
        // Radius and width from the entry are dp values converted by dpToPx; when no context is
        // available, the numbers are used as raw pixels, so the default 12 becomes 12f.
        radius = if (effectiveContext != null) {
            val radiusDp = borderEntry?.radius ?: 12
            effectiveContext.dpToPx(radiusDp).toFloat()
        } else {
            12f
        }
        // A stroke is drawn only when both color and width are present; for example, a color that
        // parses but has a null width goes to strokeWidth 0 and leaves strokeColor as it was.
        if (borderColor != null && borderWidth != null) {
            strokeWidth = if (effectiveContext != null) {
                effectiveContext.dpToPx(borderWidth)
            } else {
                borderWidth
            }
            strokeColor = borderColor
        } else {
            // Setting 0 explicitly clears any stroke left on the same card by an earlier call.
            strokeWidth = 0
        }
    }
}
