/*
 * Holds a screen's parameters, questions and dependencies, each defaulting to a fresh empty
 * collection.
 */
package com.torbevik.domain.models

data class ScreenEntry (var params: HashMap<String,String> = HashMap(),
                        var questions: ArrayList<QuestionEntry> = ArrayList(),
                        var dependencies: HashMap<String,String> = HashMap() )
