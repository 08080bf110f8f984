/*
 * Groups a user's Teladoc consultations into an active list and an unread list.
 */
package com.torbevik.data.api.user.model

data class UserTeladocConsultations(
    val active: List<TeladocConsultation>,
    val unread: List<TeladocConsultation>,
)
