/*
 * Extends the Omron BLE attachment dialog to handle a spirometer reading.
 * calculateMeasurementValues reads PEF, FEV1 and their percentages from the item's extracted keys
 * into fields and fills the dialog's value and unit views, or dismisses when the configured exam
 * type is not SPIROMETRY. saveAttachment, buildExternalResultList and getRelativeValues all read
 * value3 and value4 as left by the last calculation, and these are empty strings before the first
 * one. Without both percentages nothing is saved: the dialog closes and, after a short delay on
 * the main thread, a status screen shows errorMessage.
 */
package com.torbevik.ui.omron.dialog

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import com.torbevik.R
import com.torbevik.domain.models.ExternalExamResult
import com.torbevik.domain.online.bluetooth.MedMDataHandler
import com.torbevik.ui.base.ActivityUrlBuilder
import com.torbevik.ui.base.dialog.tytodialog.TytoDialogItem
import com.torbevik.ui.external_exam.base.EEData
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.visible
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.utils.RingtoneHelper

class AddMedMBleSpirometerAttachmentDialog(
    context: Context,
    item: TytoDialogItem,
    dispatcher: IActionDispatcher,
    ringtoneHelper: RingtoneHelper
) : AddOmronBleAttachmentDialog(context, item, dispatcher, ringtoneHelper) {

    /**
     * Holds the PEF and FEV1 percentages as integer strings, or empty when a key is missing or not
     * an integer. Empty means an incomplete reading everywhere in this class.
     */
    var value3: String = ""
    var value4: String = ""
    var errorMessage: String = ""
    private val handler = Handler(Looper.getMainLooper())


    /**
     * All three fields are cleared first, so a key missing in this run cannot leave a value from
     * an earlier run. Returns true when spirometry values were shown and false after dismissing
     * for any other exam type.
     */
    override fun calculateMeasurementValues(): Boolean {
        value3 = ""
        value4 = ""
        errorMessage = ""

        dialogView?.findViewById<TextView>(R.id.tv_disclaimer)?.visible()

        if (config?.eeType() == "SPIROMETRY") {
            // The absolute values are parsed as Float and written back, so "420" becomes "420.0".
            // Text that is not numeric yields an empty string.
            value1 = (item.extractedKeys["PEF"] as String?)?.toFloatOrNull()?.toString() ?: ""
            value2 = (item.extractedKeys["FEV1"] as String?)?.toFloatOrNull()?.toString() ?: ""
            // The percentages must parse as Int, so "85.5" yields an empty string and counts as
            // missing.
            value3 = (item.extractedKeys["PEF_PERCENTAGE"] as String?)?.toIntOrNull()?.toString() ?: ""
            value4 = (item.extractedKeys["FEV1_PERCENTAGE"] as String?)?.toIntOrNull()?.toString() ?: ""
            // Error text carried by the item takes priority. The localized missing-parameter
            // subtitle is used only when that key is absent.
            errorMessage = (item.extractedKeys["EXTERNAL_EXAM_METRICS_ERROR"] as String?)
                ?: getTytoString(R.string.SPIROMETER_MISSING_PARAM_SUBTITLE)

            // With a percentage missing, the absolute values still appear beside their units, but
            // both fields show dashes. The method still returns true, so the dialog stays open and
            // saveAttachment later shows the status screen.
            if (value3.isEmpty() || value4.isEmpty()) {
                dialogView?.findViewById<TextView>(R.id.tv_value1_unit)?.text =
                    "$value1 ${config?.eeLocalizedUnit()}"
                dialogView?.findViewById<TextView>(R.id.tv_value2_unit)?.text =
                    "$value2 ${config?.eeLocalizedSecondUnitOrEmpty()}"
                dialogView?.findViewById<EditText>(R.id.et_value1)?.setText("- -")
                dialogView?.findViewById<EditText>(R.id.et_value2)?.setText("- -")

                return true
            }

            dialogView?.findViewById<TextView>(R.id.tv_value1_unit)?.text =
                "$value1 ${config?.eeLocalizedUnit()}"
            dialogView?.findViewById<TextView>(R.id.tv_value2_unit)?.text =
                "$value2 ${config?.eeLocalizedSecondUnitOrEmpty()}"
            // For a complete reading the fields show the percentages, for example value3 "85"
            // displays as "85%".
            dialogView?.findViewById<EditText>(R.id.et_value1)?.setText("${value3}%")
            dialogView?.findViewById<EditText>(R.id.et_value2)?.setText("${value4}%")

            return true
        }

        dismiss()

        return false
    }

    /**
     * The list is built in this order: the first input, then the second when input2 is set, then
     * both percentages only when both are present, then each height part on its own, then the MedM
     * results last.
     */
    override fun buildExternalResultList(data: EEData): List<ExternalExamResult> {
        // A non-empty title from the first input config replaces the exam type. Otherwise
        // data.eeType is used.
        val eeType = if (!(config?.inputsConfig()?.first?.title ?: "").isNullOrEmpty()) {
            config?.inputsConfig()?.first?.title ?: ""
        } else {
            data.eeType
        }
        val eeUnit = data.eeUnit ?: ""
        val value = data.firstValueFormatToString()

        val list = mutableListOf(
            ExternalExamResult(
                eeType,
                eeUnit,
                value
            )
        )

        if (data.input2 != null) {
            // Falls back to the first unit only when eeUnit2 renders as an empty string.
            val eeUnit2 = data.eeUnit2.toString().ifEmpty { data.eeUnit.toString() }
            val value2 = data.secondValueFormatToString()

            list.add(
                ExternalExamResult(
                    config?.inputsConfig()?.second?.title ?: "",
                    eeUnit2,
                    value2
                )
            )
        }

        if (value3.isNotEmpty() && value4.isNotEmpty()) {
            list.add(ExternalExamResult("PEF_PERCENTAGE", "%", value3))
            list.add(ExternalExamResult("FEV1_PERCENTAGE", "%", value4))
        }

        val lengthMeasurementUnits = item.extractedKeys["LENGTH_MEASUREMENT_UNITS"] as String?

        val heightMajor = item.extractedKeys["HEIGHT_MAJOR"] as String?

        if (lengthMeasurementUnits != null && heightMajor != null) {
            // METRIC maps to METER here and CENTIMETER for the minor part. Any other value maps to
            // FOOT and INCH.
            val units = if (lengthMeasurementUnits == "METRIC") "METER" else "FOOT"

            list.add(ExternalExamResult("HEIGHT_MAJOR", units, heightMajor))
        }

        val heightMinor = item.extractedKeys["HEIGHT_MINOR"] as String?

        if (lengthMeasurementUnits != null && heightMinor != null) {
            val units = if (lengthMeasurementUnits == "METRIC") "CENTIMETER" else "INCH"

            list.add(ExternalExamResult("HEIGHT_MINOR", units, heightMinor))
        }

        list.addAll(MedMDataHandler.getExternalExamResults(data))

        return list
    }

    /**
     * Only a reading with both percentages goes through the parent's save. Otherwise nothing is
     * saved.
     */
    override fun saveAttachment() {

        if (value3.isNotEmpty() && value4.isNotEmpty()) {
            super.saveAttachment()
            return
        }

        dismiss()

        // The status screen is dispatched 200 ms after dismiss, on the main looper. It carries the
        // errorMessage from the last calculation.
        handler.postDelayed(
            {
                val spirometerUrl = ActivityUrlBuilder("tyto://general/status") {
                    parameter("positive_button_text", R.string.AC_KEY_GOT_IT)
                    parameter("title", R.string.SPIROMETER_MISSING_PARAM_TITLE)
                    parameter("message", errorMessage)
                }.prepare()
                dispatcher.dispatchUrl(spirometerUrl)
            },
            200.toLong()
        )
    }

    /**
     * Returns both percentages as Ints. If either is empty or not an integer, the parent's values
     * are returned instead.
     */
    override fun getRelativeValues(): Pair<Int?, Int?>? {
        if (value3.isNotEmpty() && value4.isNotEmpty()) {
            val value3Int = value3.toIntOrNull() ?: return super.getRelativeValues()
            val value4Int = value4.toIntOrNull() ?: return super.getRelativeValues()
            return Pair(value3Int, value4Int)
        }

        return super.getRelativeValues()
    }
}
