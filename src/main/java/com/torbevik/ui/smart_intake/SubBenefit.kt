/*
 * Lists sub-benefit identifiers. Each constant carries a string key that is exactly its own name,
 * for code that needs the identifier as a plain string.
 */
package com.torbevik.ui.smart_intake

enum class SubBenefit(val key: String) {
    SMART_CHECKUP("SMART_CHECKUP"),
    DOCTOR_ACCESS("DOCTOR_ACCESS"),
    AI_INSIGHT("AI_INSIGHT"),
    RECOMMENDED_EXAMS("RECOMMENDED_EXAMS"),
    LUNG_EXAM_NO_AI("LUNG_EXAM_NO_AI"),
    WEEKLY_SYMPTOM("WEEKLY_SYMPTOM"),
    BP_INTERPRETATION("BP_INTERPRETATION"),
    TRENDS_GRAPH("TRENDS_GRAPH"),
    DIARY_LOGS("DIARY_LOGS"),
    FAMILY_DASHBOARD("FAMILY_DASHBOARD"),
    SHARE_EXAMS("SHARE_EXAMS"),
    SHARE_DIARY("SHARE_DIARY"),
    SHARE_TRENDS("SHARE_TRENDS"),
    REMINDERS("REMINDERS"),
    MEDICATION_LOG("MEDICATION_LOG"),
    ACT_SCORE("ACT_SCORE"),
    EDUCATION("EDUCATION"),
    NUGGETS("NUGGETS")
}
