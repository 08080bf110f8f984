/*
 * Declares message operations returning Rx Singles, plus a nullable pending-exams flag that
 * implementations may set.
 */
package com.torbevik.domain.message

import com.torbevik.domain.models.MessageEntry

import io.reactivex.Single

interface MessageManager {
    fun getMessages(): Single<List<MessageEntry>>
    fun deleteMessage(url: String): Single<Unit>
    fun markMessagesRead(): Single<Unit>
    fun getMessagesCountAsync(): Single<Int>
    var hasPendingExams: Boolean?
}
