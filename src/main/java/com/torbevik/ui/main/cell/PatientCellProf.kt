/*
 * Binds a PatientCellProfModel into a selectable professional patient row. The row shows an
 * avatar, the name and external id with optional highlighting, the age, an options button and a
 * visit-consent badge. When the model or its entry is missing, the text fields fall back to empty
 * strings and the avatar is left unchanged. Tapping the row reports a selection with true, and
 * tapping the options icon asks the listener for an options menu. getVisitConsentStatus maps the
 * entry's consent status to the badge's icon, text and tint, or returns null to hide the badge.
 */
package com.torbevik.ui.main.cell

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.ViewItemPatientBinding
import com.torbevik.domain.models.PatientVisitConsentStatus
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.ccm.dashboard.patient.PatientAvatarBuilder
import com.torbevik.ui.helper.colorSetAlphaComponent
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.getYearsBetweenDates
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.setHighlightedText
import com.torbevik.ui.helper.visible
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.ui.widget.celladapter.select.SelectableCell

import androidx.core.content.ContextCompat

import java.util.Date

class PatientCellProf(private val binding: ViewItemPatientBinding) : SelectableCell<PatientCellProfModel, ViewItemPatientBinding, PatientCellProf.PatientCellListener>(binding) {

    override fun bindView() {
        binding.run {
            val patientEntry = item?.patientEntry
            // The avatar is replaced only when an entry exists. Otherwise the previous drawable
            // stays.
            if (patientEntry != null) {
                // Show avatar
                val context = itemView.context
                val drawable = PatientAvatarBuilder(context)
                    .build(patientEntry.dateOfBirth, patientEntry.sex)
                patientItemAvatar.setImageDrawable(drawable)
            }

            // Show Name
            val textToHighlight = textToHighlight
            if (!textToHighlight.isNullOrEmpty()) {
                setHighlightedText(patientEntry?.fullName ?: "", textToHighlight, patientItemName, true)
            } else {
                patientItemName.text = patientEntry?.fullName ?: ""
            }
            patientItemName.requestLayout()
            clNameAge.requestLayout()
            // Unlike PatientCell, the id and age are always shown here, with no mode check.
            tvPatientId.visibility = View.VISIBLE
            tvAge.visibility = View.VISIBLE

            // Show Id and age
            val patientId = patientEntry?.externalId ?: ""
            if (!textToHighlight.isNullOrEmpty()) {
                setHighlightedText(patientId, textToHighlight, tvPatientId, false)
            } else {
                tvPatientId.text = patientId
            }
            val dateOfBirth = patientEntry?.dateOfBirth
            // A patient aged 7 gets "(7y)". With no birth date the label is set to an empty
            // string.
            val age = if (dateOfBirth != null) "(${getYearsBetweenDates(dateOfBirth, Date())}y)" else ""
            tvAge.text = age
            tvAge.requestLayout()


            tvPatientId.requestLayout()
            clPatientId.requestLayout()
            ivShowOptionsBtn.apply {
                // The button is shown only when the settings flag is on and the patient is
                // virtual. A missing entry counts as not virtual.
                if (TorbeVikApplication.instance.settingsController.enableQuickCreateVisitWithLastProvider()
                        && (patientEntry?.isVirtual ?: false)
                ) {
                    visible()
                } else {
                    gone()
                }
                // The handler is attached whatever the visibility, but a GONE button cannot be
                // tapped.
                onClick {
                    listener?.onOptionsMenuClick(item!!)
                }
            }
            root.onClick {
                // The row always passes true, so it never reports a deselection itself.
                listener?.onPatientSelected(item!!, true)
            }
            // A null result hides the whole badge container.
            val mStatus = getVisitConsentStatus(root.context, item)
            if (mStatus != null) {
                llVisitConsentStatus.visible()
                ivVisitConsentStatus.setImageResource(mStatus.statusIcon)
                tvVisitConsentStatus.text = mStatus.statusText
                llVisitConsentStatus.backgroundTintList = ColorStateList.valueOf(mStatus.statusColor)
            } else {
                llVisitConsentStatus.gone()
            }
            BrandingHelper.getInstance().applyBranding(root)
        }

    }

    interface PatientCellListener : Cell.Listener<PatientCellProfModel> {
        fun onOptionsMenuClick(model: PatientCellProfModel)
        fun onPatientSelected(model: PatientCellProfModel, isSelected: Boolean)
    }

    /**
     * Returns null when the context or model is missing or showPatientConsentStatus is false.
     * Otherwise the when, which as an expression must cover every enum value plus null, chooses
     * the result. CREATED, DECLINED and a missing status give the consent-required badge. SENT
     * gives the consent-sent badge with the waiting icon. APPROVED gives null, so an approved
     * patient shows no badge.
     */
    private fun getVisitConsentStatus(context: Context?, model: PatientCellProfModel?): PatientCellProfVisitConsentUiModel? {
        if (context != null && model != null && model.showPatientConsentStatus) {
            with(model.patientEntry) {
                return when (this.visitConsentStatus) {
                    // The tint is primary_tyto_purple passed through colorSetAlphaComponent with
                    // 0.15f, while SENT uses black_10 directly.
                    PatientVisitConsentStatus.CREATED, PatientVisitConsentStatus.DECLINED, null -> PatientCellProfVisitConsentUiModel(getTytoString(R.string.PRO_CONSENT_REQUIRED), R.drawable.ic_clinician_dashboard_status_sent, ContextCompat.getColor(context, R.color.primary_tyto_purple).colorSetAlphaComponent(0.15f))
                    PatientVisitConsentStatus.SENT -> PatientCellProfVisitConsentUiModel(getTytoString(R.string.PRO_HOME_STATUS_CONSENT_SENT), R.drawable.ic_clinician_dashboard_status_waiting, ContextCompat.getColor(context, R.color.black_10))
                    PatientVisitConsentStatus.APPROVED -> null
                }
            }
        } else {
            return null
        }
    }

}
