// Stand-in for the Amazon Chime SDK for Android, which no registry serves: written from the project's callers.
// No media: a meeting session starts and stops, and tells its observers.
package com.amazonaws.services.chime.sdk.meetings.analytics

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet

enum class EventName { meetingStartSucceeded, meetingStartFailed, meetingEnded, meetingFailed, videoInputFailed }

enum class EventAttributeName { meetingId, attendeeId, meetingHistory }

/** One entry of the meeting history: which event, and when (epoch ms). */
data class MeetingHistoryEvent(val name: EventName, val timestamp: Long)

interface EventAnalyticsObserver {
    fun onEventReceived(name: EventName, attributes: MutableMap<EventAttributeName, Any>)
}

/** Records the session's events in its history and hands each to the observers. */
class EventAnalyticsController internal constructor(private val meetingId: String, private val attendeeId: String) {
    private val observers = CopyOnWriteArraySet<EventAnalyticsObserver>()
    private val history = CopyOnWriteArrayList<MeetingHistoryEvent>()

    val meetingHistory: List<MeetingHistoryEvent> get() = history.toList()

    val commonEventAttributes: Map<EventAttributeName, Any>
        get() = mapOf(EventAttributeName.meetingId to meetingId, EventAttributeName.attendeeId to attendeeId)

    fun addEventAnalyticsObserver(observer: EventAnalyticsObserver) { observers.add(observer) }
    fun removeEventAnalyticsObserver(observer: EventAnalyticsObserver) { observers.remove(observer) }

    fun publishEvent(name: EventName) {
        history.add(MeetingHistoryEvent(name, System.currentTimeMillis()))
        observers.forEach { it.onEventReceived(name, mutableMapOf()) }
    }
}
