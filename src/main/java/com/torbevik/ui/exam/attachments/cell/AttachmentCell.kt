/*
 * Binds one exam attachment row in a list and turns a measurement's raw strings into display text
 * for it. bindView fills the title from formatCellText, the result from the companion's
 * formatResult and the date from the app settings, then shows the progress, delete or error icon
 * according to the upload status. The listener supplies the user's unit preferences and the delete
 * permission, and receives delete taps and requests to fetch a temperature held only in a remote
 * file. The companion formatters are public entry points for other screens too: formatResult picks
 * a per-type converter when preferences exist and otherwise falls back to the generic two-value
 * formatter.
 */
package com.torbevik.ui.exam.attachments.cell

import android.app.Activity
import android.view.View
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.HolderAttachmentBinding
import com.torbevik.domain.models.AttachmentEntry
import com.torbevik.domain.models.AttachmentUploadStatusEntry
import com.torbevik.domain.models.ConcentrationUnit
import com.torbevik.domain.models.TemperatureUnit
import com.torbevik.domain.models.UserPreferences
import com.torbevik.domain.models.WeightUnit
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.external_exam.base.ExternalExam
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.invisible
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.toStringWithMaxFractions
import com.torbevik.ui.helper.visible
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.utils.isOneOf
import java.text.SimpleDateFormat
import java.util.Locale

class AttachmentCell(private val binding: HolderAttachmentBinding) : Cell<AttachmentEntry, HolderAttachmentBinding, AttachmentCell.AttachmentCellListener>(binding) {

    /**
     * Callbacks the hosting list provides; bindView queries getUserPreferences and canDelete on
     * every bind, so their answers can change between rebinds.
     */
    interface AttachmentCellListener : Cell.Listener<AttachmentEntry> {
        /**
         * Called from bindView with the entry id and its file URL each time a temperature row with
         * a file but no result is bound, so it may be called repeatedly for the same entry.
         */
        fun getRemoteMeasurement(id: String, url: String)
        fun onDelete(entry: AttachmentEntry, position: Int)
        fun getUserPreferences(): UserPreferences?
        fun canDelete():Boolean
    }

    /**
     * The click handler is registered once per holder but reads item and adapterPosition only when
     * tapped, so a recycled holder deletes whatever entry it is bound to at that moment; nothing
     * happens if the listener or item is null.
     */
    init {
        binding.ivDelete.onClick {
            listener?.let {
                item?.let { entry ->
                    it.onDelete(entry, adapterPosition)
                }
            }
        }
    }

    /**
     * Redraws every view from the current item on each bind, setting every visible/gone state both
     * ways so a recycled holder does not keep the previous row's state.
     */
    override fun bindView() {

        item?.let { entry ->
            binding.tvName.text = formatCellText(binding.root)
            // The icon comes from the checkup type; a null type is passed as an empty string.
            binding.ivIcon.setImageResource(
                ExternalExam.examIconRes(
                    item?.checkupType.orEmpty()
                )
            )
            // The delete icon and progress always get the brand colour, while the exam icon is
            // tinted only when examIconBranding allows it, and otherwise any tint left by a
            // previous row is removed.
            with(BrandingHelper.getInstance()) {
                applyBranding(binding.ivDelete)
                applyBranding(binding.progress)
                setTint(binding.progress, getBrandingOrPrimaryColor())
                if (ExternalExam.examIconBranding(item?.checkupType.orEmpty())) {
                    setTint(binding.ivIcon, getBrandingOrPrimaryColor())
                } else removeTint(binding.ivIcon)
            }
            val attachmentUrl = entry.fileUrl
            // A temperature without a result but with a file is loaded from the remote file
            val isTempRemoteLoading = entry.checkupType == "TEMPERATURE" && (entry.result.isNullOrEmpty() && !attachmentUrl.isNullOrEmpty())
            // While the remote temperature is pending the result text is blanked, and the empty
            // text then hides the result view below.
            binding.tvResult.text = if (!isTempRemoteLoading)
                formatResult(item, listener?.getUserPreferences(), addResult = false, isCell = true)
            else ""

            if (binding.tvResult.text.isEmpty())
                binding.tvResult.gone()
            else
                binding.tvResult.visible()

            // The null check on the URL repeats the one inside isTempRemoteLoading so the smart
            // cast allows passing a non-null String.
            if (isTempRemoteLoading && !attachmentUrl.isNullOrEmpty())
                listener?.getRemoteMeasurement(entry.id, attachmentUrl)

            // The heart icon marks only pulse readings; plain HEART exams instead lose their
            // result text just below, even when formatResult produced one.
            if (entry.checkupType.isOneOf(
                    arrayOf(
                        "HEART_RATE",
                        "OXIMETER_HEART_RATE"
                    )
                )
            )
                binding.ivHeart.visible()
            else
                binding.ivHeart.gone()

            if (entry.checkupType == "HEART") {
                binding.tvResult.gone()
            }
            entry.creationDate?.let {
                binding.tvDate.visible()
                // A new formatter is built on every bind from the configured date-time pattern and
                // the translations locale, so a settings or language change is picked up on the
                // next bind.
                val formatter = SimpleDateFormat(
                    TorbeVikApplication.instance.settingsController.dateTimeFormat, TorbeVikApplication.instance.currentTranslationsLocale()
                )
                binding.tvDate.text = formatter.format(it)
            } ?: binding.tvDate.gone()

            // FINISHED shows a spinner only while a remote temperature is still pending and allows
            // deleting only when the listener permits it and nothing is pending; ERROR shows only
            // the error icon; any other status, including null, shows the spinner.
            when (item?.uploadStatus) {
                AttachmentUploadStatusEntry.FINISHED -> {

                    if (isTempRemoteLoading)
                        binding.progress.visible()
                    else
                        binding.progress.invisible()

                    if (listener?.canDelete() == true && !isTempRemoteLoading)
                        binding.ivDelete.visible()
                    else
                        binding.ivDelete.invisible()
                    binding.ivError.invisible()
                }
                AttachmentUploadStatusEntry.ERROR -> {
                    binding.progress.invisible()
                    binding.ivDelete.invisible()
                    binding.ivError.visible()
                }
                else -> {
                    binding.progress.visible()
                    binding.ivDelete.invisible()
                    binding.ivError.invisible()
                }
            }
        }
    }


    /**
     * Requires item to be non-null, which holds because bindView calls it inside item?.let. SKIN
     * appends the image count, EAR and LUNGS append a localized side from checkupStep, and any
     * other step value leaves the plain exam title.
     */
    private fun formatCellText(view: View): String {
        var cellTitle = ExternalExam.examTitle(
            view.context,
            item?.checkupType.orEmpty()
        )
        // Skin exams show the number of uploaded images

        if (item!!.checkupType == "SKIN") {
            val numberOfImages = item!!.skinImagesCount
            val numberOfImagesStr = numberOfImages.toString()
            return String.format(
                "%s (%s)",
                cellTitle,
                view.context.getTytoString(R.string.NUMBER_OF_IMAGES, numberOfImagesStr)
            )
        } else if(item!!.checkupType == "EAR") {
            val earSideStep = item!!.checkupStep

            var earSide = ""
            when (earSideStep) {
                "LEFT" -> {
                    earSide = view.context.getTytoString(R.string.LEFT)
                }
                "RIGHT" -> {
                    earSide = view.context.getTytoString(R.string.RIGHT)
                }
            }
            if (earSide.isNotEmpty()) cellTitle += " ($earSide)"
        }

        // Checked separately from the SKIN/EAR chain, but a LUNGS title never reaches it with
        // changes from those branches because SKIN returns early and EAR is a different type.
        if (item!!.checkupType == "LUNGS") {
            val lungSideStep = item!!.checkupStep
            var lungSide = ""
            when (lungSideStep) {
                "FRONT" -> {
                    lungSide = view.context.getTytoString(R.string.FRONT)
                }
                "BACK" -> {
                    lungSide = view.context.getTytoString(R.string.BACK)
                }
            }
            if (lungSide.isNotEmpty()) return "$cellTitle ($lungSide)"
        }
        return cellTitle
    }

    /**
     * Unit strings compared against resultUnit and appended to output, plus the factors used for
     * mmol/L to mg/dL, kg to lbs and Celsius to Fahrenheit conversion.
     */
    companion object {

        const val CONCENTRATION_RESULT_UNIT_MASS = "mg/dL"
        const val CONCENTRATION_RESULT_UNIT_MOLAR = "mmol/L"
        const val OMRON_RESULT_UNIT = "mmHg"
        const val WEIGHT_RESULT_KG = "kg"
        const val WEIGHT_RESULT_KG_IW = "ק״ג"
        const val WEIGHT_RESULT_LBS = "lbs"
        const val WEIGHT_RESULT_LBS_IW = "פאונד"
        const val CELSIUS = "°C"
        const val FAHRENHEIT = "°F"
        const val MOLAR_TO_MASS = 18.0f
        const val KG_TO_LBS = 2.20462262185
        const val FAHRENHEIT_TO_CELSIUS_CONST = 32
        const val FAHRENHEIT_TO_CELSIUS_FACTOR = 1.8f
        const val SPIROMETER_RESULT_UNIT_FEV1 = "L"
        const val SPIROMETER_RESULT_UNIT_PEF = "L/min"

        /**
         * Without preferences every type, including OXIMETER and SPIROMETRY, goes to the generic
         * formatter. With preferences, the five listed types get their own formatter and every
         * other type, or a null attachment, falls through to the generic one. isCell only affects
         * the oximeter and spirometry layouts, and addResult only the generic path.
         */
        fun formatResult(attachment: AttachmentEntry?, userPreferences: UserPreferences?, addResult : Boolean, isCell : Boolean): String {
            if (userPreferences == null) {
                return formatResultInner(attachment, addResult = addResult)
            }
            attachment?.let {
                when (it.checkupType) {
                    "WEIGHT" -> {
                        return formatWeightResult(
                            it,
                            userPreferences
                        )
                    }
                    "BLOOD_GLUCOSE" -> {
                        return formatConcentrationResult(
                            it,
                            userPreferences
                        )
                    }
                    "TEMPERATURE" -> {
                        return formatTemperatureResult(
                            it,
                            userPreferences
                        )
                    }
                    "OXIMETER" -> {
                        return formatPulseOximeterResult(it, isCell)
                    }
                    "SPIROMETRY" -> {
                        return formatSpirometryResult(it, isCell)
                    }
                }
            }
            return formatResultInner(attachment, addResult = addResult)
        }

        /**
         * Parses result and result1, rounds each to the precision, and treats null and zero alike
         * as absent: both present gives "a / b", one present gives that value, none gives an empty
         * string. For example result "120" and result1 "80" take the "a / b" branch.
         */
        private fun formatResultInner(
            measurement: AttachmentEntry?,
            addResult : Boolean = false
        ): String {
            var result: Float? = measurement?.result?.toFloatOrNull()
            var result1: Float? = measurement?.result1?.toFloatOrNull()
            // Temperature keeps two decimals, everything else one
            val precision = if (measurement?.checkupType == "TEMPERATURE") 2 else 1
            if (result != null)
                result = String.format(Locale.US, "%.${precision}f", result).toFloatOrNull()
            if (result1 != null)
                result1 = String.format(Locale.US, "%.${precision}f", result1).toFloatOrNull()
            var resultStr = when {
                result1 == null || result1 == 0f -> when {
                    result == null || result == 0f -> ""
                    else -> result.toStringWithMaxFractions(precision)
                }
                result == null || result == 0f -> result1.toStringWithMaxFractions(precision)
                else -> "${result.toStringWithMaxFractions(precision)} / ${result1.toStringWithMaxFractions(precision)}"
            }

            // Heart types get the localized bpm suffix after the value, or a placeholder when no
            // value survived.
            if (measurement?.checkupType.isOneOf(arrayOf("HEART", "HEART_RATE", "OXIMETER_HEART_RATE"))) {
                resultStr = if (resultStr.isEmpty()) {
                    "---"
                }
                else {
                    "$resultStr ${getTytoString(R.string.AUDIO_EXAM_BPM)}"
                }
            }

            // A unit is appended when resultUnit is set and either addResult is true or exactly
            // one of the two parsed values is non-null. A zero still counts as non-null here even
            // though it printed nothing. For example SP_O2 with result "97" and no result1 gives
            // "97% SpO₂", with no space before the percent sign.
            if (measurement?.resultUnit != null && (addResult || ((result == null || result1 == null) && (result != null || result1 != null)))) {
                val resultUnit = when (measurement.checkupType) {
                    "SP_O2", "OXIMETER_SATURATION" -> "% SpO₂"
                    "TEMPERATURE" -> if(measurement.resultUnit == "CELSIUS") CELSIUS else FAHRENHEIT
                    else -> measurement.resultUnit
                }
                val unit = if (resultStr.isEmpty() && resultUnit.isNullOrEmpty())
                    ""
                else if (measurement.checkupType.isOneOf(arrayOf("SP_O2", "OXIMETER_SATURATION")))
                    resultUnit
                else
                    " $resultUnit"
                return "$resultStr$unit"
            }
            return resultStr
        }

        /**
         * Converts only when the stored unit differs from the preferred one and always prints one
         * decimal. For example a stored 98.6 FAHRENHEIT with a CELSIUS preference gives
         * (98.6-32)/1.8 = 37.0, shown as "37.0 °C". In the CELSIUS branch any resultUnit other
         * than "CELSIUS" is treated as Fahrenheit, and in the other branch any unit other than
         * "FAHRENHEIT" is treated as Celsius.
         */
        fun formatTemperatureResult(attachment: AttachmentEntry, userPreferences: UserPreferences): String {
            val result = attachment.result?.toFloatOrNull()

            // An unparseable or missing result prints a placeholder with the preferred unit
            // instead of converting.
            if (result==null)
                return "-- ${if (userPreferences.temperatureUnit != TemperatureUnit.CELSIUS)
                    FAHRENHEIT else CELSIUS}"

            return if (userPreferences.temperatureUnit == TemperatureUnit.CELSIUS) {
                if (attachment.resultUnit == "CELSIUS")
                    "${String.format(Locale.US, "%.1f ", result)}$CELSIUS"
                else
                    "${String.format(Locale.US, "%.1f ", (result-FAHRENHEIT_TO_CELSIUS_CONST)/FAHRENHEIT_TO_CELSIUS_FACTOR)}$CELSIUS"
            }
            else {
                if (attachment.resultUnit == "FAHRENHEIT")
                    "${String.format(Locale.US, "%.1f ", result)}$FAHRENHEIT"
                else
                    "${String.format(Locale.US, "%.1f ", (result*FAHRENHEIT_TO_CELSIUS_FACTOR+FAHRENHEIT_TO_CELSIUS_CONST))}$FAHRENHEIT"
            }
        }

        /**
         * Reads only the first entry of attachmentData.measurements. The cell layout shows the PEF
         * and FEV1 percentages on two lines, PEF first. The extended layout adds the absolute
         * values and their units in brackets. Without measurements every value stays "--" and the
         * units stay empty.
         */
        private fun formatSpirometryResult(measurement: AttachmentEntry, isCell: Boolean): String {
            var cellExamValueFev = "--"
            var cellExamValuePef = "--"
            var examValueFev1 = "--"
            var examValuePef = "--"
            var cellExamUnitFev = ""
            var cellExamUnitPef = ""
            val examMeasurements = measurement.attachmentData?.measurements
            if (!examMeasurements.isNullOrEmpty() && examMeasurements.size > 0) {
                val measurement = examMeasurements.first()
                cellExamValueFev =
                    measurement.getResultValueByName("FEV1_PERCENTAGE") ?: "--"
                cellExamValuePef =
                    measurement.getResultValueByName("PEF_PERCENTAGE") ?: "--"
                // Absolute values lose a trailing ".0" so, for example, "3.0" is shown as "3".
                examValueFev1 = removeDecimalPartIfNeeded(measurement.getResultValueByName("FEV1")) ?: "--"
                examValuePef = removeDecimalPartIfNeeded(measurement.getResultValueByName("PEF")) ?: "--"
                cellExamUnitFev = getTytoString(R.string.KEY_SPIROMETER_FEV1_UNIT)
                cellExamUnitPef = getTytoString(R.string.KEY_SPIROMETER_PEF_UNIT)
            }
            val valueCell = "$cellExamValueFev% ${getTytoString(R.string.KEY_SPIROMETER_FEV1_UNIT_TITLE)}"
            val valuePef = "$cellExamValuePef% ${getTytoString(R.string.KEY_SPIROMETER_PEF_UNIT_TITLE)}"
            val cellValueCellExtended = "$cellExamValueFev% | ($examValueFev1 $cellExamUnitFev) ${getTytoString(R.string.KEY_SPIROMETER_FEV1_UNIT_TITLE)}"
            val cellValuePefExtended = "$cellExamValuePef% | ($examValuePef $cellExamUnitPef) ${getTytoString(R.string.KEY_SPIROMETER_PEF_UNIT_TITLE)}"
            return if(isCell) {
                "$valuePef\n$valueCell"
            } else {
                "$cellValuePefExtended\n$cellValueCellExtended"
            }
        }

        /**
         * Drops the fractional part only when it is exactly "0": "3.0" gives "3" and "3.50" is
         * returned unchanged, as are null and strings without a dot.
         */
        private fun removeDecimalPartIfNeeded(input: String?): String? {
            val parts = input?.split(".")?.toMutableList()
            if (parts != null && parts.size > 1) {
                if (parts[1] == "0") {
                    return parts[0]
                }
            }
            return input
        }

        /**
         * Uses result and result1 as saturation and pulse only when both parse as numbers.
         * Otherwise both values come from the first attachment measurement's SPO2 and PULSE
         * entries, or stay "--" when there is none. The cell layout puts them on two lines, while
         * other callers get one line joined by " / ".
         */
        private fun formatPulseOximeterResult(measurement: AttachmentEntry, isCell: Boolean): String {
            var resultOxiValue = "--"
            var resultHeartValue = "--"
            if (measurement.result?.toFloatOrNull() == null || measurement.result1?.toFloatOrNull() == null) {
                val oximeterMeasurements = measurement.attachmentData?.measurements
                if (measurement.attachmentData != null && !oximeterMeasurements.isNullOrEmpty() && oximeterMeasurements.size > 0) {
                    val measurement = oximeterMeasurements.first()
                    resultOxiValue = measurement.getResultValueByName("SPO2") ?: "--"
                    resultHeartValue = measurement.getResultValueByName("PULSE") ?: "--"
                }
            } else {
                resultOxiValue = measurement.result?.toFloatOrNull()?.let { roundFloutToDisplay(it) } ?: "--"
                resultHeartValue = measurement.result1?.toFloatOrNull()?.let { roundFloutToDisplay(it) } ?: "--"
            }
            val resultOxiUnit = getTytoString(R.string.SPO2_INPUT_UNIT)
            val resultHeartUnit = getTytoString(R.string.HEART_RATE_INPUT_UNIT)
            val resultOxiTitle = getTytoString(R.string.SPO2_INPUT_TITLE)
            val oxiResult = "$resultOxiValue$resultOxiUnit $resultOxiTitle"
            val heartResult = "$resultHeartValue $resultHeartUnit"
            return if (isCell) {
                "$oxiResult\n$heartResult"
            } else {
                "$oxiResult / $heartResult"
            }
        }

        /**
         * Converts between the two blood glucose units with the factor 18. For example 5.5 stored
         * in mmol/L with an MG preference gives 5.5 * 18 = 99.0, which roundFloutToDisplay prints
         * as "99", so the result is "99 mg/dL". Any resultUnit that is not exactly the preferred
         * unit string is treated as the other unit.
         */
        private fun formatConcentrationResult(measurement: AttachmentEntry, userPreferences: UserPreferences): String {
            val result = measurement.result?.toFloatOrNull()
            if (result == null)
                return "-- ${if (userPreferences.bloodGlucoseUnit != ConcentrationUnit.MG)
                    CONCENTRATION_RESULT_UNIT_MOLAR else CONCENTRATION_RESULT_UNIT_MASS}"
            return if (userPreferences.bloodGlucoseUnit == ConcentrationUnit.MG) {
                if (measurement.resultUnit == CONCENTRATION_RESULT_UNIT_MASS)
                    "${roundFloutToDisplay(result)} $CONCENTRATION_RESULT_UNIT_MASS"
                else
                    "${roundFloutToDisplay(result * MOLAR_TO_MASS)} $CONCENTRATION_RESULT_UNIT_MASS"
            }
            else {
                if (measurement.resultUnit == CONCENTRATION_RESULT_UNIT_MOLAR)
                    "${roundFloutToDisplay(result)} $CONCENTRATION_RESULT_UNIT_MOLAR"
                else
                    "${roundFloutToDisplay(result / MOLAR_TO_MASS)} $CONCENTRATION_RESULT_UNIT_MOLAR"
            }
        }

        /**
         * Looks only at the first decimal digit after truncation. If it is 0 the integer part is
         * returned, so 4.04 gives 40 % 10 = 0 and prints "4". Otherwise the value is formatted to
         * one decimal in the US locale, so 5.56 gives remainder 5 and is printed with one decimal.
         */
        private fun roundFloutToDisplay(flout: Float): String {
            val float = ((flout * 10.0).toInt()).toFloat() / 10.0
            val float_trunk = float.toInt()
            val float_remainder = (flout * 10.0).toInt() % 10
            return if (float_remainder == 0)
                float_trunk.toString()
            else
                String.format(Locale.US, "%.1f ", flout)
        }

        /**
         * Takes the unit label from the current activity's translations, and falls back to the
         * plain constants when no activity context is available.
         */
        fun getLocalizedWeight(unit : WeightUnit) : String {
            var activity: Activity? =
                TorbeVikApplication.instance.contextProvider.activityContext
            if (unit == WeightUnit.KG) {
                return activity?.getTytoString(R.string.kg) ?: WEIGHT_RESULT_KG
            }
            return activity?.getTytoString(R.string.lbs) ?: WEIGHT_RESULT_LBS
        }

        /**
         * Prints one decimal and converts only when the stored unit matches neither of the
         * preferred unit's two constants. For example 70 stored as kg with an LBS preference gives
         * 70 * 2.20462 = 154.32, printed as "154.3 " followed by the localized lbs label. A
         * missing result gives "--" plus the unlocalized preferred unit.
         */
        private fun formatWeightResult(measurement: AttachmentEntry, userPreferences: UserPreferences): String {
            val result = measurement.result?.toFloatOrNull()
            if (result==null)
                return "--${if (userPreferences.weightUnit != WeightUnit.KG) WEIGHT_RESULT_LBS else WEIGHT_RESULT_KG}"
            return if (userPreferences.weightUnit == WeightUnit.KG) {
                if (measurement.resultUnit == WEIGHT_RESULT_KG || measurement.resultUnit == WEIGHT_RESULT_KG_IW)
                    "${String.format(Locale.US, "%.1f ", result)}${getLocalizedWeight(WeightUnit.KG)}"
                else
                    "${String.format(Locale.US, "%.1f ", (result/KG_TO_LBS))}${getLocalizedWeight(WeightUnit.KG)}"
            }
            else {
                if (measurement.resultUnit == WEIGHT_RESULT_LBS || measurement.resultUnit == WEIGHT_RESULT_LBS_IW)
                    "${String.format(Locale.US, "%.1f ", result)}${getLocalizedWeight(WeightUnit.LBS)}"
                else
                    "${String.format(Locale.US, "%.1f ", (result*KG_TO_LBS))}${getLocalizedWeight(WeightUnit.LBS)}"
            }
        }
    }
}
