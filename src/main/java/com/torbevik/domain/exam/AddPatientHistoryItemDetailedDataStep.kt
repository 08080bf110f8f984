/*
 * A flow step that puts the selected visit, its patient history entry and exam objects into the
 * flow model before moving forward. On entry it tries to build these from the local data store. If
 * that fails, it fetches the patient's history through ExamManager while showing progress, fills
 * the model again and moves on. It goes back when the fetch errors or no patient id is present.
 */
package com.torbevik.domain.exam

import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.models.Exam
import com.torbevik.domain.models.Visit
import com.torbevik.domain.models.toPatientHistoryEntry
import com.torbevik.domain.models.toPatientHistoryItem
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.showProgress
import com.torbevik.ui.router.IActionDispatcher

class AddPatientHistoryItemDetailedDataStep(val dataStore: DataStore, val examManager: ExamManager, private val dispatcher: IActionDispatcher) : DispatchStep() {
    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        if (handleModel()) {
            onNext()
        } else {
            fetch()
        }
    }

    private fun fetch() {
        // A missing patient_id is read as -1, so the step returns back without fetching.
        val patientId = model["patient_id"] as Int? ?: -1
        if (patientId == -1) {
            onBack()
            return
        }

        dispatcher.showProgress()
        addDisposable(
            examManager.getPatientHistory(patientId).subscribe({
                dispatcher.hideProgress()
                handleModel()
                onNext()
            }, {
                dispatcher.hideProgress()
                onBack()
            })
        )
    }

    /**
     * Returns true only when every listed exam id resolves from the store and, if visit_id is
     * positive, a visit was found with a creation date and a matching exam count.
     */
    private fun handleModel(): Boolean {
        val visitId = model["visit_id"] as Int? ?: -1
        val examsIds: ArrayList<Int> =
            (model["FlowModelConstsEXAMS_IDS_LIST"] as ArrayList<Int>?) ?: ArrayList()
        var visit: Visit? = if (visitId > 0) {
            // A stored visit without createdOnDate is treated as absent, so visit stays null and
            // the final check fails.
            dataStore.getVisit(visitId)?.takeIf { it.createdOnDate != null }?.also {
                // A stored visit whose exam count differs from the expected count is not usable yet
                (model["exams_count"] as Int?)?.let { count ->
                    if (it.exams.size != count) {
                        model.remove("exams_count")
                        return false
                    }
                }
            }
        } else {
            null
        }

        // exams_count is consumed on every path that gets past the visit lookup, so a second call
        // does not compare counts again.
        model.remove("exams_count")

        val exams = ArrayList<Exam>()
        if (examsIds.isNotEmpty()) {
            for (examId in examsIds) {
                // A single exam id missing from the store returns false at once, before the visit
                // or any exam is written to the model.
                dataStore.getExam(examId)?.let {
                    exams.add(it)
                } ?: return false
            }
        }

        if (visit != null) {
            model.add("FlowModelConsts_PATIENT_HISTORY_SELECTED_VISIT", visit)
            model.add("FlowModelConsts_PATIENT_HISTORY_SELECTED_PATIENT_HISTORY_ENTRY", visit.toPatientHistoryItem().toPatientHistoryEntry())
        }

        for (exam in exams) {
            model.addExamObject(exam)
        }

        // Example: visit_id 0 with two exam ids both found gives true, while visit_id 5 with no
        // usable stored visit gives false.
        return ((visitId <= 0) || (visitId > 0 && visit != null)) && examsIds.size == exams.size
    }
}
