/*
 * Six plain status values for a visit, with no attached fields.
 */
package com.torbevik.domain.models

enum class VisitStatusType {
    PENDING, READY, ACTIVE, CANCELLED, ASSIGNED, COMPLETED
}
