/*
 * Contract for tracking what the remote CS side controls during an online visit. Incoming JSON-RPC
 * messages go to handleDataReceivedFromCs, which updates the command, measurement status and
 * active exam read by the getters. Tips are published through an Observable.
 */
package com.torbevik.domain.online

import com.torbevik.domain.device.JsonRpc
import com.torbevik.domain.models.CSActiveExamType
import com.torbevik.domain.models.CheckupTipData
import com.torbevik.domain.models.CsUaCommand
import com.torbevik.domain.models.UaStatusType
import io.reactivex.Observable

interface OnlineSessionCsDataChannelController {
    fun resetDataChannelStatus()
    fun getCsExternalExam(): String
    fun getCsActiveExamType(): CSActiveExamType
    fun getCurrentCommand(): CsUaCommand
    fun getMeasurementStatus(): UaStatusType
    fun updateExternalExamDone()
    fun handleDataReceivedFromCs(message: JsonRpc)
    fun setExamTypeCallback(callback: () -> Unit)
    fun getCheckupTipsSubject(): Observable<CheckupTipData>
}
