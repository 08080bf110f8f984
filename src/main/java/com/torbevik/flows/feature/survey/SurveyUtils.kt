/*
 * Builds analytics parameter maps that describe an exam's attachments and exit reason, and decides
 * whether the exam exit survey may be shown. On the analytics path, getAnalyticsForExam turns the
 * attachment list into two summaries through the private helpers and writes five entries into a
 * fresh map. The survey check combines user settings and privileges with a CCM test over the flow
 * model, and all of them must allow it.
 */
package com.torbevik.flows.feature.survey

import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.models.Attachment
import com.torbevik.domain.models.Exam
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.model.FlowModel

object SurveyUtils {
    // region Analytics
    fun getAnalyticsForExam(
        examId: String?,
        attachments: List<Attachment>?,
        screenName: AnalyticsScreenNames,
        reason: PreVisitExamExitReasons
    ): Map<AnalyticsExtraParamNames, String> {
        // An empty examId returns this map with no entries. A null examId does not stop the
        // method: EXAM is then written as the text "null", because Kotlin's toString on a null
        // reference yields that.
        val result = mutableMapOf<AnalyticsExtraParamNames, String>()

        if (examId != null) {
            if(examId.isEmpty()){
                return result
            }
        }

        val selectedReasons = reason.toString()
        // For attachments with checkup types A then B this gives "A, B". A null or empty list
        // gives "No attachments".
        val checkups = getAllPerformedCheckupsString(attachments)
        // This uses the attachment with the newest creationDate, not the last one in the list. A
        // missing list, an empty list or a null checkupType all give "No checkup".
        val lastCheckup = getLastCheckupTypeString(attachments)

        result[AnalyticsExtraParamNames.STEP] = screenName.value
        result[AnalyticsExtraParamNames.TYPE] = selectedReasons
        result[AnalyticsExtraParamNames.EXAM] = examId.toString()
        result[AnalyticsExtraParamNames.CHECKUPS] = checkups
        result[AnalyticsExtraParamNames.LAST_CHECKUP] = lastCheckup

        return result
    }

    private fun getAllPerformedCheckupsString(attachments: List<Attachment>?): String {
        return attachments?.takeIf { it.isNotEmpty() }?.joinToString(", ") { att ->
            att.checkupType.toString()
        } ?: "No attachments"
    }

    private fun getLastCheckupTypeString(attachments: List<Attachment>?): String {
        val attachment = getLatestAttachmentFrom(attachments)
        return attachment?.checkupType ?: "No checkup"
    }

    private fun getLatestAttachmentFrom(attachments: List<Attachment>?): Attachment? {
        // compareValues sorts a null creationDate before any non-null one, so a dated attachment
        // beats an undated one. When several attachments share the newest date, maxWithOrNull
        // keeps the first of them.
        return attachments?.takeIf { it.isNotEmpty() }?.maxWithOrNull { att1, att2 ->
            compareValues(att1.creationDate, att2.creationDate)
        }
    }
    // endregion

    // region Exam exit Survey
    fun surveyEnabled(settingsManager: SettingsManager, model: FlowModel?): Boolean {
        // The survey is shown only if the setting is on, patient search is off, the online-only
        // combination is absent and the exam is not CCM.
        val isExamExitSurveyEnabled = settingsManager.getUserParams().enableExamExitSurvey
        val isPatientSearchEnabled = settingsManager.getUserPrivileges().usePatientSearch
        // No store/offline flag is set and practice mode is enabled → the survey stays hidden
        val isOnlineOnlyMode = !settingsManager.getUserPrivileges().enableStore &&
                !settingsManager.getUserPrivileges().enableStoreAndForward &&
                !settingsManager.getUserPrivileges().enableOnlineAfterOffline &&
                !settingsManager.getUserPrivileges().enableShareVisitViaMobile &&
                !settingsManager.getUserPrivileges().enableSubmitDuringExam &&
                settingsManager.getUserPrivileges().enablePracticeMode
        val isExamCcm = isCcmExam(model)

        return isExamExitSurveyEnabled && !isPatientSearchEnabled && !isOnlineOnlyMode && !isExamCcm
    }

    private fun isCcmExam(model: FlowModel?): Boolean {
        // A true CCM-mode flag settles it at once. A null or false flag falls through to a scan of
        // the exams dictionary, which returns on the first exam marked isCcm.
        val isCcmMode: Boolean? = model?.get("FlowModelConsts_EXAM_CCM_MODE")
        if (isCcmMode == true) {
            return true
        }

        val examsDictionary: Map<String, Exam>? = model?.get("FlowModelConsts_EXAMS_DIC")
        examsDictionary?.values?.forEach {
            if (it.isCcm) {
                return true
            }
        }

        return false
    }
}
