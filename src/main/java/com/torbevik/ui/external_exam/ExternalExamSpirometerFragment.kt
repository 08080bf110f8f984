/*
 * Shows the two spirometer values held in the stored exam state, either as device readings beside
 * their units or as editable manual entries, and packs them into an EEData record. `onCreate`
 * reads the mode, the error text and the two multipliers from the arguments. `restoreState` copies
 * the stored inputs, comment, gallery and relative percentages into fields and views. `initUI`
 * then lays out the input rows. On done, `onDoneAction` chooses among closing the comment editor,
 * closing the photo preview, manual validation and the invalid-results dialog, and
 * `getEEDataFromView` turns manual text into relative percentages through the multipliers.
 */
package com.torbevik.ui.external_exam

import android.os.Bundle
import android.text.InputType
import android.view.View
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.external_exam.base.EEData
import com.torbevik.ui.external_exam.base.ExternalExam
import com.torbevik.ui.external_exam.exams.SpirometerExamConfig
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.hideKeyboard
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.helper.visible

class ExternalExamSpirometerFragment : ExternalExamFragment() {
    /**
     * These stay null until `onCreate` finds arguments. `isManual == true` checks treat null as
     * device mode.
     */
    private var isManual: Boolean? = null
    private var errorMessage: String? = null
    /**
     * `getFloat` returns 0 for a missing key, and a multiplier of 0 skips the relative calculation
     * in `getEEDataFromView`.
     */
    private var multiplyPef: Float? = null
    private var multiplyFev: Float? = null
    /**
     * A missing key reads as false, which sends `onDoneAction` to the invalid-results dialog
     * unless an earlier branch matches.
     */
    private var validRelativeResults: Boolean? = null

    /**
     * Text form of the stored device inputs. Outside manual mode these are the inputs that
     * `getEEDataFromView` parses.
     */
    var result1: String = ""
    var result2: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            errorMessage = it.getString("EXTERNAL_EXAM_METRICS_ERROR")
            validRelativeResults = it.getBoolean("VALID_RELATIVE_VALUES", false)
            isManual = it.getBoolean("is_manual")
            multiplyPef = it.getFloat("multiply_pef")
            multiplyFev = it.getFloat("multiply_fev")
        }
    }

    override fun restoreState() {
        val state = externalExamStateStore?.restoreExamState()
        if (state != null) {
            result1 = state.input1.toString()
            result2 = state.input2.toString()
            // The gallery is shown only when stored items exist, but the items are handed to the
            // helper either way.
            if (state.galleryItems.isNotEmpty()) {
               showGallery(true)
            }
            itemsGalleryHelper?.addItems(state.galleryItems)

            // A null or empty comment shows the add-comment prompt instead.
            binding.tvComment.text = state.comment?.takeIf { it.isNotEmpty() } ?: getTytoString(R.string.EXAM_ADD_COMMENT)
            timestampCreated = state.timestampCreated
            // Percentages are shown only when both are stored, otherwise both fields show dashes,
            // so the two fields never disagree.
            if (state.relativeInput1 != null && state.relativeInput2 != null) {
                binding.etValue1.setText(state.relativeInput1.toString() + "%")
                binding.etValue2.setText(state.relativeInput2.toString() + "%")
            } else {
                binding.etValue1.setText("- -")
                binding.etValue2.setText("- -")
            }
        } else {
            // Without stored state the base class restores the view.
            super.restoreState()
        }
    }
    override fun initUI() {
        super.initUI()
        configureUI()
    }

    private fun configureUI(){
        val state = externalExamStateStore?.restoreExamState()
        // Rows are configured only when both inputs are stored. Otherwise the layout keeps its
        // defaults.
        if (state?.input1 != null && state.input2 != null) {
            externalExamConfig?.inputsConfig()?.let { (firstInput, secondInput) ->
                firstInput?.run {
                    binding.clValue1.visible()
                    binding.tvValue1Title.text = title
                    binding.tvValue1Title.setVisibleAndGone(title.isNotEmpty())
                    // Manual mode shows only the unit, while device mode puts the measured value
                    // in front of the unit.
                    binding.tvValue1Unit.text = if (isManual == true) unit else "${state.input1} $unit"
                    // With zero decimal places the field is limited to a whole-number keyboard.
                    if (decimalPlaces == 0) binding.etValue1.inputType = InputType.TYPE_CLASS_NUMBER
                    binding.etValue1.isEnabled = enabled
                }
                secondInput?.run {
                    binding.clValue2.visible()
                    binding.tvValue2Title.text = title
                    binding.tvValue2Title.setVisibleAndGone(title.isNotEmpty())
                    binding.tvValue2Unit.text = if (isManual == true) unit else "${state.input2} $unit"
                    if (decimalPlaces == 0) binding.etValue2.inputType = InputType.TYPE_CLASS_NUMBER
                    binding.etValue2.isEnabled = enabled
                }
            }
        }
        // The link to the external app and the footnote appear only when pairing is enabled in
        // settings.
        if(TorbeVikApplication.instance.settingsController.isSpirometerPairingEnabled){
            if (isManual == true) {
                binding.tvGoToMir.visible()
                binding.tvGoToMir.onClick { openMirApp() }
            } else {
                binding.tvFootnote.visible()
            }
        }
        // A null `isManual` keeps the image row unless `showAddImageIcon` is false.
        if (isManual == false || !showAddImageIcon) binding.clAddImage.gone()
    }

    private fun openMirApp(){
        (activity as ExternalExamActivity).presenter.showOpenMirAppDialog()
    }

    override fun hasValidateData(updateUi: Boolean): Boolean {
        val state = externalExamStateStore?.restoreExamState()
        // Device readings with both inputs pass without checking the fields. Manual mode or
        // missing inputs fall back to the base validation.
        return if (state?.input1 != null && state.input2 != null && isManual != true) true 
        else super.hasValidateData(updateUi)
    }

    override fun onDoneAction(): Boolean {
        hideKeyboard()
        // State is saved before any branch runs, so every exit keeps the current values.
        saveState()
        return when {
            binding.clEditComment.visibility == View.VISIBLE -> {
                applyComment()
                true
            }

            binding.clPhotoPreview.visibility == View.VISIBLE -> {
                hidePhotoPreview()
                true
            }

            // In manual mode a failed validation ends here. A passing one continues to the
            // relative-results check.
            isManual == true && !validateAndApplyExternalExamData() -> {
                TytoLogger.d(TytoModule.TytoModuleOfflineVisit, "ExternalExamSpirometerFragment.validateAndApplyExternalExamData: Validation Error")
                true
            }
            validRelativeResults == false -> {
                (activity as ExternalExamActivity).presenter.showSpirometerInvalidResults(errorMessage ?: "")
                TytoLogger.d(TytoModule.TytoModuleOfflineVisit, "ExternalExamSpirometerFragment.showSpirometerInvalidResults()")
                true
            }
            else -> {
                // Returns true when validation fails and false when it succeeds.
                !validateAndApplyExternalExamData()
            }
        }
    }

    override fun getEEDataFromView(): EEData {
        val state = externalExamStateStore?.restoreExamState()
        var input1 = result1
        var input2 = result2
        // The stored percentages are kept whenever a manual value does not parse or its multiplier
        // is not positive.
        var relativeInput1 = state?.relativeInput1
        var relativeInput2 = state?.relativeInput2

        if (isManual == true) {
            input1 = binding.etValue1.text.toString()
            input2 = binding.etValue2.text.toString()
            // Relative results are the entered values as a percentage of the given multipliers
            if (input1.toFloatOrNull() != null && multiplyPef != null && multiplyPef!! > 0) {
                // For example, an entry of 333 with `multiplyPef` 400 gives 0.8325 × 100 = 83.25,
                // which `toInt` truncates to 83 before `normalizeValues`.
                relativeInput1 = SpirometerExamConfig.normalizeValues(((input1.toFloat() / multiplyPef!!) * 100).toInt())
            }

            if (input2.toFloatOrNull() != null && multiplyFev != null && multiplyFev!! > 0) {
                relativeInput2 = SpirometerExamConfig.normalizeValues(((input2.toFloat() / multiplyFev!!) * 100).toInt())
            }
        }

        val type = externalExamConfig?.eeType() ?: ""
        val unit = externalExamConfig?.eeUnit()
        val unit2 = externalExamConfig?.eeSecondUnitOrEmpty()
        val localizedUnit = externalExamConfig?.eeLocalizedUnit()
        val localizedUnit2 = externalExamConfig?.eeLocalizedSecondUnitOrEmpty()
        val inputConfig1 = externalExamConfig?.inputsConfig()?.first
        val inputConfig2 = externalExamConfig?.inputsConfig()?.second
        val parsedInput1 = ExternalExam.parseFloat(input1, inputConfig1)
        val parsedInput2 = ExternalExam.parseFloat(input2, inputConfig2)
        val comment = this.comment
        val galleryItems = itemsGalleryHelper?.getAllItems() ?: listOf()
        // A zero creation time marks a new record, so the current time is used; otherwise the
        // original time is kept.
        val timestamp = if (timestampCreated == 0L) System.currentTimeMillis() else timestampCreated
        val timestampEdited = System.currentTimeMillis()
        // The record is always marked as not edited.
        val isEdited = false
        return EEData(externalExamId, type, unit, unit2, parsedInput1, parsedInput2,
            relativeInput1, relativeInput2, comment, galleryItems, timestamp, timestampEdited, isEdited, localizedUnit, localizedUnit2, state?.spirometerAdditionalData)
    }

}
