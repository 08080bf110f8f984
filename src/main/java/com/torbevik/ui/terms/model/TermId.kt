/*
 * Identifiers a Term may carry; Term's checks test only TYTO_TERMS and LHO_TERMS.
 */
package com.torbevik.ui.terms.model

enum class TermId {
    LHO_TERMS,
    TYTO_TERMS,
    TELADOC_TERMS_OF_USE,
    TELADOC_PRIVACY_NOTICE,
    TELADOC_NON_DISCRIMINATION_NOTICE
}
