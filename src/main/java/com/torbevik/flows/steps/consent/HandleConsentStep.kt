/*
 * Records consent when the flow moves forward, and authorizes the partner organization for the
 * patient's exam when there is one. On entry the step stamps the consent date into the model. If
 * there is no valid organization or patient id, it passes straight on. Otherwise it takes the exam
 * id from the model or from the patient's active visit, and authOrg sends the server call. If no
 * exam is found, consent is recorded and the flow continues. A progress indicator is shown before
 * each asynchronous call and hidden in every callback.
 */
package com.torbevik.flows.steps.consent

import com.torbevik.core.extensions.toDate
import com.torbevik.core.extensions.toTytoServerFormat
import com.torbevik.data.repository.visit.VisitRepository
import com.torbevik.domain.data_store.DataStore
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.flows.core.step.isForward
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.showProgress
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.utils.isNotValidTytoServerId
import com.torbevik.utils.isValidTytoServerId
import javax.inject.Inject

class HandleConsentStep : DispatchStep() {

    @Inject
    lateinit var visitRepository: VisitRepository

    @Inject
    lateinit var dispatcher: IActionDispatcher

    @Inject
    lateinit var dataStore: DataStore

    /**
     * The step is usable only when the flow moves forward.
     */
    override fun canUse(model: FlowModel, flowDirection: FlowDirection): Boolean = flowDirection.isForward()

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        val model = model
        // A missing or non-Int patient id becomes -1, which the validity check below then rejects.
        val patientId = model.get("patient_id") as? Int ?: -1
        // The date is stamped before any check, so it is in the model even on the early
        // pass-through path.
        setConsentDateInModel()
        TytoLogger.d(TytoModule.TytoModuleOnlineVisit, "Here is my consentDate saved ${getConsentDate()}")
        val orgId = getOrganizationId()
        // On this early path the consent flag is not set; only the no-exam and lookup-failure
        // paths below set it.
        if (orgId.isNotValidTytoServerId() || patientId.isNotValidTytoServerId()) {
            onNext()
            return
        }

        // An exam id already in the model takes precedence, so the active-visit lookup is skipped.
        if ((model.get("FlowModelConsts_VISIT_EXAM_ID") as? Int ?: -1).isValidTytoServerId()) {
            dispatcher.showProgress()
            authOrg(orgId, model.get("FlowModelConsts_VISIT_EXAM_ID") as? Int ?: -1)
        } else {
            dispatcher.showProgress()
            // The subscription is registered through addDisposable along with the one made in
            // authOrg.
            val disposable = visitRepository.getActiveVisit(patientId).subscribe({
                // The visit result is read as a map; a missing or non-Int examId becomes -1 and
                // counts as no exam.
                val examId = it["examId"] as? Int ?: -1
                if (examId.isValidTytoServerId()) {
                    authOrg(orgId, examId)
                } else {
                    dispatcher.hideProgress()
                    setConsentInModel()
                    onNext()
                }
            }, {
                // A failed visit lookup is handled like "no exam": consent is recorded and the
                // flow advances instead of discarding.
                dispatcher.hideProgress()
                setConsentInModel()
                onNext()
            })
            addDisposable(disposable)
        }
    }

    private fun setConsentInModel() {
        modelSafe?.add("FlowModelConsts_CONSENT", true)
    }

    private fun getConsentDate(): String {
        return modelSafe?.get("FlowModelConsts_CONSENT_DATE_STR") as? String ?: ""
    }

    private fun getOrganizationId(): Int {
        // Only the first partner organization is used; an empty list yields -1, which onEnter
        // treats as invalid.
        return dataStore.partnerOrganizations.firstOrNull()?.id ?: -1
    }

    private fun setConsentDateInModel() {
        val date = System.currentTimeMillis().toDate()
        modelSafe?.add("FlowModelConsts_CONSENT_DATE_STR", date.toTytoServerFormat())
    }

    /**
     * Success advances the flow, but a failed authorization takes the discard path rather than
     * continuing.
     */
    private fun authOrg(orgId: Int, examId: Int) {
        val disposable = examRepository.authPartnerOrganization(examId, orgId).subscribe({
            dispatcher.hideProgress()
            onNext()
        }, {
            dispatcher.hideProgress()
            onDiscard()
        })
        addDisposable(disposable)
    }
}
