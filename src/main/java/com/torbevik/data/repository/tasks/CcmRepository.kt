/*
 * Declares the data contract for care-program tasks: dashboards, onboarding, patient requests,
 * task actions, surveys, action-plan files and program cards. Every call except handleTaskAction
 * returns an RxJava Single that yields one result or one error. Single<Unit> marks calls whose
 * only outcome is success or failure.
 */
package com.torbevik.data.repository.tasks

import com.torbevik.data.api.tasks.model.CcmPostRequestPayload
import com.torbevik.data.api.tasks.model.CcmRequestResponse
import com.torbevik.data.api.tasks.model.DashboardResponse
import com.torbevik.data.api.tasks.model.OnboardingSettings
import com.torbevik.domain.models.SurveyScreenModel
import com.torbevik.ui.main.feeds.cell.GetStartedMedicalConditionCellModel

import io.reactivex.Single
import io.reactivex.disposables.Disposable

interface CcmRepository {
    fun getDashboard(patientId: Int): Single<DashboardResponse>
    /**
     * medicalConditionId defaults to null and the result type is nullable, so a successful call
     * may still yield no cell. Overriding implementations inherit this default and cannot
     * redeclare it.
     */
    fun getGetStartedCell(medicalConditionId: String? = null): Single<GetStartedMedicalConditionCellModel?>
    fun getOnboardingSettings(programId: Int): Single<OnboardingSettings>
    fun setOnboardingStatus(programId: Int): Single<Unit>
    fun createRequest(
        patientId: Int,
        optionId: String,
        request: CcmPostRequestPayload
    ): Single<Unit>

    fun updateRequest(
        patientId: Int,
        requestId: Int,
        request: CcmPostRequestPayload
    ): Single<Unit>

    fun getRequests(patientId: Int): Single<List<CcmRequestResponse>>
    /**
     * Returns a Disposable rather than a Single, so the call starts its own subscription and
     * reports success through onSuccess. The caller keeps the Disposable in order to cancel it.
     */
    fun handleTaskAction(
        taskId: Int,
        actionItemDone: Boolean,
        actionItemId: String? = null,
        actionItemRank: Int? = null,
        onSuccess: () -> Unit
    ): Disposable
    fun logAsNeededMedication(requestIds: List<Int>): Single<Unit>
    fun addComment(taskId: Int, comment: String): Single<Unit>
    fun undoTask(taskId: Int): Single<Unit>
    fun getSurvey(taskId: Int): Single<List<SurveyScreenModel>>
    /**
     * Takes a list of patient program ids, while deleteRequest takes a single id.
     */
    fun optOut(patientProgramId: List<Int>): Single<Unit>
    fun deleteRequest(patientProgramId: Int, requestId: Int): Single<Unit>

    /**
     * Both fields of the result are nullable, so callers must check path and md5 before use.
     */
    fun downloadActionPlanFile(patientProgramId: Int): Single<TytoFileWithMetaData>
    fun putActionPlanFile(
        patientProgramId: Int,
        filePath: String
    ): Single<Unit>

    fun deleteActionPlanFile(patientProgramId: Int): Single<Unit>

    fun downloadFile(fileUrl: String): Single<TytoFileWithMetaData>

    /**
     * Unlike handleTaskAction, this returns a Single, so the caller subscribes to it and handles
     * the outcome. snoozeMinutes may be left out.
     */
    fun reportTaskAction(
        taskId: Int,
        action: String,
        snoozeMinutes: Int? = null
    ): Single<Unit>

    fun getProgramSettings(programId: Int): Single<DashboardResponse>
    /**
     * This and hideOptInCard take the patient program id as a String, while the other program
     * calls take Int ids.
     */
    fun hideOnboardingCard(patientProgramId: String): Single<Unit>
    fun hideOptInCard(patientProgramId: String): Single<Unit>
    fun getOnboardingWelcomeResource(resourcedId: String): Single<Map<String, String>>
}
