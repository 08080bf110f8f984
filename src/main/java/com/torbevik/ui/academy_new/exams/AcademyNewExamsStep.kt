/*
 * Runs the exam step of the new academy flow. On entry it shows progress, reads the configured
 * academy checkups and builds a payload from the steps already marked complete. If as many steps
 * are complete as checkups are configured, it resets them before asking academyManager to begin
 * the exam. The begin callback hides progress, dispatches the exams screen and starts reflection
 * only while the service is in the foreground. The two serialized fields carry a sync flag and an
 * exam id into that call.
 */
package com.torbevik.ui.academy_new.exams

import com.torbevik.domain.generated.AcademyActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.models.DeviceCheckupPayload
import com.torbevik.domain.service_controller.ServiceController
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.ui.academy_new.base.AcademyNewBaseStep
import com.torbevik.ui.device.recommended_checkups.ExamMode
import com.torbevik.ui.device.recommended_checkups.RecommendedCheckupsUtils
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.showProgress
import javax.inject.Inject

class AcademyNewExamsStep : AcademyNewBaseStep() {
    @Inject
    lateinit var serviceController: ServiceController

    /**
     * Null counts as false, because only `== true` is passed on to beginExamInternal.
     */
    @FlowSerialize(key = "FlowModelConsts_SYNC_TD_TO_ACADEMY")
    var syncTdToAcademy: Boolean? = null

    /**
     * Passed to beginExamInternal as it is, so it may be null.
     */
    @FlowSerialize(key = "FlowModelConsts_SYNC_TD_TO_ACADEMY_EXAM_ID")
    var syncToAcademyExamId: Int? = null

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        showProgress(dispatcher)
        val checkups = settingsManager.getGeneralParams().academyCheckups ?: listOf()

        // If all exams were already completed, reset them before starting again
        if (isAllExamsCompletedBefore(checkups, getCompletedCheckupsPayload())) {
            resetCompletedExams()
        }

        // The payload is built again here rather than reused from the check above, so it is read
        // after any reset has run.
        academyManager.beginExamInternal(getCompletedCheckupsPayload(), checkups, {
            hideProgress(dispatcher)
            dispatchUrl = dispatchScreen("tyto://academy_new_flow?extra_screen=EXAMS")
            // When the service is in the background, the screen is still dispatched but reflection
            // is not started.
            if (!serviceController.isInBackground()) {
                startExamReflection()
            }
        }, syncTdToAcademy == true, syncToAcademyExamId)

        // Analytics stuff
        academyManager.academyState?.academySteps?.filter { it.complete == true }?.also { completedSteps ->
            // Only sent it in case there is already an exam completed
            if (completedSteps.isNotEmpty()) {
                analyticsReporter.analyticsSystemEvent(
                    AnalyticsCategoryNames.ACADEMY,
                    AcademyActionNames.ACADEMY_IN_PROGRESS,
                    RecommendedCheckupsUtils.getAnalyticsScreenName(ExamMode.ACADEMY)
                )
            }
        }
    }

    /**
     * Each step with complete == true becomes a payload of its type, null and true. Steps whose
     * flag is false or null are left out. A missing state or step list gives an empty list.
     */
    private fun getCompletedCheckupsPayload(): List<DeviceCheckupPayload> =
        academyManager.academyState?.academySteps?.filter { it.complete == true }
            ?.map { step ->
                DeviceCheckupPayload(
                    step.type,
                    null,
                    true
                )
            } ?: listOf()

    /**
     * Compares only the counts, not which types match. For example, 3 configured and 3 completed
     * returns true, and an empty config with nothing completed also returns true, since 0 == 0.
     */
    private fun isAllExamsCompletedBefore(
        allowedCheckups: List<String>,
        completedCheckups: List<DeviceCheckupPayload>
    ) = completedCheckups.size == allowedCheckups.size


    /**
     * This step never asks for the device to be locked.
     */
    override fun shouldLockDevice(): Boolean = false
}
