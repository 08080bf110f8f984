// Stand-in for the Spirobank Smart SDK, which no registry serves: test results, read from the
// measurements file (java.util.Properties). Each value's key is its property name (for example
// "fev1_cL=350"); a missing key reads as 0. Curves are "fvPoints=flow_Ls,volume_L;..." and
// "vtPoints=volume_L,time_s;...".
package com.spirometry.spirobanksmartsdk

import java.io.File
import java.util.Properties

internal object Measurements {
    fun load(file: File): Properties = Properties().apply { file.inputStream().use { load(it) } }
}

private fun Properties.float(key: String): Float = getProperty(key)?.trim()?.toFloat() ?: 0f
private fun Properties.int(key: String): Int = getProperty(key)?.trim()?.toInt() ?: 0

private fun Properties.points(key: String, point: (Float, Float) -> HrCurvePoint): ArrayList<HrCurvePoint> =
    getProperty(key).orEmpty().split(';').filter { it.isNotBlank() }.mapTo(ArrayList()) { pair ->
        val (a, b) = pair.split(',').map { it.trim().toFloat() }
        point(a, b)
    }

class HrCurvePoint(val flow_Ls: Float, val volume_L: Float, val time_s: Float)

private fun Properties.fvPoints() = points("fvPoints") { flow, volume -> HrCurvePoint(flow, volume, 0f) }
private fun Properties.vtPoints() = points("vtPoints") { volume, time -> HrCurvePoint(0f, volume, time) }

class ResultsPefFev1 internal constructor(values: Properties) {
    val pef_cLs = values.int("pef_cLs")
    val fev1_cL = values.int("fev1_cL")
    private val eVol_mL = values.int("eVol_mL")
    val pefTime_msec = values.int("pefTime_msec")
    internal val fvPoints = values.fvPoints()

    fun geteVol_mL(): Int = eVol_mL
}

class ResultsFvc internal constructor(values: Properties) {
    val pef_cLs = values.int("pef_cLs")
    val fev1_cL = values.int("fev1_cL")
    val fvc_cL = values.int("fvc_cL")
    val fev6_cl = values.int("fev6_cl")
    val fef2575_cLs = values.int("fef2575_cLs")
    val fev1_Fvc_pcnt = values.float("fev1_Fvc_pcnt")
    internal val eVol_mL = values.int("eVol_mL")
    internal val fet_s = values.float("fet_s")
    internal val fvPoints = values.fvPoints()
}

class ResultsVc internal constructor(values: Properties) {
    val evc_L = values.float("evc_L")
    val ic_L = values.float("ic_L")
    val ivc_L = values.float("ivc_L")
    internal val vtPoints = values.vtPoints()
}

class ResultsFvcPlus internal constructor(values: Properties) {
    val tempCelsius = values.int("tempCelsius")
    val btps = values.getProperty("btps")?.trim()?.toDouble() ?: 0.0
    val fvc_L = values.float("fvc_L")
    val fev1_L = values.float("fev1_L")
    val pef_Ls = values.float("pef_Ls")
    val fef75_Ls = values.float("fef75_Ls")
    val fef2575_Ls = values.float("fef2575_Ls")
    val fet_s = values.float("fet_s")
    val fev1perc = values.float("fev1perc")
    val fev6_L = values.float("fev6_L")
    val fev6perc = values.float("fev6perc")
    val fev6_fvc = values.float("fev6_fvc")
    val fef25_Ls = values.float("fef25_Ls")
    val fef50_Ls = values.float("fef50_Ls")
    val vext_L = values.float("vext_L")
    val fivc_L = values.float("fivc_L")
    val fiv1_L = values.float("fiv1_L")
    val fiv1perc = values.float("fiv1perc")
    val pif_Ls = values.float("pif_Ls")
    val fev3_L = values.float("fev3_L")
    val fev3perc = values.float("fev3perc")
    val timeToPef_s = values.float("timeToPef_s")
    val fev05_L = values.float("fev05_L")
    val fev05perc = values.float("fev05perc")
    val fev075_L = values.float("fev075_L")
    val fev075perc = values.float("fev075perc")
    val fev2_L = values.float("fev2_L")
    val fev2perc = values.float("fev2perc")
    val fef7585_Ls = values.float("fef7585_Ls")
    val fif25_Ls = values.float("fif25_Ls")
    val fif50_Ls = values.float("fif50_Ls")
    val fif75_Ls = values.float("fif75_Ls")
    val hesitationTime_s = values.float("hesitationTime_s")
    val fvPoints = values.fvPoints()
    val vtPoints = values.vtPoints()
}
