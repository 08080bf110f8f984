/*
 * Turns the messages response model, in which every field may be absent, into domain MessageEntry
 * objects with non-null values. toMessageEntries on the outer wrapper sends each nested
 * MessageResponse through toMessageEntry, which fills gaps with defaults and normalizes the
 * dismiss URL.
 */
package com.torbevik.data.api.message.model

import com.torbevik.core.extensions.toDate
import com.torbevik.domain.models.MessageEntry
import java.util.Date

data class MessagesResponse(
    val messages: List<MessageResponse>?
) {

    data class MessageResponse(
        val type: String? = null,
        val dismissUrl: String? = null,
        val id: Int? = null,
        val patientId: Int? = null,
        val message: String? = null,
        val title: String? = null,
        val sender: String? = null,
        val date: Date? = null,
        val messageDate: Date? = null,
        val isNew: Boolean? = null,
        val clinicianName: String? = null,
        val clinicianSex: String? = null
    ) {

        fun toMessageEntry() = MessageEntry(
            type = type ?: "",
            dismissUrl = removeVersionFromUrl(dismissUrl ?: ""),
            id = id ?: -1,
            patientId = patientId ?: -1,
            message = message ?: "",
            title = title ?: "",
            sender = sender ?: "",
            date = date ?: System.currentTimeMillis().toDate(),
            messageDate = messageDate ?: System.currentTimeMillis().toDate(),
            isNew = isNew ?: true,
            clinicianName = clinicianName ?: "",
            clinicianSex = clinicianSex ?: ""
        )

        // Strips a leading API version segment such as "/v1/" from the URL
        private fun removeVersionFromUrl(url: String) = "^/v[0-9]+/".toRegex().replace(url, "/")
    }

    /**
     * A null list gives an empty list, and every element is mapped with none filtered out.
     */
    fun toMessageEntries() = messages?.map { it.toMessageEntry() } ?: listOf()
}
