/*
 * Holds a status snapshot with mutable fields, built either from explicit values or from a loosely
 * typed map. The map constructor normalises each entry and passes the results to the primary
 * constructor, whose init block copies every argument into the matching var so that callers can
 * change any field later.
 */
package com.torbevik.domain.models

open class CsUaStatusData(
    type: String = "",
    uuid: String = "",
    timestamp: String = "",
    isSynced: Boolean = false,
    csInControlOf: String = "",
    externalDeviceId: String = "",
    checkupType: String = "",
    currentCommand: String = "",
    targetAttendeeId: String = "",
    senderName: String = "",
    prevCommandMessage: CsUaCommandMessage? = null,
    currentCommandMessage: CsUaCommandMessage? = null,
) {
    var type: String = ""
    var uuid: String = ""
    var timestamp: String = ""
    var isSynced: Boolean = false
    var csInControlOf: String = ""
    var externalDeviceId: String = ""
    var checkupType: String = ""
    var currentCommand: String = ""
    var targetAttendeeId: String = ""
    var senderName: String = ""
    var prevCommandMessage: CsUaCommandMessage? = null
    var currentCommandMessage: CsUaCommandMessage? = null

    /**
     * The primary constructor parameters are not properties, so this block is what replaces the
     * empty defaults above with the passed values.
     */
    init {
        this.type = type
        this.uuid = uuid
        this.timestamp = timestamp
        this.isSynced = isSynced
        this.csInControlOf = csInControlOf
        this.externalDeviceId = externalDeviceId
        this.checkupType = checkupType
        this.currentCommand = currentCommand
        this.targetAttendeeId = targetAttendeeId
        this.senderName = senderName
        this.prevCommandMessage = prevCommandMessage
        this.currentCommandMessage = currentCommandMessage
    }

    /**
     * A missing or null string entry becomes an empty string, and any other value becomes its
     * toString text, so a number 5 under uuid gives "5". A null or absent isSynced gives false,
     * and any non-Boolean value throws ClassCastException. Each command message is built only when
     * its entry is a map and is null otherwise.
     */
    constructor(data: Map<String, Any?>) : this(
        type = data["type"]?.toString() ?: "",
        uuid = data["uuid"]?.toString() ?: "",
        timestamp = data["timestamp"]?.toString() ?: "",
        isSynced = data["isSynced"] as Boolean? ?: false,
        csInControlOf = data["csInControlOf"]?.toString() ?: "",
        externalDeviceId = data["externalDeviceId"]?.toString() ?: "",
        checkupType = data["checkupType"]?.toString() ?: "",
        currentCommand = data["currentCommand"]?.toString() ?: "",
        targetAttendeeId = data["targetAttendeeId"]?.toString() ?: "",
        senderName = data["senderName"]?.toString() ?: "",
        prevCommandMessage = (data["prevCommandMessage"] as? Map<String, Any?>)?.let { CsUaCommandMessage(data = it) },
        currentCommandMessage = (data["currentCommandMessage"] as? Map<String, Any?>)?.let { CsUaCommandMessage(data = it) }
    )

}
