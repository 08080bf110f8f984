/*
 * Four queue states a visit can be in, carrying no extra data.
 */
package com.torbevik.domain.models

enum class VisitState {
    IN_QUEUE, ASSIGNED, NEXT_IN_LINE, NO_MODERATOR
}
