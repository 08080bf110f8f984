/*
 * Builds the bulleted blood pressure instructions for the guidelines screen and reports a click
 * before moving to the next step. The instruction list depends on the step's openManualScreen
 * flag, which is read again on every access of instructionText. Formatting into a spannable is
 * done by BulletTextFormatter using the injected context.
 */
package com.torbevik.ui.exam.blood_pressure

import android.text.SpannableStringBuilder

import com.torbevik.R
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.steps.offline.BloodPressureGuidelinesStep
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.router.ContextProvider
import com.torbevik.utils.BulletTextFormatter

import javax.inject.Inject

class BloodPressureGuidelinesPresenter :
    NavigationStepPresenter<BloodPressureGuidelinesPresenter.View,
            BloodPressureGuidelinesStep>() {

    interface View : NavigationStepView

    @Inject
    lateinit var contextProvider: ContextProvider

    val instructionText: SpannableStringBuilder
        get() {
            // Three bullets always appear. The cuff-placement bullet is inserted as the second
            // item only for manual or OCR entry, so the list holds three or four items.
            val sb = mutableListOf<String>()
            sb += getTytoString(R.string.BP_INSTRUCTION_REST_ARM)
            if (isManualOrOcr()) {
                sb += getTytoString(R.string.BP_INSTRUCTION_PLACE_CUFF)
            }
            sb += getTytoString(R.string.BP_INSTRUCTION_CALM_ENVIRONMENT)
            sb += getTytoString(R.string.BP_INSTRUCTION_MULTIPLE_READINGS)

            return BulletTextFormatter.format(contextProvider.context, sb,false)
        }

    //E.g. manual entry, ocr
    private fun isManualOrOcr(): Boolean {
        // A missing step counts as not manual, so the cuff bullet is left out.
        return step?.openManualScreen ?: false
    }

    val analyticsScreenName: AnalyticsScreenNames
        get() = AnalyticsScreenNames.BLOOD_PRESSURE_GUIDELINES

    /**
     * Logs the click under the CCM category with this screen's name, then advances through the
     * base presenter.
     */
    override fun next() {
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.CCM,
            AnalyticsActionNames.NEXT,
            analyticsScreenName
        )
        super.next()
    }
}
