/*
 * Renders one entry of the patient history list. bindView sets the patient name and date, then
 * calls updateState, which derives everything else from the entry state. updateState first picks
 * one color per state and reuses it for the status bubble and the status text. It then decides
 * whether the direct share button appears, and sets the icon, an optional clinician line, a
 * checkup count and the status string. The color and status whens are expressions with no else, so
 * they must cover every state, and a new state has to be added to both.
 */
package com.torbevik.ui.patient_history.cells

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.ItemHistoryBinding
import com.torbevik.domain.models.PatientHistoryTypeTwoEntryState
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.getTintedDrawable
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.helper.visible
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.utils.getColorCompat

open class TytoHistoryCell(val binding: ItemHistoryBinding) :
    Cell<TytoHistoryItem, ItemHistoryBinding, TytoHistoryCell.TytoHistoryCellListener>(binding) {

    override fun bindView() {

        // If no item is bound, the method returns early and leaves every view as it was.
        val item = item ?: return
        binding.tvPatientInfo.text = item.entry.patientName
        binding.tvDate.text = item.dateString
        updateState(item)
    }

    /**
     * The method is open so a subclass can call it and then change the views, as the patient
     * variant does for the share button.
     */
    open fun updateState(item: TytoHistoryItem) {
        // PUBLISHED is pink, the stored and shared states are gray, and OFFLINE_VISIT is yellow.
        // SUBMITTED, READY_FOR_REVIEW and IN_PREPARATION take the branding or primary color. The
        // remaining states use the success color.
        @ColorInt val bgColor: Int = when (item.entry.state) {

            PatientHistoryTypeTwoEntryState.PUBLISHED -> {
                getColorCompat(R.color.tyto_pink)
            }
            PatientHistoryTypeTwoEntryState.STORED_VISIT -> {
                getColorCompat(R.color.gray_5)
            }
            PatientHistoryTypeTwoEntryState.SHARED_WITH_GUEST -> {
                getColorCompat(R.color.gray_5)
            }
            PatientHistoryTypeTwoEntryState.SHARED_WITH_ORGANIZATION -> {
                getColorCompat(R.color.gray_5)
            }
            PatientHistoryTypeTwoEntryState.COMPLETED_ONLINE_VISIT -> {
                getColorCompat(R.color.state_success)
            }
            PatientHistoryTypeTwoEntryState.CONVERGE_ENCOUNTER -> {
                getColorCompat(R.color.state_success)
            }
            PatientHistoryTypeTwoEntryState.OFFLINE_VISIT -> {
                getColorCompat(R.color.tyto_yellow)
            }
            PatientHistoryTypeTwoEntryState.TELADOC_CONSULTATION -> {
                getColorCompat(R.color.state_success)
            }
            PatientHistoryTypeTwoEntryState.SUBMITTED -> BrandingHelper.getInstance().getBrandingOrPrimaryColor()
            PatientHistoryTypeTwoEntryState.READY_FOR_REVIEW -> BrandingHelper.getInstance().getBrandingOrPrimaryColor()
            PatientHistoryTypeTwoEntryState.IN_PREPARATION -> BrandingHelper.getInstance().getBrandingOrPrimaryColor()

        }

        // The share button needs three things: one of the three states that also use the branding
        // color, the settings flag for sharing via mobile, and the user's direct share privilege.
        // In every other case the button is set to gone, so it takes no layout space.
        if ((item.entry.state == PatientHistoryTypeTwoEntryState.SUBMITTED ||
                    item.entry.state == PatientHistoryTypeTwoEntryState.READY_FOR_REVIEW ||
                    item.entry.state == PatientHistoryTypeTwoEntryState.IN_PREPARATION) &&
            TorbeVikApplication.instance.settingsManager.isEnableShareVisitViaMobile() &&
            TorbeVikApplication.instance.settingsManager.getUserPrivileges().enableDirectShare

        ) {
            binding.ivDirectShare.setImageDrawable(
                itemView.context.getTintedDrawable(
                    R.drawable.ic_share_new,
                    BrandingHelper.getInstance().getBrandingOrPrimaryColor()
                )
            )
            binding.ivDirectShare.visible()
            // The click hands the item captured in this call to the listener's
            // onDirectShareClicked.
            binding.ivDirectShare.setOnClickListener {
                listener.onDirectShareClicked(item)
            }
        } else {
            binding.ivDirectShare.gone()
        }

        // Completed online visits show a fixed drawable with no tint. Every other state gets the
        // bubble drawable tinted with bgColor, so the bubble matches the status text.
        val resIdDrawable: Drawable? = when (item.entry.state) {
            PatientHistoryTypeTwoEntryState.COMPLETED_ONLINE_VISIT -> ContextCompat.getDrawable(
                itemView.context,
                R.drawable.ic_arrowgreen
            )
            else -> itemView.context.getTintedDrawable(R.drawable.patient_history_highlight_buble, bgColor)
        }
        binding.ivStatus.setImageDrawable(resIdDrawable)


        // Completed online and offline visits always get the clinician line, whatever the name is.
        // The third listed state gets it only when the name is non-empty. An empty result hides
        // the view.
        val infoText = when (item.entry.state) {
            PatientHistoryTypeTwoEntryState.COMPLETED_ONLINE_VISIT,
            PatientHistoryTypeTwoEntryState.OFFLINE_VISIT -> {
                itemView.context.getTytoString(
                    R.string.MY_EXAM_CELL_DOCTOR_FORMAT,
                    item.entry.clinicianName
                )
            }
            PatientHistoryTypeTwoEntryState.CONVERGE_ENCOUNTER -> {
                if (item.entry.clinicianName.isNotEmpty()) {
                    itemView.context.getTytoString(
                        R.string.MY_EXAM_CELL_DOCTOR_FORMAT,
                        item.entry.clinicianName
                    )
                } else ""
            }
            else -> ""
        }
        binding.tvInfo.text = infoText
        binding.tvInfo.setVisibleAndGone(infoText.isNotEmpty())

        // A count of 2 is passed into the amount format as the string "2". A count of zero or less
        // hides the view.
        if (item.entry.attachmentsCounter > 0) {
            binding.tvCheckupsCount.text =
                itemView.context.getTytoString(
                    R.string.MY_EXAMS_CELL_CHECKUPS_AMOUNT,
                    item.entry.attachmentsCounter.toString()
                )
            binding.tvCheckupsCount.visible()
        } else {
            binding.tvCheckupsCount.gone()
        }

        // For completed online visits, the string depends on two flags. Online and embedded gives
        // the embedded text, online alone gives the online response text, and not online gives the
        // plain response text, even if embedded is set.
        val statusString: String = when (item.entry.state) {
            PatientHistoryTypeTwoEntryState.COMPLETED_ONLINE_VISIT -> itemView.context.getTytoString(
                if (item.entry.isOnline && item.entry.isEmbeddedVisit) {
                    R.string.MY_EXAM_CELL_EMBEDDED_COMPLETED
                } else if (item.entry.isOnline) {
                    R.string.MY_EXAM_CELL_RECEIVED_RESPONSE_ONLINE
                } else R.string.MY_EXAM_CELL_RECEIVED_RESPONSE
            )
            PatientHistoryTypeTwoEntryState.OFFLINE_VISIT -> itemView.context.getTytoString(R.string.MY_EXAM_CELL_WAITING_FOR_RESPONSE)
            PatientHistoryTypeTwoEntryState.SUBMITTED -> itemView.context.getTytoString(R.string.MY_EXAM_CELL_READY_TO_BE_SENT)
            PatientHistoryTypeTwoEntryState.READY_FOR_REVIEW -> itemView.context.getTytoString(R.string.MY_EXAM_CELL_READY_TO_BE_SENT)
            PatientHistoryTypeTwoEntryState.IN_PREPARATION -> itemView.context.getTytoString(R.string.MY_EXAM_CELL_READY_TO_BE_SENT)
            PatientHistoryTypeTwoEntryState.STORED_VISIT -> itemView.context.getTytoString(R.string.MY_EXAM_CELL_STORED_LOCALLY)
            PatientHistoryTypeTwoEntryState.SHARED_WITH_GUEST -> itemView.context.getTytoString(R.string.MY_EXAM_CELL_STORED_LOCALLY)
            // Shared with an organization fills its format with the consent organization name.
            // Shared with a guest reuses the stored-locally text.
            PatientHistoryTypeTwoEntryState.SHARED_WITH_ORGANIZATION -> itemView.context.getTytoString(
                R.string.MY_EXAM_CELL_SHARED_WITH, item.entry.consentOrganizationName)
            // Published entries use a separate string when isCcm is true.
            PatientHistoryTypeTwoEntryState.PUBLISHED -> if (item.entry.isCcm) itemView.context.getTytoString(R.string.CCM_MY_EXAM_CELL_PUBLISHED_EXAM) else itemView.context.getTytoString(R.string.MY_EXAM_CELL_PUBLISHED_EXAM_NEW)
            PatientHistoryTypeTwoEntryState.CONVERGE_ENCOUNTER -> itemView.context.getTytoString(R.string.MY_EXAM_CELL_RECEIVED_RESPONSE_ONLINE)
            PatientHistoryTypeTwoEntryState.TELADOC_CONSULTATION -> itemView.context.getTytoString(R.string.MY_EXAM_CELL_RECEIVED_RESPONSE_ONLINE)
        }

        binding.tvStatus.text = statusString
        // The status text takes bgColor, so it matches the bubble in every state except completed
        // online visits, whose icon has no tint.
        binding.tvStatus.setTextColor(bgColor)
        binding.tvStatus.setVisibleAndGone(true)
    }

    /**
     * Adds the share callback on top of the base cell listener; it receives the bound item.
     */
    interface TytoHistoryCellListener : Cell.Listener<TytoHistoryItem> {
        fun onDirectShareClicked(item: TytoHistoryItem)
    }
}
