/*
 * Groups terms under a display name; categoryId stays null unless given.
 */
package com.torbevik.ui.terms.model

data class Category(
    val name: String,
    val terms: List<Term>,
    val categoryId: CategoryId? = null
)
