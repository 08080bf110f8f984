package com.torbevik.web_rtc.chimeNativeSdk

const val COUNT_OF_ATTENDEES_WITHOUT_GUESTS = 2
private const val MEDIUM_SCORE_PRIORITY = 0.7
const val SPACE = " "
const val NAME_MIN_LENGTH = 2
private const val METRICS_PREFIX = "chime.cs."
private const val HIGH_SCORE_PRIORITY = 1.0
private const val LOW_SCORE_PRIORITY = 0.1
/**
 * 1000 ms gives one score callback per second.
 */
private const val SCORE_CALLBACK_INTERVAL_MS = 1000
/**
 * 300_000 ms is 5 minutes.
 */
private const val DATA_MESSAGE_LIFETIME_MS = 300_000
private const val DATA_MESSAGE_TOPIC = "NETWORK"
const val CLINICIAN_ROLE = "CLINICIAN"
private const val CONTENT_FRAME = "#content"
private const val ACTION_PATIENT_STATUS_UPDATE = "PATIENT_STATUS_UPDATE"
