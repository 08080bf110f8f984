/*
 * Identifiers a Category may carry to tag which kind it is.
 */
package com.torbevik.ui.terms.model

enum class CategoryId {
    TERMS_OF_USE,
    PRIVACY_POLICY
}
