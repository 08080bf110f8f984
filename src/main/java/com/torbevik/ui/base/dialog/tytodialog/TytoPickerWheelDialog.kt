/*
 * Shows a dialog of up to three number wheels so the user can pick a height (feet and inches, or
 * centimetres), a weight (whole units plus one decimal digit, in pounds or kilograms) or an
 * ethnicity, and passes the choice back through onDataAddedCallback. The constructor wraps the
 * wheel layout in the shared template, wires the buttons, then fills the wheels for the chosen
 * PickerDialogType. Each wheel holds index positions 0..n, and its displayedValues array gives the
 * text for each one. On Add, the selected text is parsed back into numbers, put into a string map,
 * reported to analytics, and the dialog is dismissed.
 */
package com.torbevik.ui.base.dialog.tytodialog

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.DialogCustomTemplateBinding
import com.torbevik.databinding.DialogPickerWheelBinding
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.models.EthnicityType
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.setVisibleAndGone

/**
 * Callers pass defaultValues to preselect wheels. A key that is missing, or a value that matches
 * no entry, leaves the built-in starting position in place. The callback gets a map only when the
 * selection parses; Cancel never calls it.
 */
class TytoPickerWheelDialog(
    context: Context,
    private val pickerDialogType: PickerDialogType,
    private val defaultValues: Map<String, String>?,
    private val parentScreenName: IAnalyticsScreenNames? = null,
    private val forceLtr: Boolean = false,
    private val onDataAddedCallback: (Map<String, String>) -> Unit
): AlertDialog(context, R.style.TytoAlertDialogStyle) {

    /**
     * The wheel layout is created first, then placed inside the template's tytoContent, so
     * branding is applied only to the wheel part.
     */
    private val binding = DialogPickerWheelBinding.inflate(LayoutInflater.from(context))
    private val dialogBinding = DialogCustomTemplateBinding.inflate(LayoutInflater.from(context)).apply {
        tytoContent.addView(binding.root)
        BrandingHelper.getInstance().applyBranding(binding.root)
    }

    /**
     * The dialog cannot be closed by Back or an outside tap, so it ends only through Add or
     * Cancel. Both of these dismiss it.
     */
    init {
        setView(dialogBinding.root)
        setCancelable(false)
        setupButtons()
        setupPickers()
        // Applied after setup, so it mirrors the whole picker row for right-to-left locales. The
        // height and weight setups also set left-to-right on the first two wheels individually.
        if (forceLtr) {
            binding.pickerLayout.layoutDirection = View.LAYOUT_DIRECTION_LTR
        }
    }

    private fun setupPickers() {
        when(pickerDialogType) {
            PickerDialogType.IMPERIAL_HEIGHT -> { setupPickerForImperialHeight() }
            PickerDialogType.METRIC_HEIGHT -> { setupPickerForMetricHeight() }
            PickerDialogType.ETHNICITY -> { setupPickerForEthnicity() }
            PickerDialogType.IMPERIAL_WEIGHT -> { setupPickerForImperialWeight() }
            PickerDialogType.METRIC_WEIGHT -> { setupPickerForMetricWeight() }
        }
    }

    /**
     * Wheel one runs 1..8 ft at indices 0..7, and wheel two runs 0..11 in. Index 2 shows "3", so
     * with no usable default the picker opens at 3 ft 0 in.
     */
    private fun setupPickerForImperialHeight() {
        with(binding.npWheelOne) {
            val valuesArray = Array(MAX_HEIGHT_FT - MIN_HEIGHT_FT + 1) { "${it + MIN_HEIGHT_FT}" }
            minValue = 0
            maxValue = (MAX_HEIGHT_FT - MIN_HEIGHT_FT)
            displayedValues = valuesArray
            value = 2
            // The default is matched as text against the shown strings, so "5" selects index 4,
            // while "05" or "5.0" match nothing and are ignored.
            defaultValues?.get("HEIGHT_MAJOR")?.let {
                val defaultValueIndex = valuesArray.indexOf(it)
                if (defaultValueIndex >= 0) {
                    value = defaultValueIndex
                }
            }
        }
        with(binding.npWheelTwo) {
            val valuesArray = Array(MAX_HEIGHT_IN - MIN_HEIGHT_IN + 1) {"${it + MIN_HEIGHT_IN}" }
            minValue = 0
            maxValue = (MAX_HEIGHT_IN - MIN_HEIGHT_IN)
            displayedValues = valuesArray
            value = 0
            defaultValues?.get("HEIGHT_MINOR")?.let {
                val defaultValueIndex = valuesArray.indexOf(it)
                if (defaultValueIndex >= 0) {
                    value = defaultValueIndex
                }
            }
        }
        binding.npWheelOne.layoutDirection = ViewGroup.LAYOUT_DIRECTION_LTR
        binding.npWheelTwo.layoutDirection = ViewGroup.LAYOUT_DIRECTION_LTR
        // Wheel three only shows a unit label here, so it is given a single entry.
        binding.npWheelThree.displayedValues = arrayOf(getTytoString(R.string.SPIROMETRY_ENTER_DATA_FT_IN_INPUT))
    }

    /**
     * One wheel covers 30..272 cm. Starting index 70 is 30 + 70 = 100 cm.
     */
    private fun setupPickerForMetricHeight() {
        with(binding.npWheelOne) {
            val valuesArray = Array(MAX_HEIGHT_CM - MIN_HEIGHT_CM + 1) { "${it + MIN_HEIGHT_CM}" }
            minValue = 0
            maxValue = (MAX_HEIGHT_CM - MIN_HEIGHT_CM)
            displayedValues = valuesArray
            value = 70
            // The default comes in two parts and is rebuilt as major * 100 + minor. For example, 1
            // and 75 give "175", which is index 145. Both parts must parse as integers, or the 100
            // cm start is kept.
            defaultValues?.get("HEIGHT_MAJOR")?.toIntOrNull()?.let { major ->
                defaultValues?.get("HEIGHT_MINOR")?.toIntOrNull()?.let { minor ->
                    val defaultValueIndex = valuesArray.indexOf("${major * 100 + minor}")
                    if (defaultValueIndex >= 0) {
                        value = defaultValueIndex
                    }
                }
            }
        }
        // Wheel two becomes the "cm" label, and wheel three is hidden because metric height needs
        // no second number.
        binding.npWheelTwo.displayedValues = arrayOf(getTytoString(R.string.SPIROMETRY_ENTER_DATA_CM_INPUT))
        binding.npWheelThree.gone()
    }

    /**
     * Wheel positions follow the order of EthnicityType.allEthnicityTypes, and each is labelled
     * with its localized text. The default is matched against the enum name, not the label.
     */
    private fun setupPickerForEthnicity() {
        val ethnictyOptions = EthnicityType.allEthnicityTypes
        with(binding.npWheelOne) {
            minValue = 0
            maxValue = ethnictyOptions.size - 1
            displayedValues = ethnictyOptions.map { getTytoString(it.localizedTextId) }.toTypedArray()
            defaultValues?.get("ETHNICITY")?.let {
                val defaultValueIndex = ethnictyOptions.indexOfFirst { value -> value.name == it }
                if (defaultValueIndex >= 0) {
                    value = defaultValueIndex
                }
            }
        }
        // Only one wheel is used for ethnicity.
        binding.npWheelTwo.gone()
        binding.npWheelThree.gone()
    }

    /**
     * Whole pounds run 1..660. The tenths wheel shows ".0"..".9" through the "." prefix.
     * indexOfValue turns 120 lb into start index 119.
     */
    private fun setupPickerForImperialWeight() {
        setupPickerWithTwoWheelsAndUnits(
            maxMajor = MAX_WEIGHT_LBS,
            minMajor = MIN_WEIGHT_LBS,
            defaultMajorStr = "WEIGHT_MAJOR",
            addBeforeMajorStr = "",
            addAfterMajorStr = "",
            maxMinor = MAX_WEIGHT_LBS_FRAC,
            minMinor = MIN_WEIGHT_LBS_FRAC,
            defaultMinorStr = "WEIGHT_MINOR",
            addBeforeMinorStr = ".",
            addAfterMinorStr = "",
            unitString = getTytoString(R.string.HEIGHT_AND_WEIGHT_ENTER_DATA_LBS_INPUT),
            setMajorValueIndex = indexOfValue(value = 120, min = MIN_WEIGHT_LBS, max = MAX_WEIGHT_LBS),
        )
    }

    /**
     * Whole kilograms run 1..300, with the same ".0"..".9" tenths wheel. The start index 49 is 50
     * kg.
     */
    private fun setupPickerForMetricWeight() {
        setupPickerWithTwoWheelsAndUnits(
            maxMajor = MAX_WEIGHT_KG,
            minMajor = MIN_WEIGHT_KG,
            defaultMajorStr = "WEIGHT_MAJOR",
            addBeforeMajorStr = "",
            addAfterMajorStr = "",
            maxMinor = MAX_WEIGHT_GR,
            minMinor = MIN_WEIGHT_GR,
            defaultMinorStr = "WEIGHT_MINOR",
            addBeforeMinorStr = ".",
            addAfterMinorStr = "",
            unitString = getTytoString(R.string.HEIGHT_AND_WEIGHT_ENTER_DATA_KG_INPUT),
            setMajorValueIndex = indexOfValue(value = 50, min = MIN_WEIGHT_KG, max = MAX_WEIGHT_KG),
        )
    }

    /**
     * Shared setup for the weight pickers. Wheel one holds the whole part, wheel two the
     * fractional part, and wheel three the unit label. If no start index is passed, the wheel
     * starts at position 0, which is the minimum value.
     */
    private fun setupPickerWithTwoWheelsAndUnits(
        maxMajor: Int,
        minMajor: Int,
        defaultMajorStr: String,
        addBeforeMajorStr: String,
        addAfterMajorStr: String,
        maxMinor: Int,
        minMinor: Int,
        defaultMinorStr: String,
        addBeforeMinorStr: String,
        addAfterMinorStr: String,
        unitString: String,
        setMajorValueIndex: Int? = null,
        setMinorValueIndex: Int? = null,
    ) {
        setupMajorWheel(
            max = maxMajor,
            min = minMajor,
            defaultKey = defaultMajorStr,
            addBeforeMajorStr = addBeforeMajorStr,
            addAfterMajorStr = addAfterMajorStr,
            setValueIndex = setMajorValueIndex
        )
        setupMinorWheel(
            max = maxMinor,
            min = minMinor,
            defaultKey = defaultMinorStr,
            addBeforeMinorStr = addBeforeMinorStr,
            addAfterMinorStr = addAfterMinorStr,
            setValueIndex = setMinorValueIndex
        )
        // Keeps the number wheels in left-to-right order, so "120" and ".5" stay in that order
        // under a right-to-left layout.
        binding.npWheelOne.layoutDirection = ViewGroup.LAYOUT_DIRECTION_LTR
        binding.npWheelTwo.layoutDirection = ViewGroup.LAYOUT_DIRECTION_LTR
        binding.npWheelThree.displayedValues = arrayOf(unitString)
    }

    /**
     * Each entry is prefix + number + suffix. The default is wrapped the same way before lookup,
     * so a plain "72" default matches the entry shown as "72".
     */
    private fun setupMajorWheel(
        max: Int,
        min: Int,
        defaultKey: String,
        addBeforeMajorStr: String,
        addAfterMajorStr: String,
        setValueIndex: Int? = null,
    ) {
        with(binding.npWheelOne) {
            // With min 1 and max 660, this builds 660 strings, "1" at index 0 through "660" at
            // index 659.
            val valuesArray = Array(max - min + 1) { "$addBeforeMajorStr${it + min}$addAfterMajorStr" }
            minValue = 0
            maxValue = (max - min)
            displayedValues = valuesArray
            // The explicit start index is set first, so a matching default can override it.
            value = setValueIndex ?: 0
            defaultValues?.get(defaultKey)?.let {
                val defaultValueIndex = valuesArray.indexOf("$addBeforeMajorStr$it$addAfterMajorStr")
                if (defaultValueIndex >= 0) {
                    value = defaultValueIndex
                }
            }
        }
    }

    /**
     * Same as setupMajorWheel but for wheel two. For weight the prefix is ".", so a default of "5"
     * is looked up as ".5" and selects index 5.
     */
    private fun setupMinorWheel(
        max: Int,
        min: Int,
        defaultKey: String,
        addBeforeMinorStr: String,
        addAfterMinorStr: String,
        setValueIndex: Int? = null,
    ) {
        with(binding.npWheelTwo) {
            val valuesArray = Array(max - min + 1) { "$addBeforeMinorStr${it + min}$addAfterMinorStr" }
            minValue = 0
            maxValue = (max - min)
            displayedValues = valuesArray
            value = setValueIndex ?: 0
            defaultValues?.get(defaultKey)?.let {
                val defaultValueIndex = valuesArray.indexOf("$addBeforeMinorStr$it$addAfterMinorStr")
                if (defaultValueIndex >= 0) {
                    value = defaultValueIndex
                }
            }
        }
    }

    /**
     * Converts a value into its position in min..max, which equals value - min when in range. A
     * value outside the range gives 0, the first position. For example, value 50, min 1 and max
     * 300 give 49.
     */
    private fun indexOfValue(
        value: Int,
        min: Int,
        max: Int,
    ) = (min..max).toList().indexOf(value).takeIf { it >= 0 } ?: 0

    /**
     * The template buttons are used, not the AlertDialog's own. The neutral one is hidden, Add is
     * drawn in the brand or primary colour, and Cancel in black.
     */
    private fun setupButtons() {
        dialogBinding.positiveButton.apply {
            setVisibleAndGone(true)
            setText(getTytoString(R.string.VOICE_ADD))
            setTextColor(BrandingHelper.getInstance().getBrandingOrPrimaryColor())
            // Each per-type handler fires the callback when its values parse and returns the
            // dialog's analytics name. The click is logged after the callback and before
            // dismissal.
            setAction {
                val analyticsName = when(pickerDialogType) {
                    PickerDialogType.IMPERIAL_HEIGHT -> setupPositiveButtonForImperialHeightPicker()
                    PickerDialogType.METRIC_HEIGHT -> setupPositiveButtonForMetricHeightPicker()
                    PickerDialogType.ETHNICITY -> setupPositiveButtonForEthnicityPicker()
                    PickerDialogType.IMPERIAL_WEIGHT,
                    PickerDialogType.METRIC_WEIGHT -> setupPositiveButtonForWeightPicker()
                }
                // A dialog opened without a parent screen is logged under the pre-spirometer form.
                TorbeVikApplication.instance.analyticsReporter.analyticsDialogClick(
                    actionName = AnalyticsActionNames.SAVE,
                    dialogName = analyticsName,
                    parentScreenName = parentScreenName ?: AnalyticsScreenNames.PRE_SPIROMETER_FORM,
                )
                dismiss()
            }
        }
        dialogBinding.neutralButton.setVisibleAndGone(false)
        dialogBinding.negativeButton.apply {
            setVisibleAndGone(true)
            setText(getTytoString(R.string.KEY_CANCEL))
            setTextColor(ContextCompat.getColor(context, R.color.primary_tyto_black)) //Can not change text color, not brandable
            // Cancel only logs the click and closes the dialog. The caller's values are left
            // untouched.
            setAction {
                val analyticsName = when(pickerDialogType) {
                    PickerDialogType.IMPERIAL_HEIGHT, PickerDialogType.METRIC_HEIGHT -> AnalyticsScreenNames.HEIGHT_INPUT
                    PickerDialogType.ETHNICITY -> AnalyticsScreenNames.ETHNICITY_INPUT
                    PickerDialogType.IMPERIAL_WEIGHT, PickerDialogType.METRIC_WEIGHT -> AnalyticsScreenNames.WEIGHT_INPUT
                }
                TorbeVikApplication.instance.analyticsReporter.analyticsDialogClick(
                    actionName = AnalyticsActionNames.CANCEL,
                    dialogName = analyticsName,
                    parentScreenName = parentScreenName ?: AnalyticsScreenNames.PRE_SPIROMETER_FORM,
                )
                dismiss()
            }
        }
    }

    /**
     * Reads the wheel texts rather than recomputing from the ranges. The feet labels are single
     * digits 1..8, so the first character is the whole number. The inch labels contain no spaces,
     * so the split returns the full text. For example, 5 ft 7 in sends height_major "5" and
     * height_minor "7".
     */
    private fun setupPositiveButtonForImperialHeightPicker(): AnalyticsScreenNames {
        val npWheelOne = binding.npWheelOne.value
        val npWheelTwo = binding.npWheelTwo.value
        val feet = binding.npWheelOne.displayedValues[npWheelOne][0].toString().toIntOrNull()
        val inches = binding.npWheelTwo.displayedValues[npWheelTwo].split(' ')[0].toIntOrNull()
        if (feet != null && inches != null) {
            onDataAddedCallback.invoke(
                mapOf(
                    HEIGHT_MAJOR_DATA_KEY to feet.toString(),
                    HEIGHT_MINOR_DATA_KEY to inches.toString(),
                )
            )
        }
        return AnalyticsScreenNames.HEIGHT_INPUT
    }

    /**
     * The chosen centimetres are split into hundreds and remainder. For example, 175 cm sends
     * height_major "1" and height_minor "75", which matches the major * 100 + minor form used to
     * preselect the wheel.
     */
    private fun setupPositiveButtonForMetricHeightPicker(): AnalyticsScreenNames {
        val npWheelOne = binding.npWheelOne.value
        binding.npWheelOne.displayedValues[npWheelOne].toIntOrNull()?.let { cmHeight ->
            val height = cmHeight.toString()
            onDataAddedCallback.invoke(
                mapOf(
                    HEIGHT_MAJOR_DATA_KEY to (height.toInt() / 100).toString(),
                    HEIGHT_MINOR_DATA_KEY to (height.toInt() % 100).toString(),
                )
            )
        }
        return AnalyticsScreenNames.HEIGHT_INPUT
    }

    /**
     * Both weight units use the same keys, so the caller must already know which unit it asked
     * for.
     */
    private fun setupPositiveButtonForWeightPicker(): AnalyticsScreenNames {
        setupPositiveButtonForTwoWheelPicker(
            majorDataKey = WEIGHT_MAJOR_DATA_KEY,
            minorDataKey = WEIGHT_MINOR_DATA_KEY,
            strAfterMajor = "",
            strBeforeMinor = ".",
        )
        return AnalyticsScreenNames.WEIGHT_INPUT
    }

    /**
     * Strips the decoration added in setup before parsing. For example, "72" and ".5" become 72
     * and 5. Anything that still fails to parse means no callback at all.
     */
    private fun setupPositiveButtonForTwoWheelPicker(
        majorDataKey: String,
        minorDataKey: String,
        strAfterMajor: String,
        strBeforeMinor: String,
    ) {
        val npWheelOne = binding.npWheelOne.value
        val npWheelTwo = binding.npWheelTwo.value
        val major = binding.npWheelOne.displayedValues[npWheelOne].removeSuffix(strAfterMajor).toIntOrNull()
        val minor = binding.npWheelTwo.displayedValues[npWheelTwo].removePrefix(strBeforeMinor).toIntOrNull()
        if (major != null && minor != null) {
            onDataAddedCallback.invoke(
                mapOf(
                    majorDataKey to major.toString(),
                    minorDataKey to minor.toString(),
                )
            )
        }
    }

    /**
     * The value sent is the selected position within allEthnicityTypes as a decimal string, such
     * as "0" for the first entry. It is keyed by ETHNICITY.value, which is "ethnicity".
     */
    private fun setupPositiveButtonForEthnicityPicker(): AnalyticsScreenNames {
        onDataAddedCallback.invoke(
            mapOf(
                PickerDialogType.ETHNICITY.value to binding.npWheelOne.value.toString(),
            )
        )
        return AnalyticsScreenNames.ETHNICITY_INPUT
    }

    /**
     * Selects which wheel layout and result keys the dialog uses. Of the value strings, only
     * ETHNICITY's is used in this class, as a result key.
     */
    enum class PickerDialogType(val value: String) {
        IMPERIAL_HEIGHT(value = "imperial_height"),
        METRIC_HEIGHT(value = "metric_height"),
        ETHNICITY(ETHNICITY_DATA_KEY),
        IMPERIAL_WEIGHT(value = "imperial_weight"),
        METRIC_WEIGHT(value = "metric_weight"),
    }

    /**
     * Branding is applied here because AlertDialog creates its own buttons during onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        brandButtons()
    }
    private fun brandButtons() {
        getButton(BUTTON_POSITIVE).setTextColor(BrandingHelper.getInstance().getBrandingOrPrimaryColor())
        getButton(BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context, R.color.primary_tyto_black)) //Can not change text color, not brandable
    }

    companion object {
        /**
         * Inclusive ranges for each wheel. Each one gives max - min + 1 entries, such as 12 inch
         * positions and 10 tenth positions.
         */
        private const val MIN_HEIGHT_FT = 1
        private const val MAX_HEIGHT_FT = 8
        private const val MIN_HEIGHT_IN = 0
        private const val MAX_HEIGHT_IN = 11
        private const val MIN_WEIGHT_LBS = 1
        private const val MAX_WEIGHT_LBS = 660
        private const val MIN_WEIGHT_LBS_FRAC = 0
        private const val MAX_WEIGHT_LBS_FRAC = 9
        private const val MIN_WEIGHT_KG = 1
        private const val MAX_WEIGHT_KG = 300
        private const val MIN_WEIGHT_GR = 0
        private const val MAX_WEIGHT_GR = 9

        private const val MIN_HEIGHT_CM = 30
        private const val MAX_HEIGHT_CM = 272

        /**
         * Result map keys read by callers. They differ from the upper-case keys the setup code
         * looks up in defaultValues.
         */
        const val HEIGHT_MAJOR_DATA_KEY = "height_major"
        const val HEIGHT_MINOR_DATA_KEY = "height_minor"
        const val WEIGHT_MAJOR_DATA_KEY = "weight_major"
        const val WEIGHT_MINOR_DATA_KEY = "weight_minor"
        const val ETHNICITY_DATA_KEY = "ethnicity"
    }
}
