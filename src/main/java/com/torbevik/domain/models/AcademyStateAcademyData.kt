/*
 * Wraps a mutable ArrayList of integer exam ids in a data class.
 */
package com.torbevik.domain.models

data class AcademyStateAcademyData(var examIdLog: ArrayList<Int>)
