package com.torbevik.data

/**
 * Event signaling the need to update tasks within the application.
 */
class UpdateTasksEvent
