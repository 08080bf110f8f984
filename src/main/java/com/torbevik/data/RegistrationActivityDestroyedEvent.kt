package com.torbevik.data

/**
 * Event signaling that the registration activity has been destroyed.
 */
class RegistrationActivityDestroyedEvent
