package com.torbevik.domain.models

/**
 * Every field is mutable with a default, so an entry can start empty.
 */
data class QuestionEntry (
    var type: QuestionType = QuestionType.SEPARATOR,
    var inputs: ArrayList<QuestionInput> = arrayListOf(),
    var params: HashMap<String, String> = hashMapOf()
)
