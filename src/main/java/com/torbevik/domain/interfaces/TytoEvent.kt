/*
 * Fixed event constants for TytoBus.publishEvent, alongside its string and object variants.
 */
package com.torbevik.domain.interfaces

enum class TytoEvent {
    UPDATE_EXAMS,
    UPDATE_NOTIFICATIONS,
    NOTIFICATIONS_RETRIEVED,
    DESTROY_PAIRING_WIZARD,
    FINISH_WAITING_ROOM_ACTIVITY,
    UPDATE_TASKS,
    UPDATE_DASHBOARD,
    UPDATE_FEEDS;
}
