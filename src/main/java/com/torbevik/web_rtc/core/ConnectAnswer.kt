/*
 * Lists the replies a connect request can get, each paired with its wire string.
 */
package com.torbevik.web_rtc.core

internal enum class ConnectAnswer(val value: String) {
    Deny("deny"),
    Blocked("blocked"),
    Accept ("accept"),
    AlreadyConnected("already_connected"),
    DuringPairing("during_pairing"),
    DuringExam("during_exam")
}
