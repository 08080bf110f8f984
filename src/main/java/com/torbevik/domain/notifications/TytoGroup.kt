/*
 * Enumerates the four channel groups, and channels reference these ids as their group.
 */
package com.torbevik.domain.notifications

enum class TytoGroup(val id: String) {
    VISITS_AND_LIVE_CARE(id = "visits_and_live_care_groupId"),
    MESSAGES_AND_CARE_PLANS(id ="messages_and_care_plans_groupId"),
    ACCOUNT_AND_SYSTEM(id = "account_and_system_groupId"),
    ENGAGEMENT_AND_UPDATES(id = "engagement_and_updates_groupId")
}
