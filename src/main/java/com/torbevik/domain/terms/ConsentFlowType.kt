/*
 * Lists the consent flow types, each paired with a fixed lowercase name.
 */
package com.torbevik.domain.terms

enum class ConsentFlowType(val flowName: String) {
    REGISTRATION("registration"),
    FIRST_TIME_USE("first_time_use"),
    AMWELL_ONLINE("online_amwell"),
    AMWELL_FIRST_TIME_USE("amwell_first_time_use")
}
