/*
 * Mutable header pairing a title with its group; headerToProviderEntry builds one from a string.
 */
package com.torbevik.domain.models

data class CliniciansHeaderEntry(
        var title: String,
        var type: CliniciansGroupType)
