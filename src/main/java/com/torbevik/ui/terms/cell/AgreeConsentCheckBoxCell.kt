/*
 * Shows a program consent as a row whose title joins an optional patient name with the program
 * name. Tapping the checkbox layout flips and stores agreed, redraws the box, notifies the
 * listener and then sends an analytics event through the application-wide reporter. A separate
 * text view forwards taps to the listener's terms-of-use callback.
 */
package com.torbevik.ui.terms.cell

import com.torbevik.R
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.ItemAgreeConsentCheckboxBinding
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.terms.model.AgreeConsent
import com.torbevik.ui.widget.celladapter.Cell

class AgreeConsentCheckBoxCell(private val binding: ItemAgreeConsentCheckboxBinding) :
    Cell<AgreeConsent, ItemAgreeConsentCheckboxBinding, AgreeConsentCellListener>(binding) {

    init {
        binding.cbLayout.onClick {
            // Redraws and stores the flag before notifying, so the listener reads the new value;
            // tracking runs last.
            val agreed = !(item?.agreed ?: false)
            check(agreed)
            item?.agreed = agreed
            item?.let { listener?.onAgreeCheckboxClicked(it) }
            trackProgram(agreed)
        }
        binding.tvTermsOfUse.onClick {
            item?.let { listener?.openTermsOfUse(it) }
        }
    }

    override fun bindView() {
        // With no program name, a localized default title is used.
        val programName = item?.programName ?: itemView.context.getTytoString(R.string.HOME_MONITORING_PROGRAMS_CELL_TITLE)
        // For example, patientName "P" and programName null give the title "P - " followed by the
        // default title. With no patient name there is no prefix or dash.
        val patientNamePrefix = item?.let { item -> if (item.patientName != null) "${item.patientName} - " else "" } ?: ""
        val fullProgramName = "$patientNamePrefix$programName"
        binding.tvAgreeText.setText(itemView.context.getTytoString(R.string.HOME_MONITORING_PROGRAMS_CELL_CONFIRM_TEXT))
        binding.tvAgreeTitle.setText(fullProgramName)
        binding.tvAgreeDescription.setText(item?.agreement)
        check(item?.agreed ?: false)
        BrandingHelper.getInstance().applyBranding(itemView)
    }

    /**
     * The checked state shows a check icon with branding applied and a background tinted with the
     * brand or primary color. The unchecked state clears the image and the tint.
     */
    private fun check(checked: Boolean) {
        val brandingHelper = BrandingHelper.getInstance()
        if (checked) {
            binding.ivAgreeCheck.setImageResource(R.drawable.ic_check_18dp)
            brandingHelper.applyBranding(binding.ivAgreeCheck)
            binding.ivAgreeCheck.setBackgroundResource(R.drawable.ic_check_box_selected_background)
            brandingHelper.setBackgroundTint(binding.ivAgreeCheck, brandingHelper.getBrandingOrPrimaryColor())
        } else {
            binding.ivAgreeCheck.setImageBitmap(null)
            binding.ivAgreeCheck.setBackgroundResource(R.drawable.ic_check_box_not_selected_background)
            binding.ivAgreeCheck.backgroundTintList = null
        }
    }

    /**
     * Missing item fields become empty strings, and SELECTED is sent as "true" or "false".
     */
    private fun trackProgram(isChecked: Boolean) {
        val programName = item?.programName ?: ""
        val programId = item?.consentId?.toString() ?: ""
        val additionalData = mapOf<IAnalyticsExtraParamNames, String>(
            AnalyticsExtraParamNames.PROGRAM_NAME to programName,
            AnalyticsExtraParamNames.PROGRAM_ID to programId,
            AnalyticsExtraParamNames.SELECTED to isChecked.toString()
        )
        TorbeVikApplication.instance.analyticsReporter.trackInfo(
            AnalyticsCategoryNames.HOME_MONITORING,
            AnalyticsActionNames.RPM_PROGRAM,
            "Select",
            AnalyticsScreenNames.HOME_MONITORING_PROGRAM_CONSENT,
            null,
            additionalData
        )
    }
}
