/*
 * Open subclass of TytoMessage with no added fields, so response types can extend it.
 */
package com.torbevik.web_rtc.core

internal open class TytoMessageResponse : TytoMessage()
