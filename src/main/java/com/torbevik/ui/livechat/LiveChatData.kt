/*
 * Holds the values for a live chat session, each one kept as a String, including flag-like fields
 * such as isProfUser.
 */
package com.torbevik.ui.livechat

data class LiveChatData(
    val liveChatLicenseNumber: String,
    val visitorName: String,
    val tytopage: String,
    val organizationName: String,
    val organizationId: String,
    val isExternalDevicesEnabled: String,
    val isProfUser: String,
    val isEpicUser: String,
    val isTrainingVisit: String,
    val language: String,
    val reportId: String,
    val environment: String
)
