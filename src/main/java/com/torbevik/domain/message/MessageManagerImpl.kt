/*
 * Wraps MessageRepository, forwarding delete and mark-read calls unchanged, while fetching also
 * refreshes hasPendingExams and announces the retrieval on RxBus. The count method builds on
 * getMessages, so counting has the same side effects as fetching.
 */
package com.torbevik.domain.message

import com.torbevik.data.RxBus
import com.torbevik.data.repository.message.MessageRepository
import com.torbevik.domain.interfaces.TytoEvent
import com.torbevik.domain.models.MessageEntry
import com.torbevik.domain.settings.SettingsManager

import io.reactivex.Single

class MessageManagerImpl(private val messageRepository: MessageRepository,
                         private val settingsManager: SettingsManager) : MessageManager {
    /**
     * Null until the first successful getMessages, then reflects the latest fetched list.
     */
    override var hasPendingExams: Boolean? = null

    override fun getMessages(): Single<List<MessageEntry>> =
            messageRepository.getMessages()
                    .doOnSuccess {
                        // Converts the hour setting to milliseconds, e.g. 24 hours gives
                        // 86,400,000.
                        val timeFrameMillis = settingsManager.getUserParams().shareRecentExamsHoursTimeFrame * 60 * 60 * 1000L
                        val now = System.currentTimeMillis()
                        // A pending or ready exam counts only if it is within the configured time frame
                        hasPendingExams = it.any { message -> (message.type == "DEVICE_PENDING_EXAM" || message.type == "READY_EXAM") &&
                                (now - message.date.time <= timeFrameMillis)}
                        // Published after hasPendingExams is updated.
                        RxBus.publishEvent(TytoEvent.NOTIFICATIONS_RETRIEVED)
                    }

    override fun deleteMessage(url: String): Single<Unit> =
            messageRepository.deleteMessage(url)

    override fun markMessagesRead(): Single<Unit> =
            messageRepository.markMessagesRead()

    override fun getMessagesCountAsync(): Single<Int> =
            getMessages().map {
                var count = 0

                for (element in it) {
                    if (element.isNew) {
                        // An empty list yields 0, and addExact throws on overflow, failing the
                        // Single instead of wrapping.
                        count = Math.addExact(count, 1)
                    }
                }

                return@map count
            }
}
