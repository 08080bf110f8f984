package com.torbevik.data

/**
 * Event published on the bus for every push notification that arrives, with its data.
 */
class PushNotificationReceivedEvent(val data: HashMap<String, String>)
