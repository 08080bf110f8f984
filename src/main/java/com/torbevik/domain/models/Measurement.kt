/*
 * Holds one dated, typed measurement and its results, with lookups of a result's value or unit by
 * name.
 */
package com.torbevik.domain.models

data class Measurement (
    var date: String,
    var type: String,
    var results: List<ExternalExamResult> = listOf(),
    var comment: String,
    var ethnicity : List<String>? = null,
    var qualityData : List<String>? = null,
    var hasQualityData : Boolean? = null,
    var isManual : Boolean? = null
){
    /**
     * The first result whose name equals key wins; no match gives null.
     */
    fun getResultValueByName(key: String): String? {
        return results.filter { result -> (result.name == key) }.map { it.value }.firstOrNull()
    }

    fun getResultUnitByName(key: String): String? {
        return results.filter { result -> (result.name == key) }.map { it.units }.firstOrNull()
    }
}
