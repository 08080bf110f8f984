/*
 * Declares the three ways a smart chat can end: skip, leave or complete.
 */
package com.torbevik.flows.steps.smart_intake

interface SmartChatSkipActions {
	fun skipChat()
	fun leaveChat()
	fun completeChat()
}
