/*
 * Implements the OCR helper: a two-option bottom sheet hands control back through callbacks, and
 * detector boxes are turned into readings. For each field box, such as sys or weight, the code
 * collects the digit, decimal-point and dot-marker boxes lying mostly inside it. It orders those
 * digits along the display's tilt, drops near-duplicate detections and joins their class names,
 * placing a decimal point from the dot marker. Page URLs map to checkup-type keys, and
 * SettingsManager decides whether OCR is available for each key.
 */
package com.torbevik.ui.ocr

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.torbevik.R
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.ocr.BoundingBox
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.ui.base.dialog.bottom_sheet.BottomSheetOptionEntry
import com.torbevik.ui.base.dialog.bottom_sheet.OptionsBottomSheetDialog
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

class OcrHelperImpl(private val settingsManager: SettingsManager) : OcrHelper {

    companion object {
        const val MODEL_NAME =
            "best_train_61_rev4_9_int8"
        const val MODEL_EXTENSION = ".tflite"
        const val MODEL_EXTENSION_ENCRYPTED = ".txt"
        /**
         * Position is the detector class index: 0–9 are digits, 10 is the decimal point, 11–19 are
         * field labels, 20–22 are dot markers, 23–29 are e_ classes and 30–33 are text and symbol
         * classes; the index sets and `<= 10` checks below rely on this order.
         */
        val labels = listOf(
            "0",
            "1",
            "2",
            "3",
            "4",
            "5",
            "6",
            "7",
            "8",
            "9",
            ".",
            "weight", "sys", "dia", "pulse",
            "gluco", "SpO2", "PRbpm", "pef", "fev1",
            "dot_0", "dot_1", "dot_2",
            "e_0", "e_1", "e_2", "e_3", "e_4", "e_5", "e_6",
            "SYS_text", "DIA_text", "PULSE_text", "Heart_Symbol"
        )
        /**
         * Keyed by the checkup types returned by routerMapUrlToCheckupType; each value lists the
         * field labels from `labels` for that type, e.g. BLOOD_PRESSURE expects sys, dia and
         * pulse.
         */
        val deviceTypesMap = mapOf(
            "WEIGHT" to listOf("weight"),
            "BLOOD_PRESSURE" to listOf("sys", "dia", "pulse"),
            "BLOOD_GLUCOSE" to listOf("gluco"),
            "SP_O2" to listOf("SpO2"),
            "SPIROMETRY" to listOf("pef", "fev1"),
            "OXIMETER" to listOf("SpO2", "PRbpm")
        )
    }

    /**
     * Indices of dot_0, dot_1 and dot_2 in `labels`.
     */
    private val dotLocationVals = listOf(20, 21, 22).toSet()
    /**
     * Indices of SYS_text, DIA_text, PULSE_text and Heart_Symbol in `labels`.
     */
    private val textLocationVals = listOf(30, 31, 32, 33).toSet()

    override fun showManualInputOptions(
        context: Context,
        analyticsScreenName: IAnalyticsScreenNames?,
        analyticsExtraParams: Map<IAnalyticsExtraParamNames, String>,
        onManualOptionClicked: () -> Unit,
        onOcrOptionClicked: () -> Unit
    ) {
        val dialog: OptionsBottomSheetDialog =
            OptionsBottomSheetDialog.newInstance(R.string.CHOOSE_OPTION_TITLE)
        dialog.analyticsDialogName = AnalyticsScreenNames.DIALOG_CHOOSE_MANUAL_OR_OCR_INPUT
        dialog.parentAnalyticsScreenName = analyticsScreenName
        dialog.analyticsExtraParams = analyticsExtraParams

        dialog.setOptions(
            arrayOf(
                BottomSheetOptionEntry(
                    R.string.INSERT_MANUALLY,
                    BottomSheetOptionEntry.BottomSheetOptionPosition.FIRST,
                    R.drawable.ic_manually,
                    false, AnalyticsActionNames.ENTER_MANUALLY
                ),
                BottomSheetOptionEntry(
                    R.string.SCAN_WITH_CAMERA,
                    BottomSheetOptionEntry.BottomSheetOptionPosition.SECOND,
                    R.drawable.ic_scan_camera,
                    false, AnalyticsActionNames.SCAN_WITH_OCR
                )
            ).toList()
        )

        // Options are told apart by position, not text: FIRST runs the manual callback, SECOND the
        // OCR one, and any other position does nothing.
        dialog.onOptionSelected = { bottomSheetOptionEntry: BottomSheetOptionEntry ->
            when (bottomSheetOptionEntry.position) {
                BottomSheetOptionEntry.BottomSheetOptionPosition.FIRST -> {
                    onManualOptionClicked()
                }

                BottomSheetOptionEntry.BottomSheetOptionPosition.SECOND -> {
                    onOcrOptionClicked()
                }

                else -> {}
            }
        }

        // The caller must pass a FragmentActivity; any other Context throws ClassCastException
        // here.
        val fragmentManager = (context as FragmentActivity).supportFragmentManager
        dialog.show(fragmentManager, "OptionsBottomSheetDialog")
    }

    override fun postProcessOcrResults(boxes: List<BoundingBox>): Map<String, String> {
        val resultsMap: MutableMap<String, String> = mutableMapOf()
        // Digits, decimal points, dot markers and text classes are skipped, so they are read only
        // inside getBoxNumber; a repeated class name overwrites the earlier entry.
        boxes.forEach { box ->
            if (box.classIndex <= 10 || box.classIndex in dotLocationVals || box.classIndex in textLocationVals) {
                return@forEach
            }
            resultsMap[box.className] = getBoxNumber(box, boxes)
        }
        return resultsMap
    }

    /**
     * Returns the first dot marker's class index, or 0 when there is none; index 0 is the label
     * "0", so the caller's when takes its default branch.
     */
    private fun getDotType(boxes: List<BoundingBox>): Int {
        boxes.forEach { box ->
            if (box.classIndex in dotLocationVals) {
                return box.classIndex
            }
        }
        return 0
    }

    private fun getBoxNumber(boundingBox: BoundingBox, boxes: List<BoundingBox>): String {
        val digits: MutableList<BoundingBox> = mutableListOf()
        val dots: MutableList<BoundingBox> = mutableListOf()

        // Overlap is the intersection divided by the candidate's own area, i.e. how much of the
        // small box lies inside the field box. A digit with 75% of its area inside (0.75) is kept,
        // and a decimal point needs only 0.3.
        boxes.forEach { box ->
            if (box.classIndex <= 10) {
                // Filter dots since theses are classIndex=10
                // For dots check 0.3 overlapping
                if (box.classIndex == 10) {
                    if (box.calculateIntersectionArea(boundingBox) / box.area() > 0.3)
                        digits.add(box)
                } else { // For other elements check 0.7
                    if (box.calculateIntersectionArea(boundingBox) / box.area() > 0.7)
                        digits.add(box)
                }
            }
            if (box.classIndex in dotLocationVals) {
                if (box.calculateIntersectionArea(boundingBox) / box.area() > 0.4)
                    dots.add(box)
            }
        }
        // Calculate the angle between the first and last digits centers
        val angle = if (digits.filter { it.classIndex != 10 }.sortedBy { it.x1 }.size >= 2) {
            // Decimal points are left out, so the angle comes from digit centres only; with fewer
            // than two digits it is 0. Projecting each centre onto (cos angle, sin angle) then
            // orders digits along that line, and angle 0 reduces to sorting by centre x.
            val digitsSorted = digits.filter { it.classIndex != 10 }.sortedBy { it.x1 }
            val last = digitsSorted.last().getCenter()
            val first = digitsSorted.first().getCenter()
            atan2((last.y - first.y), (last.x - first.x)).toDouble()
        } else {
            0.0
        }
        // Sort all digits along the direction given by the angle
        val digitsRotated = digits.sortedBy {
            ((it.x1 + it.width / 2) * cos(angle) + (it.y1 + it.height / 2) * sin(angle)) // point rotated by `angle` around origin
        }
        // Neighbours in reading order whose intersection exceeds 90% of the smaller box count as
        // one digit detected twice. The lower-confidence index is marked, and on equal confidence
        // the earlier one is dropped; an empty digit list gives an empty loop range.
        val duplicateIndexExclude: MutableList<Int> = mutableListOf()
        for (i in 0 until digits.size - 1) {
            val areaCommon =
                digitsRotated[i].calculateIntersectionArea(digitsRotated[i + 1])
            val areaMin =
                min(digitsRotated[i].area(), digitsRotated[i + 1].area())
            val percentOverlap = areaCommon / areaMin

            if (percentOverlap > 0.9) {
                if (digitsRotated[i].confidence > digitsRotated[i + 1].confidence) {
                    duplicateIndexExclude.add(i + 1)
                } else {
                    duplicateIndexExclude.add(i)
                }
            }
        }
        // Remove overlapping duplicates, keeping the more confident box
        val boxesFiltered =
            digitsRotated.filterIndexed { index: Int, _: BoundingBox -> index !in duplicateIndexExclude }
        // Create number string from class names of the BoundingBoxes
        val numberString = boxesFiltered.joinToString("") { box -> box.className }
        // Add number decimal point
        return when (labels[getDotType(dots)]) {
            "dot_1" -> {
                // One digit goes after the point: any detected '.' is removed, then one is put
                // back before the last digit, so "123" becomes "12.3".
                val numberStringNoDots = numberString.replace(".", "")
                if (numberStringNoDots.length > 1) {
                    numberStringNoDots.dropLast(1) + "." + numberStringNoDots.last()
                } else {
                    numberStringNoDots
                }
            }

            "dot_2" -> {
                // Two digits go after the point, so "1234" becomes "12.34"; two or fewer digits
                // stay without one.
                val numberStringNoDots = numberString.replace(".", "")
                if (numberStringNoDots.length > 2) {
                    numberStringNoDots.dropLast(2) + "." + numberStringNoDots.takeLast(2)
                } else {
                    numberStringNoDots
                }
            }

            "dot_0" -> {
                // An integer reading, so detected decimal points are dropped.
                numberString.replace(".", "")
            }

            else -> {
                // Without a dot marker, detected decimal points stay where sorting put them.
                numberString
            }
        }
    }

    /**
     * Several URLs share a checkup type, and null or any unlisted URL yields null.
     */
    override fun routerMapUrlToCheckupType(pageUrl: String?): String? {
        return when (pageUrl) {
            "tyto://external_exam_medm_weight" -> "WEIGHT"
            "tyto://external_exam_medm_pulse_oximeter" -> "OXIMETER"
            "tyto://external_exam?extra_screen=SPIROMETRY" -> "SPIROMETRY"
            "tyto://external_exam?extra_screen=OXIMETER" -> "OXIMETER"
            "tyto://external_exam?extra_screen=BLOOD_GLUCOSE" -> "BLOOD_GLUCOSE"
            "tyto://external_exam_medm_blood_pressure" -> "BLOOD_PRESSURE"
            "tyto://external_exam_medm_spirometer" -> "SPIROMETRY"
            "tyto://external_exam?extra_screen=SPO2" -> "SP_O2"
            "tyto://external_exam?extra_screen=WEIGHT" -> "WEIGHT"
            "tyto://external_exam?extra_screen=BLOOD_PRESSURE" -> "BLOOD_PRESSURE"
            else -> null
        }
    }

    override fun isOcrEnabledForCheckupType(checkupType: String?): Boolean {
        // A null type is never OCR-enabled; otherwise the result depends on whether settings
        // include that type.
        checkupType ?: return false
        return settingsManager.getOcrExternalMeasurements().contains(checkupType)
    }
}
