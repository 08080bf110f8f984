/*
 * Holds six mutable integer counters for a step's place among others.
 */
package com.torbevik.domain.models

/**
 * Each count has a raw and a ToDisplay form; no link between them is enforced here.
 */
data class AcademyStepPositionAndCount(var totalItemsCount: Int,
                                       var totalItemsCountToDisplay: Int,
                                       var completedItemsCount: Int,
                                       var completedItemsCountToDisplay: Int,
                                       var currentItemPosition: Int,
                                       var currentItemPositionToDisplay: Int)
