/*
 * Lists the algorithm product states; each carries a status string equal to its own name.
 */
package com.torbevik.data.api.exam.model

enum class AlgoProductStatus(
    val status: String,
) {
    IN_PROGRESS("IN_PROGRESS"),
    COMPLETED("COMPLETED"),
    FAILED("FAILED"),
}
