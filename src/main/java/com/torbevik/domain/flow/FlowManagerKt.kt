/*
 * Lists the permissions an online flow needs: camera and microphone, plus phone state on Android
 * 12 (API S) and newer.
 */
@file:JvmName("FlowManagerKt")

package com.torbevik.domain.flow

import android.os.Build

fun getOnlineFlowPermissions(): List<String> {
    val list = mutableListOf("permission_camera", "permission_microphone")

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) list.add("permission_read_phone_state")
    return list
}
