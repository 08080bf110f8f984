/*
 * Lists the three statuses an organization code can have: available, used or expired.
 */
package com.torbevik.data.api.user.model

enum class OrganizationCodeAvailability {
    AVAILABLE, USED, EXPIRED
}
