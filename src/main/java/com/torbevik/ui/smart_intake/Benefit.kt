/*
 * Lists six benefit constants; each key string equals its constant's name, so key and name always
 * match.
 */
package com.torbevik.ui.smart_intake

enum class Benefit(val key: String) {
    KNOW_WHEN_TO_ACT("KNOW_WHEN_TO_ACT"),
    STAY_IN_CONTROL("STAY_IN_CONTROL"),
    STAY_ON_TOP_OF_FAMILY("STAY_ON_TOP_OF_FAMILY"),
    GET_CARE_FASTER("GET_CARE_FASTER"),
    STAY_CONSISTENT("STAY_CONSISTENT"),
    UNDERSTAND_YOUR_CONDITION("UNDERSTAND_YOUR_CONDITION")
}
