/*
 * Shows the CCM calendar screen through a deep link and keeps its UI state as PersistData parsed
 * from JSON. For an export, exportDiary runs a nested flow with CcmExportDiaryStep on a clone of
 * this step's model. The clone carries the selected export view, and the calendar is shown again
 * when that nested flow finishes.
 */
package com.torbevik.flows.feature.ccm.diary

import com.google.gson.Gson
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.ccm.calendar.PersistData

import javax.inject.Inject

class CcmCalendarStep : DispatchNavigationStep() {

    @Inject
    lateinit var gson: Gson

    @FlowSerialize(key = "patient_id", serialize = false)
    var patientId: Int? = null

    /**
     * This is the only field here without serialize = false.
     */
    @FlowSerialize(key = "CcmFlowModelConsts_CALENDAR_PERSIST_DATA")
    var persistData: PersistData? = null

    @FlowSerialize(key = "CcmFlowModelConsts_CALENDAR_LINK", serialize = false)
    var calendarLink: String? = null

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        dispatchScreen()
    }

    private fun dispatchScreen() {
        dispatchScreen("tyto://ccm?extra_screen=ccm_calendar")
    }

    fun exportDiary() {
        // Returns without exporting when modelSafe is null.
        val exportModel = modelSafe?.clone() ?: return
        // CcmExportDiaryStep reads this key into exportView. The value is null when no state has
        // been persisted.
        exportModel.add("CcmFlowModelConsts_CALENDAR_EXPORT_VIEW", persistData?.selectedExportView)
        // The completion callback ignores both results and re-dispatches the calendar screen.
        flowBuilder {
            step { CcmExportDiaryStep() }
        }.runFlow(exportModel) { _, _ -> dispatchScreen() }
    }

    fun persistState(json: String) {
        // On a parse failure the error is logged and the previous persistData is kept.
        try {
            persistData = gson.fromJson(json, PersistData::class.java)
        } catch (e: Exception) {
            TytoLogger.e(TytoModule.TytoModuleCcm, "persistState parse error ${e.message}")
        }
    }
}
