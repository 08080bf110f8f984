/*
 * Describes one term entry with an optional url or inline data, plus checks that classify it by
 * url suffix or id.
 */
package com.torbevik.ui.terms.model

data class Term(
    val name: String,
    val url: String?,
    val data: String?,
    val id: TermId? = null
) {
    /**
     * True only when url is non-null and ends in ".pdf"; a null url gives false, and the match is
     * case-sensitive.
     */
    fun opensExternalScreen(): Boolean = url?.endsWith(".pdf") == true

    fun isTorbeVikTerms(): Boolean = id == TermId.TYTO_TERMS

    fun isLiveHealthOnlineTerms(): Boolean = id == TermId.LHO_TERMS
}
