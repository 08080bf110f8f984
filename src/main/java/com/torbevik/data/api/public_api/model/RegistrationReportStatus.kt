/*
 * Five fixed statuses a registration report can carry.
 */
package com.torbevik.data.api.public_api.model

enum class RegistrationReportStatus {
    IN_PROGRESS,
    COMPLETED,
    ABORTED,
    TRANSFERRED,
    EXTERNAL_APP
}
