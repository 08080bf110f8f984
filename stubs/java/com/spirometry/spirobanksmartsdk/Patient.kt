// Stand-in for the Spirobank Smart SDK, which no registry serves: the patient, the predicted
// values (Hankinson 1999 NHANES III reference equations, Caucasian adult coefficients, used for
// every ethnicity) and a quality report on a test's results after the ATS/ERS 2019 criteria.
package com.spirometry.spirobanksmartsdk

import java.util.Date
import kotlin.math.max

/**
 * Patient derives age in years from the two dates and predicts FEV1, FVC and PEF as a quadratic in
 * age plus a height-squared term, with coefficients chosen by gender only, so ethnicity never
 * changes the result. Each getQualityReport overload passes volumes in litres and whichever
 * criteria it has to evaluate, which skips null criteria and leaves FVC not evaluated without a
 * FET.
 */
enum class Gender { MALE, FEMALE }

enum class Ethnicity(val value: Int) {
    CAUCASIAN(1), AFRICAN_AMERICAN(2), NORTH_EAST_ASIAN(3), SOUTH_EAST_ASIAN(4), OTHER(5);

    companion object {
        @JvmStatic
        fun fromInt(value: Int): Ethnicity = entries.firstOrNull { it.value == value } ?: OTHER
    }
}

class Patient(
    val birthDate: Date,
    val testDate: Date,
    val heightCm: Float,
    val weightKg: Float,
    val gender: Gender,
    val ethnicity: Ethnicity
) {
    class Parameter(val predictedValue: Double)

    private val age = (testDate.time - birthDate.time) / (365.25 * 24 * 3600 * 1000)

    private fun predict(male: DoubleArray, female: DoubleArray): Parameter {
        val b = if (gender == Gender.MALE) male else female
        return Parameter(b[0] + b[1] * age + b[2] * age * age + b[3] * heightCm * heightCm)
    }

    val fev1Parameter = predict(doubleArrayOf(0.5536, -0.01303, -0.000172, 0.00014098), doubleArrayOf(0.4333, -0.00361, -0.000194, 0.00011496))
    val fvcParameter = predict(doubleArrayOf(-0.1933, 0.00064, -0.000269, 0.00018642), doubleArrayOf(-0.3560, 0.01870, -0.000382, 0.00014815))
    val pefParameter_Ls = predict(doubleArrayOf(1.0523, 0.08272, -0.001301, 0.00024962), doubleArrayOf(0.9267, 0.06929, -0.001031, 0.00018623))

    fun getQualityReport(results: ResultsPefFev1) =
        QualityReport.evaluate(results.fev1_cL / 100f, results.geteVol_mL() / 1000f, null, null)

    fun getQualityReport(results: ResultsFvc) =
        QualityReport.evaluate(results.fvc_cL / 100f, results.eVol_mL / 1000f, null, results.fet_s)

    fun getQualityReport(results: ResultsFvcPlus) =
        QualityReport.evaluate(results.fvc_L, results.vext_L, results.hesitationTime_s, results.fet_s)

    fun getQualityReport(results: ResultsVc) =
        QualityReport.evaluate(max(results.evc_L, results.ivc_L), null, null, null)
}

enum class Acceptability { ACCEPTABLE, NOT_ACCEPTABLE, NOT_EVALUATED }

enum class Standard { ATS_ERS_2019 }

enum class QualityMessage { NO_BLOW_DETECTED, EXTRAPOLATED_VOLUME_TOO_HIGH, HESITATION_TOO_LONG, EXPIRATION_TOO_SHORT }

enum class Instruction { BLOW_AGAIN, START_WITHOUT_HESITATING, BLOW_OUT_LONGER }

class Indication(val qualityMessage: QualityMessage, val instruction: Instruction)

class QualityReport(
    val trialAcceptability: Acceptability,
    val fev1Acceptability: Acceptability,
    val fev075Acceptability: Acceptability,
    val fvcAcceptability: Acceptability,
    val indications: List<Indication>
) {
    val standardUsedByCurrentDevice = Standard.ATS_ERS_2019

    internal companion object {
        /**
         * volumeL is the largest exhaled volume; a null input is a criterion the test can't judge.
         * Back-extrapolated volume must be at most 5 % of it or 0.100 L, hesitation at most 2 s,
         * and the forced expiration must last at least 6 s for the FVC.
         */
        fun evaluate(volumeL: Float, backExtrapolatedL: Float?, hesitationS: Float?, fetS: Float?): QualityReport {
            val indications = ArrayList<Indication>()
            if (volumeL <= 0f) indications += Indication(QualityMessage.NO_BLOW_DETECTED, Instruction.BLOW_AGAIN)
            if (backExtrapolatedL != null && backExtrapolatedL > max(0.1f, 0.05f * volumeL))
                indications += Indication(QualityMessage.EXTRAPOLATED_VOLUME_TOO_HIGH, Instruction.START_WITHOUT_HESITATING)
            if (hesitationS != null && hesitationS > 2f)
                indications += Indication(QualityMessage.HESITATION_TOO_LONG, Instruction.START_WITHOUT_HESITATING)
            val startOk = indications.isEmpty()
            if (fetS != null && fetS < 6f) indications += Indication(QualityMessage.EXPIRATION_TOO_SHORT, Instruction.BLOW_OUT_LONGER)
            val start = if (startOk) Acceptability.ACCEPTABLE else Acceptability.NOT_ACCEPTABLE
            val fvc = when {
                fetS == null -> Acceptability.NOT_EVALUATED
                indications.isEmpty() -> Acceptability.ACCEPTABLE
                else -> Acceptability.NOT_ACCEPTABLE
            }
            return QualityReport(if (fetS == null) start else fvc, start, start, fvc, indications)
        }
    }
}
