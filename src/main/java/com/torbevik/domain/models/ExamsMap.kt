/*
 * Creates a new, empty mutable map of exams keyed by string.
 */
package com.torbevik.domain.models

fun emptyExamsMap() = mutableMapOf<String, Exam>()
