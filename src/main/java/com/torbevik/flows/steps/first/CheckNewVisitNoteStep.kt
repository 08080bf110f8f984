package com.torbevik.flows.steps.first

import com.torbevik.domain.visit.notes.VisitNotificationNotesManager
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.utils.isValidTytoServerId

import java.util.EnumSet

import javax.inject.Inject

/**
 * Runs only when moving forward and opens the visit note when one is found; otherwise the step is
 * skipped.
 */
class CheckNewVisitNoteStep(private val notesType: EnumSet<NotesType>) : DispatchStep() {
    @Inject
    lateinit var visitNotesManager: VisitNotificationNotesManager

    override fun canUse(model: FlowModel, flowDirection: FlowDirection) = flowDirection == FlowDirection.FORWARD

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        // Run from a flow, so the first-time flow or a note already showing does not block it.
        if (!visitNotesManager.canShowVisitNotes(isRunningFromFlow = true)) {
            onSkip()
            return
        }

        val model = model
        if (notesType.contains(NotesType.TORBEVIK) && visitNotesManager.hasUnseenVisitNotes()) {
            // Gets -1 when the model holds no visit id.
            val visitId = model["visit_id", -1]
            // Fall back to the next note to proceed when no note matches the requested visit
            val visit = (if (visitId.isValidTytoServerId())
                visitNotesManager.getVisitNote(visitId)
            else null)
                ?: visitNotesManager.getVisitNoteToProceed()
            // Skips if neither lookup finds a note, even when unseen notes exist.
            if (visit != null) {
                model.add("FlowModelConsts_PATIENT_HISTORY_SELECTED_VISIT", visit)
                model.add("FlowModelConsts_FLOW_NEW_NOTE", true)
                onNext()
                return
            }
        }
        onSkip()
    }
}
