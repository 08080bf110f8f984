/*
 * Binds an exacerbation dashboard card: each bind reports an impression, sets the card colour from
 * the entry or restores the layout's own, loads the background image, fills the description and
 * rebuilds a vertical list of buttons. Only buttons whose conditions pass the listener's
 * validateConditions and whose action URL is non-empty are listed. A click reports Click
 * analytics, then is routed by action URL: the two companion URLs call dedicated listener methods
 * with the bound model, and any other non-empty URL goes to onActionUrl.
 */
package com.torbevik.ui.ccm.dashboard.cell

import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.torbevik.databinding.ViewExacerbationCardBinding
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.models.ButtonEntry
import com.torbevik.domain.models.DynamicTextEntry
import com.torbevik.domain.models.parseColorString
import com.torbevik.ui.helper.loadImage
import com.torbevik.ui.main.feeds.cell.DashboardCellListener
import com.torbevik.ui.main.feeds.cell.ExacerbationCellModel
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.ui.widget.celladapter.CellAdapter

class ExacerbationCell(val binding: ViewExacerbationCardBinding) :
    Cell<ExacerbationCellModel, ViewExacerbationCardBinding, DashboardCellListener<ExacerbationCellModel>>(binding) {

    private val adapter = CellAdapter()

    /**
     * Captured once at construction, so a reused view whose new entry has no colour gets the
     * layout colour back instead of keeping the previous entry's colour.
     */
    private val defaultCardBackground = binding.card.cardBackgroundColor

    override fun bindView() {
        item?.let {
            reportImpression(it.entry.impressionAnalyticsKey)
            // setCardBackgroundColor returns Unit, so the let result is never null and the elvis
            // branch runs only when the background or its colour is null.
            it.entry.background?.color?.let {  color ->
                binding.card.setCardBackgroundColor(color.parseColorString())
            } ?: binding.card.setCardBackgroundColor(defaultCardBackground)
            val imageCell = it.entry.background?.image
            binding.ivCellIcon.loadImage(imageCell, false)

            binding.tvDescription.updateText(it.entry.title, it.entry.dynamicTitle)
            createAdapter()
        }
    }

    private fun createAdapter() {
        // The handler ignores anything that is not a ButtonEntry and reports the Click before
        // dispatching on the button's action URL.
        adapter.registerCell(ButtonEntry::class.java, ExacerbationButtonCell::class.java) {

            if (it !is ButtonEntry) return@registerCell
            listener.onReportAnalytics("Click", it.clickAnalyticsKey)

            when(it.actionUrl) {
                VIEW_ACTION_PLAN_URL -> item?.model?.let { item ->
                    listener?.viewActionPlan(item)
                    return@registerCell
                }
                START_AS_NEEDED_EXAM_URL -> {
                    // Patient and program id are required; if either is missing the click does
                    // nothing more. Checkup types default to an empty list and the limited-level
                    // flag defaults to false.
                    val patient = item?.model?.patient ?: return@registerCell
                    val programId = item?.model?.programId ?: return@registerCell
                    val checkupTypes = item?.model?.checkupTypes ?: emptyList()
                    val limitedLevelExam = item?.model?.showFlareUpScreen ?: false
                    listener?.startAsNeededExam(patient.serverId, programId, checkupTypes, limitedLevelExam)
                    return@registerCell
                }
                else -> {
                    if (it.actionUrl.isNotEmpty()) {
                        listener.onActionUrl(it.actionUrl)
                        return@registerCell
                    }
                }
            }
        }

        // With no item or no buttons the list is empty and no buttons are shown. The conditions
        // are copied into an ArrayList for validateConditions.
        val buttons = item?.entry?.buttons?.filter {
            listener.validateConditions(ArrayList(it.conditions)) && it.actionUrl.isNotEmpty()
        } ?: emptyList()

        adapter.setItems(buttons)
        binding.rvButtons.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL, false)
        binding.rvButtons.adapter = adapter
    }


    /**
     * Dynamic text wins: the listener fills this TextView itself; otherwise the plain text is set,
     * and a null text clears the view.
     */
    private fun TextView.updateText(text: String?, dynamicText: DynamicTextEntry?) {
        if (dynamicText != null) {
            listener?.handleDynamicText(dynamicText, this, null)
        } else {
            this.text = text
        }
    }

    /**
     * An empty key skips the impression. The INSIGHTS_ENABLED param is the string "true" or
     * "false" from the insights condition, and "false" when there is no listener.
     */
    private fun reportImpression(key: IAnalyticsActionNames) {
        if (key.value.isNotEmpty()) {
            val insightsEnabled = listener?.validateConditions(arrayListOf("tytoCondition://areInsightsEnabled")) ?: false
            val additionalParams = mutableMapOf<IAnalyticsExtraParamNames, String>(AnalyticsExtraParamNames.INSIGHTS_ENABLED to insightsEnabled.toString())
            listener?.onReportAnalytics("Impression", key, additionalParams)
        }
    }

    /**
     * A button's action URL must equal one of these strings exactly to take a dedicated branch.
     */
    companion object {
        const val VIEW_ACTION_PLAN_URL = "tyto://view_action_plan"
        const val START_AS_NEEDED_EXAM_URL = "tyto://start_as_needed_exam"
    }
}
