/*
 * Holds one FAQ entry from a response; its category fields are mutable.
 */
package com.torbevik.ui.llm_chat.models

data class LLMFaqResponse(
    val id: String? = null,
    val textValue: String? = null,
    val status: String? = null,
    var categoryId: String? = null,
    var categoryName: String? = null,
)
