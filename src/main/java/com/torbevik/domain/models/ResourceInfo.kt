/*
 * Pairs a resource code with its text content, both required strings.
 */
package com.torbevik.domain.models

data class ResourceInfo(
    val code: String,
    val content: String
)
