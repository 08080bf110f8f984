/*
 * One input of a question, described only by a mutable map of string parameters.
 */
package com.torbevik.domain.models

data class QuestionInput (
    var params: MutableMap<String, String>
)
