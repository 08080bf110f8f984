/*
 * Adds a fixed Open ID Connect prefix to login log lines.
 */
@file:JvmName("OpenIdConnectManagerKt")

package com.torbevik.utils.open_id_connect

fun formatOICLog(logLine:String) : String = "Open ID Connect: $logLine"
