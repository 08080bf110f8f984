/*
 * Extends the generic cell listener with the callbacks a message cell needs for date patterns,
 * patient names, dismissal and analytics.
 */
package com.torbevik.ui.main.messages.cell

import com.torbevik.domain.models.MessageEntry
import com.torbevik.ui.widget.celladapter.Cell

interface MessageCellListener<T> : Cell.Listener<T>
{
    fun getDateFormat(time: Long): String
    fun getPatientName(patientId: Int): String
    fun onDismiss(messageId: Int, dismissUrl: String)

    fun onReportAnalytics(entry: MessageEntry, key: String)
}
