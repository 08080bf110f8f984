/*
 * Loads the people a shift can be handed over to or taken from, keeps them in flow-serialized
 * fields and shows the transfer screen once they arrive. On entry it picks the repository call
 * from the flow type in the model, shows progress, and stores the result before dispatching the
 * screen. If the fetch fails, it logs and shows an error, then goes back only when no users were
 * loaded. The screen can reload the list through refreshUsers, and selectUser records the choice
 * before advancing the flow.
 */
package com.torbevik.feature.shift_handover.steps

import com.torbevik.data.api.model.getTytoHttpErrorData
import com.torbevik.data.repository.clinician.ClinicianRepository
import com.torbevik.feature.shift_handover.TytoShiftHandoverFlowType
import com.torbevik.feature.shift_handover.TytoShiftHandoverUser
import com.torbevik.feature.shift_handover.getShiftHandoverFlowType
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.flows.core.step.base.showError
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler
import io.reactivex.Single
import javax.inject.Inject

class TytoShiftHandoverTransferStep : DispatchNavigationStep() {

    @Inject
    lateinit var clinicianRepository: ClinicianRepository

    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler

    /**
     * Set only by selectUser, just before the flow moves on, so later steps can read the chosen
     * user.
     */
    @FlowSerialize(key = "FlowModelConsts_SHIFT_HANDOVER_SELECTED_USER")
    var shiftHandoverSelectedUser: TytoShiftHandoverUser? = null

    @FlowSerialize(key = "FlowModelConsts_SHIFT_HANDOVER_USERS")
    var shiftHandoverUsers: List<TytoShiftHandoverUser>? = null

    /**
     * Written only in the TRANSFER branch of getFetchUsersSingle, so it stays null, or keeps an
     * earlier value, in a RECEIVE flow.
     */
    @FlowSerialize(key = "FlowModelConsts_SHIFT_HANDOVER_MY_TRANSFERRABLE_TASKS_COUNT")
    var shiftHandoverMyTransferableTasksCount: Int? = null
        private set

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        // Progress is shown before subscribing, and both the success and error callbacks hide it,
        // so the spinner never outlives the request.
        dispatchUtilHandler.showProgress()
        addDisposable(
            getFetchUsersSingle()
                .subscribe({ users ->
                    dispatchUtilHandler.hideProgress()
                    shiftHandoverUsers = users
                    dispatchCurrentScreen()
                }, {
                    TytoLogger.e(
                        TytoModule.TytoModuleGeneral,
                        "TytoShiftHandoverTransferStep onEnter failed to fetch users ${it.message} existing users count:${shiftHandoverUsers?.size}"
                    )
                    dispatchUtilHandler.hideProgress()
                    // After the error dialog, going back is the only option when there is nothing
                    // to list. If an earlier fetch left users in place, the screen is shown again
                    // with that stale list.
                    showError(it.getTytoHttpErrorData()) { dialogStepAction ->
                        if (shiftHandoverUsers.isNullOrEmpty()) {
                            onBack()
                        } else {
                            dispatchCurrentScreen()
                        }
                    }
                })
        )
    }

    fun getFlowType(): TytoShiftHandoverFlowType? {
        return modelSafe?.getShiftHandoverFlowType()
    }

    /**
     * Unlike onEnter, this neither shows progress nor dispatches the screen. It updates
     * shiftHandoverUsers only when the caller subscribes.
     */
    fun refreshUsers(): Single<List<TytoShiftHandoverUser>> {
        return getFetchUsersSingle().map {
            this.shiftHandoverUsers = it
            return@map it.orEmpty()
        }
    }

    /**
     * The user must be stored before onNext, because the next step may read this field as soon as
     * the flow advances.
     */
    fun selectUser(user: TytoShiftHandoverUser) {
        this.shiftHandoverSelectedUser = user
        onNext()
    }

    private fun dispatchCurrentScreen() {
        dispatchUi("tyto://exam", "TYTO_SHIFT_HANDOVER_TRANSFER_FRAGMENT")
    }

    private fun getFetchUsersSingle(): Single<List<TytoShiftHandoverUser>> {
        val flowType = getFlowType()
        // A missing flow type gives an empty list rather than an error, so onEnter still takes its
        // success path and shows an empty screen.
        if (flowType == null) {
            TytoLogger.e(
                TytoModule.TytoModuleGeneral,
                "TytoShiftHandoverTransferStep getFetchUsersSingle missing flow type cannot fetch users"
            )
            return Single.just(listOf())
        }
        return when (flowType) {
            // In TRANSFER, the response also carries the caller's own visit count. For example, a
            // visitsCount of 5 is kept as the transferable tasks count, and only its users list is
            // returned.
            TytoShiftHandoverFlowType.TRANSFER -> return clinicianRepository.getCliniciansShiftsToAssignTo().map {
                shiftHandoverMyTransferableTasksCount = it.visitsCount
                return@map it.users
            }
            TytoShiftHandoverFlowType.RECEIVE -> clinicianRepository.getCliniciansShiftsToTakeFrom()
        }
    }
}
