/*
 * Immutable tips command, built directly or from a map in which missing or null entries become
 * empty strings and other values use toString.
 */
package com.torbevik.domain.models

data class CsUaTipsCommandData(
    val type: String,
    val command: String,
    val checkupType: String,
    val tipId: String,
) {
    constructor(data: Map<String,Any?>) : this(
        type = data["type"]?.toString() ?: "",
        command = data["command"]?.toString() ?: "",
        checkupType = data["checkupType"]?.toString() ?: "",
        tipId = data["tipId"]?.toString() ?: ""
    )
}
