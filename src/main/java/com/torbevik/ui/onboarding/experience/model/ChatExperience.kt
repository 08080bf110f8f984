/*
 * Bundles one onboarding chat script: an icon, the announcements shown before and after, and the
 * ordered questions.
 */
package com.torbevik.ui.onboarding.experience.model

data class ChatExperience(
    val systemQuestionIcon: String,
    val announcementBeforeQuestions: Announcement,
    val announcementAfterQuestions: Announcement,
    val questions: List<ChatQuestion>
)
