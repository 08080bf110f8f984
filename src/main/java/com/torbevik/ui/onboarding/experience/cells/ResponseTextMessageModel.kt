package com.torbevik.ui.onboarding.experience.cells

/**
 * The user's answer, shown as a chat bubble; text may be a string resource name.
 */
data class ResponseTextMessageModel(val text: String)
