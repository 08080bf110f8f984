/*
 * Holds one response category with nullable fields and its nested FAQ entries.
 */
package com.torbevik.ui.llm_chat.models

data class LLMCategoryResponse(
    val id: String? = null,
    val name: String? = null,
    val textValue: String? = null,
    val status: String? = null,
    val imgName: String? = null,
    val questions: List<LLMFaqResponse>? = null,
)
