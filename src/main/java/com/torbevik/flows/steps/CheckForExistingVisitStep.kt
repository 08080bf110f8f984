/*
 * Checks whether the patient already has an open visit and, if it is recent, asks whether to
 * resume it. The visit map comes from the online session manager while a progress indicator is
 * shown. An empty map, an active visit whose online status has ended, a missing scheduled date, a
 * visit past the waiting limit, or a fetch error each continue with onNext. Otherwise the visit is
 * stored in the flow model and a yes/no dialog chooses between onBack and onNext.
 */
package com.torbevik.flows.steps

import com.torbevik.R
import com.torbevik.core.extensions.getPassedTime
import com.torbevik.core.extensions.safeExtract
import com.torbevik.core.extensions.toTytoServerDate
import com.torbevik.domain.online.OnlineSessionManager
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.showProgress
import com.torbevik.ui.router.IActionDispatcher

import javax.inject.Inject

class CheckForExistingVisitStep : DispatchStep() {
    companion object {
        /**
         * 15 * 60 * 1000 = 900,000 ms, the window in which a scheduled visit is still offered for
         * resuming.
         */
        private const val cVisitMaxWaitingTimeMillis = 15 * 60 * 1000
    }

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry
    @Inject
    lateinit var dispatcher: IActionDispatcher
    @Inject
    lateinit var onlineSessionManager: OnlineSessionManager

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        // A missing id is passed on as -1; no validity check is made in this step.
        val patientId = model.get<Int?>("patient_id") ?: -1
        showProgress(dispatcher)
        val disposable = onlineSessionManager.getActiveVisit(patientId)
            .subscribe({ visit ->
                hideProgress(dispatcher)
                if (visit.isEmpty()) {
                    onNext()
                } else {
                    val visitStatus = visit.safeExtract("status") as String? ?: ""
                    val visitOnlineStatus =
                        visit.safeExtract("onlineStatus") as String? ?: ""
                    // Both strings must match exactly; a missing field is read as empty and never
                    // matches.
                    if (visitStatus == "ACTIVE" && visitOnlineStatus == "ENDED") {
                        onNext()
                    } else {
                        val scheduleDate = visit.safeExtract("scheduledDate") as String?
                            ?: ""
                        if (scheduleDate.isNotEmpty()) {
                            // Example: 600,000 ms from getPassedTime stays under 900,000 and the
                            // dialog is offered, while 1,000,000 continues straight away.
                            if ((scheduleDate.toTytoServerDate().time.getPassedTime() > cVisitMaxWaitingTimeMillis)) {
                                onNext()
                            } else {
                                // Stored before the dialog so later steps can read the visit data
                                // after the user answers.
                                model.add("FlowModelConsts_ACTIVE_VISIT_DATA", visit)
                                dialogRegistry.show(
                                    DialogUrlBuilder(
                                        "tyto://general/status"
                                    ) {
                                        // PENDING gets its own title; every other status,
                                        // including an empty one, uses the active-visit title.
                                        title(
                                            when (visitStatus) {
                                                "PENDING" -> R.string.RESUME_VISIT_PENDING
                                                else -> R.string.RESUME_VISIT_ACTIVE
                                            }
                                        )
                                        parameter("positive_button_text", R.string.KEY_YES)
                                        parameter("negative_button_text", R.string.KEY_NO)
                                    }
                                ) { action ->
                                    when (action) {
                                        // Only NEGATIVE goes back; the positive button and any
                                        // other action continue.
                                        DialogStepAction.NEGATIVE -> onBack()
                                        else -> onNext()
                                    }
                                }
                            }
                        } else {
                            onNext()
                        }
                    }
                }
            }, { error ->
                hideProgress(dispatcher)
                // A failed lookup does not block the flow; it continues as if no visit existed.
                onNext()
            })
        addDisposable(disposable)
    }
}
