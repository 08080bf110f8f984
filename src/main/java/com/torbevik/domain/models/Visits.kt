/*
 * Groups visits into five Int lists by status, plus scheduled visit notifications.
 */
package com.torbevik.domain.models

data class Visits(
    var active: List<Int>,
    var cancelled: List<Int>,
    var completed: List<Int>,
    var pending: List<Int>,
    var unread: List<Int>,
    var scheduled: List<ScheduledVisitNotification>
)
