/*
 * Saves a snapshot of the symptom intake to the user's profile, unless the flow is marked as an
 * external-only offline exam. It reads the exam's server id, the patient id, the exam type, the
 * symptom texts, the recommended checkups and the general-impression instructions from the flow
 * model. It serializes them into one JSON object and sends it as the "userSpace" field through
 * UserRepository. The step then advances without waiting for that update, and a failed update is
 * only logged.
 */
package com.torbevik.flows.steps.offline

import com.torbevik.data.repository.user.UserRepository
import com.torbevik.domain.exam.getExamObject
import com.torbevik.domain.models.ExamType
import com.torbevik.domain.models.GeneralImpressionInstruction
import com.torbevik.domain.models.RecommendedCheckup
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.utils.getStackTraceStringFromThrowable
import org.json.JSONArray
import org.json.JSONObject
import javax.inject.Inject

class StoreRecommendedCheckupsListStep : DispatchStep() {
    @Inject
    lateinit var settingsManager: SettingsManager
    @Inject
    lateinit var userRepository: UserRepository

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        // Only a stored true skips the save; a missing value or false lets the snapshot be
        // written.
        val isExternalOnly = model.get<Boolean>("FlowModelConsts_EXTERNAL_ONLY_OFFLINE_EXAM") == true
        if (isExternalOnly) {
            onNext()
            return
        }

        // The update is only started here, and onNext on the next line does not wait for its
        // outcome.
        saveRecommendedCheckupsList()
        onNext()
    }

    private fun saveRecommendedCheckupsList() {
        val offlineExamObject = model.getExamObject()

        // The value is -1 when the model holds no exam object or the object has no server id, and
        // the check below then skips the save.
        val examId = offlineExamObject?.serverId ?: -1
        // Falls back to ExamType.OFFLINE when the model has no "exam_type" entry.
        val initialExamType = model.get("exam_type", ExamType.OFFLINE)
        val patientId = model.get<Int>("patient_id") ?: -1
        val symptoms = model.get<String>("FlowModelConsts_SYMPTOMS") ?: ""
        val symptomsInfo = model.get<String>("FlowModelConsts_SYMPTOMS_INFO") ?: ""
        val recommendedCheckups = model.get<List<RecommendedCheckup>>("FlowModelConsts_SYMPTOMS_RECOMMENDED_CHECKUPS") ?: emptyList()
        val generalImpressionInstructions = model.get<List<GeneralImpressionInstruction>>("FlowModelConsts_SYMPTOMS_GENERAL_IMPRESSION_INSTRUCTIONS") ?: emptyList()

        // Nothing is stored unless both ids were found; a flow without "patient_id" reaches this
        // line with -1 and writes nothing.
        if (examId != -1 && patientId != -1) {
            val userSpaceJson = JSONObject().apply {
                put("EXAM_ID_DATA_KEY", examId)
                put("PATIENT_ID_DATA_KEY", patientId)
                put("OPERATING_SYSTEM_DATA_KEY", "Android")
                put("INITIAL_EXAM_TYPE", initialExamType.toString())
                put("SYMPTOMS", symptoms)
                put("SYMPTOMS_INFO", symptomsInfo)

                // Each checkup becomes {"checkupType": ..., "done": ...}. An empty list still
                // writes "RecommendedExamsList" as an empty array, so the key is always present.
                val recommendedExamsJsonArray = JSONArray()
                recommendedCheckups.forEach { checkup ->
                    val checkupObject = JSONObject().apply {
                        put("checkupType", checkup.checkupType)
                        put("done", checkup.isDone)
                    }
                    recommendedExamsJsonArray.put(checkupObject)
                }
                put("RecommendedExamsList", recommendedExamsJsonArray)

                // Each instruction keeps only its code, icon and text, in the same order as the
                // model's list.
                val generalImpressionInstructionsJsonArray = JSONArray()
                generalImpressionInstructions.forEach { instruction ->
                    val instructionObject = JSONObject().apply {
                        put("code", instruction.code)
                        put("icon", instruction.icon)
                        put("instruction", instruction.instruction)
                    }
                    generalImpressionInstructionsJsonArray.put(instructionObject)
                }
                put("GeneralImpressionInstructionsList", generalImpressionInstructionsJsonArray)
            }

            // The whole snapshot goes to the repository as one JSON string, not as separate
            // fields.
            val userSpace = userSpaceJson.toString()

            // When the user's params send clinical data to external storage, the snapshot is built
            // but never sent.
            val isStoreClinicalDataOnExternalStorage = settingsManager.getUserParams().storeClinicalDataOnExternalStorage
            if (!isStoreClinicalDataOnExternalStorage) {
                // The success callback does nothing, and an error is logged with its stack trace.
                userRepository.updateUser(mapOf("userSpace" to userSpace)).subscribe({}, { e ->
                    TytoLogger.e(TytoModule.TytoModuleExams, "StoreRecommendedCheckupsListStep.kt failed! ${getStackTraceStringFromThrowable(e)}")
                })
            }
        }
    }
}
