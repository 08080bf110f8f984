/*
 * Three exam forwarding choices; each value equals its constant name without the c prefix.
 */
package com.torbevik.domain

object ForwardExamType {
    const val cForwardExamGoOnline = "ForwardExamGoOnline"
    const val cForwardExamSendToClinician = "ForwardExamSendToClinician"
    const val cForwardExamGoOnlineOrSendToClinician = "ForwardExamGoOnlineOrSendToClinician"
}
