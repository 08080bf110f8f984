/*
 * Lists the app's notification channels, each with the string id Android stores it under.
 */
package com.torbevik.domain.notifications

/**
 * Ids persist on the device, so renaming one registers a new channel, and the old one keeps the
 * user's settings until it is deleted.
 */
enum class TytoChannel(val id: String ) {
    JOIN_VISIT(id = "tyto_join_visit_notification_channel_id"),
    WAITING_ROOM_STATUS(id = "tyto_notification_channel_id_amwell_wr"),
    MESSAGES_INBOX(id = "tyto_notification_channel_id_messages_inbox"),
    CARE_REMINDERS(id = "tyto_notification_channel_id_ccm"),
    ACCOUNT_AND_SYSTEM(id = "tyto_notification_channel_id_general"),
    MARKETING(id = "tyto_notification_channel_id_marketing"),
    BRAZE_MARKETING(id = "braze_marketing_channel_id"),
    CLEVER_TAP_MARKETING(id = "ct_marketing_channel_id"),
    VISIT_FEEDBACK(id = "tyto_notification_channel_id_visit_survey_questionnaire"),
    SCREEN_SHARE(id = "tyto_notification_channel_id_screen_share")
}
