package com.torbevik.data

/**
 * Event signaling the need to update notifications within the application.
 */
class UpdateNotificationsEvent
