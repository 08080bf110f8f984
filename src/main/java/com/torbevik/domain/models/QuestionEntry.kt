/*
 * A mutable question record made of a type that defaults to separator, its inputs and its string
 * parameters.
 */
package com.torbevik.domain.models

data class QuestionEntry (
    var type: QuestionType = QuestionType.SEPARATOR,
    var inputs: MutableList<QuestionInput> = mutableListOf(),
    var params: MutableMap<String, String> = mutableMapOf()
)
