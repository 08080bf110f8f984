/*
 * Maps each guidance video kind to a fixed type string and a fixed server name. Both values are
 * set once per constant and cannot change at runtime.
 */
package com.torbevik.domain.models

/**
 * Both properties are read-only, and each constant's ordinal follows the order in which it is
 * declared below.
 */
enum class GuidanceVideoType(val type: String, val serverName: String) {
    Registration("patient_registration_and_add_patients", "REGISTRATION"),
    Pairing("patient_pairing", "PAIRING"),
    GenerateQRCode("patient_generate_qr", "GENERATE_QR_CODE"),
    General("patient_getting_ready_for_exam", "GENERAL"),
    OfflineStart("patient_start_store_and_forward_exam", "OFFLINE_START"),
    OfflineUnguided("patient_unguided_general", "OFFLINE_UNGUIDED"),
    OfflineDuring("patient_store_and_forward_exam", "OFFLINE_DURING"),
    OfflineDuringHr("patient_store_and_forward_exam_HR", "OFFLINE_DURING_HR"),
    OfflineSend("patient_unguided_send", "OFFLINE_SEND"),
    Online("patient_online_visit", "ONLINE"),
    Temperature("patient_temperature_exam", "TEMPEATURE"),
    Heart("patient_heart_exam", "HEART"),
    Lungs("patient_lungs_exam", "LUNGS"),
    Skin("patient_skin_exam", "SKIN"),
    Ear("patient_ears_exam", "EAR"),
    Throat("patient_throat_exam", "THROAT"),
    /**
     * Shares its type string with OfflineDuringHr, so only serverName or the constant itself tells
     * the two apart.
     */
    HeartRate("patient_store_and_forward_exam_HR", "HEART_RATE"),
    Oximeter("patient_saturation_exam", "OXIMETER");
}
