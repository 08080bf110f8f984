/*
 * Drives the blood pressure variant of an external exam screen: it hides the generic inputs and
 * hands entry, validation, saved-state restore and OCR-filled values to a BloodPressureResultView.
 * initResults must run first, because it gives the view the exam config, the user's blood pressure
 * categories and the highest rank from the arguments. Each action from the view enables the done
 * button and can log the active category. OCR values go into the view through processOcrResult,
 * and reportOcrResultAnalytics later compares the fields with ocrResults to detect user edits.
 */
package com.torbevik.ui.external_exam

import android.widget.EditText
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsActionNameStub
import com.torbevik.domain.interfaces.AnalyticsExtraParamNameStub
import com.torbevik.domain.models.BloodPressureCategory
import com.torbevik.domain.models.CheckupType
import com.torbevik.ui.base.dialog.bullets.BulletsDialog
import com.torbevik.ui.external_exam.base.EEData
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.helper.showKeyboard
import com.torbevik.ui.helper.visible
import com.torbevik.ui.widget.BloodPressureResultView
import com.torbevik.utils.BulletTextFormatter

class ExternalExamBloodPressureFragment: ExternalExamFragment() {

    /**
     * Last category reported by logBloodPressureCategory, kept so that repeated view actions with
     * an unchanged category are not reported twice; only this class can write it.
     */
    var lastLoggedCategory: BloodPressureCategory? = null
        private set

    override fun initResults() {
        binding.clInputs.gone()
        binding.bpContainer.visible()
        binding.bpContainer.setExamConfiguration(externalExamConfig)
        val bpCategories = TorbeVikApplication.instance.settingsManager.getUserParams().bloodPressureCategories
        // The argument arrives as a string, and toBoolean gives true only for "true" in any letter
        // case, so a missing or other value shows the guidelines.
        val hideGuidelines = this.arguments?.getString("hide_guidelines")?.toBoolean() ?: false
        binding.bpContainer.setBloodPressureCategories(bpCategories, hideGuidelines)

        // Highest BP category rank passed in the arguments (category_rank), if any
        val highestRankFromOcrResultOrDb = this.arguments
            ?.getString("category_rank")
            ?.toIntOrNull()
        // Stays null when the argument is missing or not an integer, and logBloodPressureCategory
        // then reports the reading as the first one.
        binding.bpContainer.highestRank = highestRankFromOcrResultOrDb

        this.binding.bpContainer.setAction {
            updateDoneButton(true)
            // A null or empty category list still enables the done button but skips category
            // analytics.
            if (bpCategories?.categories?.isNotEmpty() == true) {
                logBloodPressureCategory()
            }
        }
        this.binding.bpContainer.setShowDisclaimersCallback { disclaimers ->
            showDisclaimersDialog(disclaimers)
        }
        this.binding.tvFootnote.setVisibleAndGone(false)
    }

    override fun onOcrDialogDismissed(wasImageTaken: Boolean) {
        // Without a captured image the fields are cleared, but focus still moves to the systolic
        // field.
        if (!wasImageTaken) {
            resetInputFields()
        }
        // The dialog can be dismissed after the fragment is detached, and binding access and the
        // keyboard both need an attached fragment.
        if (!isAdded)
            return
        binding.bpContainer.findViewById<EditText>(R.id.systolic_value).run {
            requestFocus()
            this@ExternalExamBloodPressureFragment.showKeyboard(this)
        }
    }

    override fun resetInputFields() {
        if (!isAdded)
            return
        val systolicEditText = binding.bpContainer.findViewById<EditText>(R.id.systolic_value)
        val diastolicEditText = binding.bpContainer.findViewById<EditText>(R.id.diastolic_value)
        val pulseEditText = binding.bpContainer.findViewById<EditText>(R.id.pulse_value)
        // When nothing was typed, the method returns early and the gallery images are kept.
        if (systolicEditText.text.isEmpty() &&
            diastolicEditText.text.isEmpty() &&
            pulseEditText.text.isEmpty()
        ) {
            return
        }

        systolicEditText.setText("")
        diastolicEditText.setText("")
        pulseEditText.setText("")
        itemsGalleryHelper?.removeImages()
    }

    override fun processOcrResult(checkupType: String, result: Map<String, String>) {
        // Only the "BLOOD_PRESSURE" type is handled; results for any other checkup type are
        // ignored.
        when (checkupType) {
            "BLOOD_PRESSURE" -> {
                // Systolic and diastolic are parsed to Float, so non-numeric text becomes null;
                // pulse is passed on as the raw string.
                val bloodPressureResults = BloodPressureResultView.BloodPressureResults(
                    result["sys"]?.toFloatOrNull(),
                    result["dia"]?.toFloatOrNull(),
                    result["pulse"],
                )
                binding.bpContainer.setData(bloodPressureResults)
            }
        }
    }

    override fun reportOcrResultAnalytics() {
        // Returns when there is no OCR result or when all three fields match their OCR strings
        // exactly; because the match is on text, any difference in string form counts as an edit
        // and is reported.
        if (ocrResults.isNullOrEmpty() ||

            (binding.bpContainer.findViewById<EditText>(R.id.systolic_value).text.toString() == ocrResults?.get("sys") &&
                    binding.bpContainer.findViewById<EditText>(R.id.diastolic_value).text.toString() == ocrResults?.get("dia") &&
                    binding.bpContainer.findViewById<EditText>(R.id.pulse_value).text.toString() == ocrResults?.get("pulse"))
        ) // if ocr result exists and at least one field was changed
            return

        // A null exam type or unmapped checkup type gives a null value, which toString turns into
        // the text "null".
        TorbeVikApplication.instance.analyticsReporter.analyticsImpression(
            category = AnalyticsCategoryNames.OCR_FLOW,
            actionName = AnalyticsActionNames.EDIT_OCR_RESULT,
            screenName = getAnalyticsScreenName(),
            mapOf(
                AnalyticsExtraParamNames.TYTO_CHECKCKUP_TYPE to CheckupType.toCheckupTypeForAnalytics(
                    externalExamConfig?.eeType()
                )?.value.toString()
            )
        )
    }

    /**
     * The parent's EEData is passed through the view, which adds the blood pressure values to it.
     */
    override fun getEEDataFromView(): EEData =
        binding.bpContainer.updateDataFromView(super.getEEDataFromView())

    override fun restoreState() {
        super.restoreState()
        // input1 maps to systolic, input2 to diastolic and the stored pulse to heart rate; with no
        // saved state, all three are null.
        val eeData = externalExamStateStore?.restoreExamState()
        val bloodPressureResults = BloodPressureResultView.BloodPressureResults(
            sys = eeData?.input1,
            dia = eeData?.input2,
            heartRate = eeData?.bloodPressureAdditionalData?.pulse)
        binding.bpContainer.setData(bloodPressureResults)
    }

    override fun onDestroyView() {
        binding.bpContainer.removeListeners()
        super.onDestroyView()
    }

    override fun hasResultsEntered(): Boolean {
        return binding.bpContainer.hasResultsEntered()
    }

    override fun validateInputs(updateUi: Boolean): Boolean {
        // Errors come back as text, and empty text means valid; with updateUi false, only the
        // result is returned and the error label is left unchanged.
        val errors = binding.bpContainer.validateInputs(updateUi)
        if (updateUi) {
            binding.tvErrors.setVisibleAndGone(errors.isNotEmpty())
            binding.tvErrors.text = errors
        }
        return errors.isEmpty()
    }

    private fun showDisclaimersDialog(disclaimers: List<String>) {
        // Without a context, neither the dialog nor its impression event happens.
        context?.let { context ->
            val screenName = AnalyticsScreenNames.BP_CATEGORIES_DISCLAIMERS_DIALOG
            TorbeVikApplication.instance.analyticsReporter.analyticsDialogImpression(
                dialogName = screenName,
                parentScreenName = getAnalyticsScreenName(),
            )

            val dialog = BulletsDialog(
                context = context,
                title = getTytoString(R.string.INSIGHTS_IMPORTANT_USAGE_INFORMATION),
                text = BulletTextFormatter.format(context, disclaimers, addAdditionalLine = false),
                doneText = getTytoString(R.string.FEATURE_DISCLAIMER_GOT_IT),
                onDoneAction = {
                    TorbeVikApplication.instance.analyticsReporter.analyticsDialogClick(
                        actionName = AnalyticsActionNames.GOT_IT,
                        dialogName = screenName,
                        parentScreenName = getAnalyticsScreenName(),
                    )
                }
            )
            // Back presses and outside touches do not close the dialog, so the user leaves through
            // the done action, which logs the GOT_IT click.
            dialog.setCancelable(false)
            dialog.show()
        }
    }

    private fun logBloodPressureCategory() {
        // A null active category logs nothing and leaves lastLoggedCategory unchanged.
        val category = binding.bpContainer.activeCategory ?: return
        // skip reporting if same category has been selected
        if (lastLoggedCategory == category) {
            return
        }

        // calculate the highest existing category rank
        val bpContainerRank = binding.bpContainer.highestRank
        val bpIsFirstRecording = bpContainerRank == null
        // Example: stored rank 2 and category rank 3 give 3; a null category rank keeps 2; with no
        // stored rank the category's own rank is used, which may be null.
        val bpHighestCategory = bpContainerRank?.let { maxOf(bpContainerRank, category.rank ?: bpContainerRank) } ?: run {
            category.rank // first time -> use current value
        }
        // calculate the highest existing category report value
        val bpCategories = TorbeVikApplication.instance.settingsManager.getUserParams().bloodPressureCategories
        // Looks up the title of the category with the highest rank, falling back to an empty
        // string if no rank matches.
        val bpHighestCategoryAnalyticsName = bpCategories?.categories?.firstOrNull { it.rank == bpHighestCategory }?.title ?: ""

        TorbeVikApplication.instance.analyticsReporter.analyticsImpression(
            category = AnalyticsCategoryNames.EXTERNAL_EXAMS_HOME,
            actionName = AnalyticsActionNameStub(category.getAnalyticsKey()),
            screenName = getAnalyticsScreenName(),
            mapOf(
                AnalyticsExtraParamNameStub("isFirst") to bpIsFirstRecording.toString(),
                AnalyticsExtraParamNameStub("HighestBPCategory") to bpHighestCategoryAnalyticsName
            )
        )
        // Set only after the report is sent, so the same category is skipped on the next action.
        lastLoggedCategory = category
    }
}
