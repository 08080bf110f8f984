/*
 * Response holding examIdLog, a nullable mutable ArrayList of integers.
 */
package com.torbevik.domain.models

data class AcademyDataResponse(
    val examIdLog: ArrayList<Int>?
)
