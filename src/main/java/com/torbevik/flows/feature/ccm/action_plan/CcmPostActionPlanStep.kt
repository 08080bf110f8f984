/*
 * Sends the user's action plan edits to the server: it uploads the local file when a path is
 * stored, or deletes the server copy when none is. canUse skips the step unless the change flag is
 * set and the local checksum differs from the server's. Progress and error handling mirror the
 * fetch step: success moves forward, and failure shows a message and steps back.
 */
package com.torbevik.flows.feature.ccm.action_plan

import com.torbevik.R
import com.torbevik.data.api.model.getTytoHttpErrorData
import com.torbevik.data.api.model.getMessage
import com.torbevik.data.repository.tasks.CcmRepository
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.flows.core.step.base.showError
import com.torbevik.flows.feature.ccm.CcmFlowModelConsts
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.showProgress
import com.torbevik.ui.router.IActionDispatcher

import io.reactivex.Single

import javax.inject.Inject

class CcmPostActionPlanStep : DispatchStep() {

    @Inject
    lateinit var ccmRepository: CcmRepository

    @Inject
    lateinit var dispatcher: IActionDispatcher

    override fun canUse(model: FlowModel, flowDirection: FlowDirection): Boolean {
        // The base class conditions are checked first, so the checksum is computed only when they
        // pass.
        if (!super.canUse(model, flowDirection)) {
            return false
        }

        // If user has not changed action plan, then post request is useless
        return model.isCcmActionPlanChanged()
    }

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        // Post the action plan file (updated or removed)
        val model = model
        // Falls back to -1 when no program id is stored.
        val programId: Int = model.get(CcmFlowModelConsts.PROGRAM_ID) ?: -1
        val path: String = model.get(CcmFlowModelConsts.ACTION_PLAN_LOCAL_FILE_PATH) ?: ""
        // Delete is used when there is no local file
        val single: Single<Unit> = if (path.isEmpty()) {
            // An empty path covers both a missing key and an empty stored string. For example, the
            // key is missing after the fetch step removed it because no remote file existed.
            ccmRepository.deleteActionPlanFile(programId)
        } else {
            // Otherwise the local file is uploaded
            ccmRepository.putActionPlanFile(programId, path)
        }

        showProgress(dispatcher)
        // Both repository calls yield Single<Unit>, so success only needs to hide progress and
        // move on.
        val disposable = single.subscribe({
            hideProgress(dispatcher)
            onNext()
        }, { t: Throwable ->
            TytoLogger.e(TytoModule.TytoModuleCcm, "CcmPostActionPlanStep post action plan file error $t")
            hideProgress(dispatcher)
            // Uses the same fallback as the fetch step: the server message if it is present and
            // non-empty, else GOT_ERROR.
            val errorMessage: String = when (val errorData = t.getTytoHttpErrorData()) {
                null -> getTytoString(R.string.GOT_ERROR)
                else -> {
                    val message = errorData.getMessage()
                    when {
                        message.isNullOrEmpty() -> getTytoString(R.string.GOT_ERROR)
                        else -> message
                    }
                }
            }

            // The error callback moves the flow back rather than forward.
            showError(errorMessage) {
                onBack()
            }
        })
        // Hands the subscription to the base step through addDisposable.
        addDisposable(disposable)
    }
}
