/*
 * Fetches, deletes and marks read the server messages through MessageApi on the default network
 * schedulers. Fetched responses are converted with toMessageEntries.
 */
package com.torbevik.data.repository.message

import com.torbevik.core.extensions.applyDefaultNetworkSchedulers
import com.torbevik.data.api.message.MessageApi
import com.torbevik.domain.models.MessageEntry
import com.torbevik.domain.settings.SettingsManager

import io.reactivex.Single

internal class MessageRepositoryImpl(
    private val messageApi: MessageApi,
    private val settingsManager: SettingsManager
) : MessageRepository {

    override fun getMessages(): Single<List<MessageEntry>> {
        return messageApi.getMessages()
            .map { it.toMessageEntries() }
            .applyDefaultNetworkSchedulers()
    }

    override fun deleteMessage(path: String): Single<Unit> {
        // Builds a full deletion address from the stored server address with a single slash
        // between the two parts. With address S, both "/m/1" and "m/1" give "S/m/1".
        val deletionPath = if (path.startsWith("/")) {
            "${settingsManager.getServerAddress()}$path"
        } else {
            "${settingsManager.getServerAddress()}/$path"
        }
        return messageApi.deleteMessage(deletionPath)
            .applyDefaultNetworkSchedulers()
    }

    override fun markMessagesRead(): Single<Unit> {
        return messageApi.markMessagesRead()
            .applyDefaultNetworkSchedulers()
    }
}
