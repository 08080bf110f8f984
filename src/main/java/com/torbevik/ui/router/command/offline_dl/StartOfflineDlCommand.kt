/*
 * Starts an offline exam for a patient. A scheduled visit in the state holder is entered directly
 * as an OFFLINE exam. Without one, the deep-link patient id is checked and routed to the offline
 * preparation screen. params is not read.
 */
package com.torbevik.ui.router.command.offline_dl

import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.exam.ExamController
import com.torbevik.domain.models.ExamType
import com.torbevik.domain.state_holder.states.TytoStateHolders
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.RouteUrlBuilder
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.router.command.core.Command
import com.torbevik.utils.isNotValidTytoServerId

class StartOfflineDlCommand(
    private val dispatcher: IActionDispatcher,
    private val dataStore: DataStore,
    private val tytoStateHolders: TytoStateHolders,
    private val examController: ExamController,
) : Command {

    override fun execute(params: Map<String, String>) {
        val scheduledVisitInfo = tytoStateHolders.tytoScheduledVisitStateHolder.data
        // The scheduled path never consults deep-link info. It passes the visit's patient id and
        // service line, two null arguments, and the visit itself in the extra map under the
        // scheduled-visit key.
        if (scheduledVisitInfo != null) {
            TytoLogger.i(TytoModule.TytoModuleGeneral, "StartOfflineDlCommand execute scheduled patientId:${scheduledVisitInfo.patientId}")
            examController.enter(
                scheduledVisitInfo.patientId,
                ExamType.OFFLINE,
                null,
                null,
                scheduledVisitInfo.scheduledVisitNotification.serviceLineId,
                mapOf("FlowModelConsts_SCHEDULED_VISIT_NOTIFICATION_WITH_PATIENT" to scheduledVisitInfo),
            )
        } else {
            // If deep-link info or its patient id is absent, -1 stands in. When
            // isNotValidTytoServerId reports the id as invalid, the method logs and returns with
            // nothing dispatched; unlike the inbox command, this log omits the id.
            val patientId = dataStore.deepLinkInfo?.patientId ?: -1
            if (patientId.isNotValidTytoServerId()) {
                TytoLogger.e(TytoModule.TytoModuleGeneral, "StartOfflineDlCommand execute deeplink patient is not valid")
                return
            }
            TytoLogger.i(TytoModule.TytoModuleGeneral, "StartOfflineDlCommand execute deeplink patientId:$patientId")

            // The id is passed as patient_id to the offline preparation route.
            val url = RouteUrlBuilder("tyto://exam_prepare_offline")
                .parameter("patient_id", patientId)
                .prepare()
            dispatcher.dispatchUrl(url)
        }
    }
}
