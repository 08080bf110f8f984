/*
 * Records the current time as the user's last visit and, in a training flow, marks virtual
 * training as completed on the server. onEnter formats the time once and chooses a branch on
 * isTrainingFlow. A non-training flow just sets lastVisitDate and advances. A training flow sends
 * hasCompletedVirtualTrainingVisit = true through updateUser. Only if that succeeds does it store
 * the training date in settings and the lastVisitDate. Every path ends in onNext.
 */
package com.torbevik.flows.steps

import com.torbevik.core.extensions.toFormat
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.user.UserManager
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler

import java.util.Date

import javax.inject.Inject

class UpdateTrainingDoneStep : DispatchStep() {

    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler

    @Inject
    lateinit var userManager: UserManager

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    /**
     * Read from flow state but not written back (serialize = false); null is handled the same as
     * false.
     */
    @FlowSerialize(key = "FlowModelConsts_is_training", serialize = false)
    private var isTrainingFlow: Boolean? = null

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        // The pattern gives a date, a literal 'T', the time to seconds and a numeric zone offset
        // such as +0100.
        val lastVisitDateStr = Date().toFormat("yyyy-MM-dd'T'HH:mm:ssZ")

        if (isTrainingFlow == true) {
            updateUserTraining(lastVisitDateStr)
        } else {
            // The safe call means that with no user loaded nothing is stored, yet the step still
            // advances.
            dataStore.user?.lastVisitDate = lastVisitDateStr
            onNext()
        }
    }

    private fun updateUserTraining(lastVisitDateStr: String) {
        val updateParams = mutableMapOf<String, Any>()
        dispatchUtilHandler.showProgress()

        // This flag is the only field sent in the update.
        updateParams["hasCompletedVirtualTrainingVisit"] = true

        addDisposable(
            userManager.updateUser(updateParams).subscribe(
                {
                    dispatchUtilHandler.hideProgress()
                    // Both dates are written only after the server accepts the update.
                    settingsManager.setVirtualTrainingDate(lastVisitDateStr)
                    dataStore.user?.lastVisitDate = lastVisitDateStr

                    onNext()
                },
                {
                    TytoLogger.e(
                        TytoModule.TytoModuleGeneral,
                        "UpdateTrainingDoneStep: updateUserTraining: FAIL: Failed to parse medication cell model: ${it.message}"
                    )

                    dispatchUtilHandler.hideProgress()

                    // On failure neither date is updated, but the flow continues anyway.
                    onNext()
                }
            )
        )
    }
}
