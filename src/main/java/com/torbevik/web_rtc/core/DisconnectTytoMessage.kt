/*
 * Marks a disconnect message and adds no fields to TytoMessage.
 */
package com.torbevik.web_rtc.core

internal class DisconnectTytoMessage : TytoMessage()
