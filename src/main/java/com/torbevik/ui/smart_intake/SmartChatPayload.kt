/*
 * Describes a chat conversation in a set of nullable values, such as its identifiers, finish
 * reason, summary, error, message counts and arguments. Every field except chatHeader is open so
 * that subclasses can override it, and flowId, toolCallId and chatHeader default to null.
 */
package com.torbevik.ui.smart_intake

open class SmartChatPayload(
    open val conversationId: String?,
    open val conversationFinishReason: String?,
    open val summary: String?,
    open val error: String?,
    open val userCanFinish: Boolean?,
    open val analysisMetadata: SmartChatAnalysisMetadata?,
    open val totalMessages: Int?,
    open val userMessages: Int?,
    open val chatBootUuid: String?,
    open val name: String?,
    open val arguments: SmartArgumentsData?,
    open val flowId: String? = null,
    open val toolCallId: String? = null,
    val chatHeader: SmartChatHeader? = null
)
