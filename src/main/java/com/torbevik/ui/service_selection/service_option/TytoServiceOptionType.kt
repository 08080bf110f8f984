/*
 * Lists the kinds of service option that an option or its availability data can carry.
 */
package com.torbevik.ui.service_selection.service_option

enum class TytoServiceOptionType {
    ONLINE,
    OFFLINE,
    PRACTICE,
    SUPPORT,
    AMWELL_ONLINE,
    ONLINE_EXTERNAL,
    SEND_TO_CLINICIAN,
    SEE_CLINICIAN_ONLINE,
    ONLINE_SUPPORT,
    SHARE,
    STORE,
    PUBLISH,
    OFFLINE_EXAM_TO_CONVERGE,
    OFFLINE_EXAM_TO_TELADOC,
}
