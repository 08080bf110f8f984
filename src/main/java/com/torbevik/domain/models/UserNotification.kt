/*
 * Pairs an id, used as the patient id by list helpers, with its Visits.
 */
package com.torbevik.domain.models

data class UserNotification(
    var id: Int,
    var visits: Visits,
)
