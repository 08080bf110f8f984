package com.torbevik.data

/**
 * Event representing the completion of a notifications retrieval operation.
 */
class NotificationsRetrieved
