package com.torbevik.flows.feature.ccm.action_plan

import com.torbevik.core.extensions.createMD5Checksum
import com.torbevik.core.extensions.toMD5HexString
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.feature.ccm.CcmFlowModelConsts.ACTION_PLAN_LOCAL_FILE_PATH
import com.torbevik.flows.feature.ccm.CcmFlowModelConsts.ACTION_PLAN_REMOTE_FILE_MD5_STRING
import com.torbevik.flows.feature.ccm.CcmFlowModelConsts.ACTION_PLAN_WAS_CHANGED

/**
 * The flag is checked first, so no checksum is computed when the user made no change.
 */
fun FlowModel.isCcmActionPlanChanged(): Boolean {
    val wasChanged = this.get<Boolean>(ACTION_PLAN_WAS_CHANGED) ?: false
    if (!wasChanged) {
        return false
    }

    // Calculate md5 checksum and compare it to the one from the server
    // If md5 checksum of the local file the same as checksum from the server then there is no point in posting it
    val filePath = this.get<String>(ACTION_PLAN_LOCAL_FILE_PATH) ?: ""
    val byteArray = createMD5Checksum(filePath)
    val md5String = byteArray?.toMD5HexString()
    // Elvis binds tighter than !=. A null local checksum never equals the stored string, so a file
    // whose checksum cannot be computed counts as changed.
    return md5String != this.get<String>(ACTION_PLAN_REMOTE_FILE_MD5_STRING) ?: ""
}
