package com.torbevik.data.repository.message

import com.torbevik.domain.models.MessageEntry

import io.reactivex.Single

/**
 * Messages repository interface.
 */
interface MessageRepository {

    /**
     * Retrieve server messages
     */
    fun getMessages(): Single<List<MessageEntry>>

    /**
     * Delete server message
     *
     * @param path deletion path
     */
    fun deleteMessage(path: String): Single<Unit>

    /**
     * mark messages as read once the screen opened
     */
    fun markMessagesRead(): Single<Unit>
}
