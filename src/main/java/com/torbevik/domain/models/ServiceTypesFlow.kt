/*
 * Defines two service flows, DEFAULT and TRAINING, and a nested Option enum naming online-visit,
 * offline-exam, practice-mode and converge/teladoc choices, plus NONE.
 */
package com.torbevik.domain.models

enum class ServiceTypesFlow {

    DEFAULT,
    TRAINING;

    enum class Option {
        ONLINE_VISIT,
        ONLINE_VISIT_AW,
        EXTERNAL_ONLINE_VISIT,
        OFFLINE_EXAM_SAVE_TO_MY_EXAMS,
        OFFLINE_EXAM_SHARE_EXAM,
        OFFLINE_EXAM_SEND_TO_CLINICIAN,
        OFFLINE_EXAM_TO_ONLINE_VISIT,
        OFFLINE_EXAM_TO_AW_ONLINE_VISIT,
        OFFLINE_EXAM_PUBLISH,
        PRACTICE_MODE,
        OFFLINE_EXAM_TO_CONVERGE,
        OFFLINE_EXAM_TO_TELADOC,
        NONE
    }

}
