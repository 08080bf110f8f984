package com.torbevik.data

/**
 * Event indicating that permissions have been granted.
 */
class TytoOnPermissionsGrantedEvent(val permissions: List<String>)
