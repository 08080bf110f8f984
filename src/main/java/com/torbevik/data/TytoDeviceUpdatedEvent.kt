package com.torbevik.data

/**
 * Event indicating that the Tyto device has been updated.
 */
class TytoDeviceUpdatedEvent
