/*
 * Links the flow's exams to a visit on the server before moving on. On entry it resolves the visit
 * id and collects the server ids of the model's exams plus the chosen share-exam ids. It sends
 * them in one repository call while a progress indicator shows. Every path (invalid id, nothing to
 * attach, success or error) ends by navigating in the entered flow direction, so a failure does
 * not block the flow.
 */
package com.torbevik.flows.steps.attach_exams

import com.torbevik.core.extensions.safeExtract
import com.torbevik.data.repository.visit.VisitRepository
import com.torbevik.domain.exam.ExamManager
import com.torbevik.domain.exam.getExamsMap
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.navigateAccordingToFlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.flows.steps.choose_exams.ChooseShareExamsExt.getShareExamsIds
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.showProgress
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.utils.isNotValidTytoServerId
import javax.inject.Inject

class AttachExamsToVisitStep : DispatchStep() {
    @Inject
    lateinit var dispatcher: IActionDispatcher

    @Inject
    lateinit var examManager: ExamManager

    @Inject
    lateinit var visitRepository: VisitRepository


    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        // Prefers an explicit visit_id, then the id inside the active visit data map, and falls
        // back to -1 when both are missing.
        val visitId: Int = model.get("visit_id") as Int?
            ?: (model.get("FlowModelConsts_ACTIVE_VISIT_DATA") as Map<String, Any>?)?.safeExtract<Int>("id")
            ?: -1

        //if there is no valid visit id or no exams available to link to the visit then navigate according to the flow direction
        if (visitId.isNotValidTytoServerId()) {
            navigateAccordingToFlowDirection(flowDirection)
            return
        }

        val examsToAttach = model.getExamsMap().values
        val attachmentsToAttach = model.getShareExamsIds()
        // For example, exams with server ids 5 and 7 plus shared id 9 give [5, 7, 9], and any
        // duplicates are kept.
        val listExams = examsToAttach.map { model -> model.serverId } + attachmentsToAttach.toList()

        if(listExams.isEmpty()){
            navigateAccordingToFlowDirection(flowDirection)
            return
        }

        dispatcher.showProgress()
        val disposable = visitRepository.attachExamsToVisit(visitId, listExams)
            .subscribe({
                dispatcher.hideProgress()
                TytoLogger.i(TytoModule.TytoModuleOnlineVisit, "AttachExamsToVisitStep - success")
                // A successful attach moves on according to the flow direction.
                navigateAccordingToFlowDirection(flowDirection)
            }, {
                // An error is only logged with the exam ids and visit id, and the flow then
                // proceeds as on success.
                dispatcher.hideProgress()
                TytoLogger.e(
                    TytoModule.TytoModuleOnlineVisit,
                    "AttachExamsToVisitStep - error attaching examIds:${listExams.joinToString()} to visitId:$visitId error:${it?.message}"
                )
                navigateAccordingToFlowDirection(flowDirection)
            })
        addDisposable(disposable)
    }
}
