/*
 * On entry, downloads the program's action plan file and stores its local path and server checksum
 * in the flow model, where the change check and the post step read them later. Success either
 * updates or clears both keys and then moves forward. Failure logs, shows an error and steps back
 * through the error callback.
 */
package com.torbevik.flows.feature.ccm.action_plan

import com.torbevik.R
import com.torbevik.data.api.model.getTytoHttpErrorData
import com.torbevik.data.api.model.getMessage
import com.torbevik.data.repository.tasks.CcmRepository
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

import javax.inject.Inject

class CcmFetchActionPlanStep : DispatchStep() {

    @Inject
    lateinit var ccmRepository: CcmRepository

    @Inject
    lateinit var dispatcher: IActionDispatcher


    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        val model = model
        // A missing program id falls back to -1, which is still sent to the repository.
        val programId: Int = model.get(CcmFlowModelConsts.PROGRAM_ID) ?: -1

        // Each callback hides progress first, so the indicator is cleared whether the download
        // succeeds or fails.
        showProgress(dispatcher)
        val disposable = ccmRepository.downloadActionPlanFile(programId)
            .subscribe({ fileWithMetaData ->
                hideProgress(dispatcher)

                val path = fileWithMetaData?.path
                // A null result and an empty path both count as no remote file. Removing both keys
                // keeps a path and checksum from an earlier fetch out of the model.
                if (path.isNullOrEmpty()) {
                    // If remote file was not found then delete it from model
                    model.remove(CcmFlowModelConsts.ACTION_PLAN_LOCAL_FILE_PATH)
                    model.remove(CcmFlowModelConsts.ACTION_PLAN_REMOTE_FILE_MD5_STRING)
                } else {
                    model.add(CcmFlowModelConsts.ACTION_PLAN_LOCAL_FILE_PATH, path)
                    // The !! holds because a non-empty path implies the result was not null.
                    model.add(CcmFlowModelConsts.ACTION_PLAN_REMOTE_FILE_MD5_STRING, fileWithMetaData!!.md5)
                }
                // This runs after the model is updated, so following steps see the new keys.
                onNext()
            }, { t: Throwable ->
                TytoLogger.e(
                    TytoModule.TytoModuleCcm,
                    "CcmFetchActionPlanStep fetch action plan file error programId:$programId error:$t"
                )
                hideProgress(dispatcher)
                // Uses the server's message when the error carries HTTP error data with a
                // non-empty message; otherwise it uses the generic GOT_ERROR string.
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

                // The callback passed to showError moves the flow back instead of forward.
                showError(errorMessage) {
                    onBack()
                }
            })
        addDisposable(disposable)
    }
}
