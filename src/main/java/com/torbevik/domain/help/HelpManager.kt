/*
 * Contract for opening a help dialog for an exam checkup and for cancelling it.
 */
package com.torbevik.domain.help

interface HelpManager {
    fun help(checkupType: String, examId: Int)
    fun cancelHelp()
}
