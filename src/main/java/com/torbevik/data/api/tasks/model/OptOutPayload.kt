/*
 * A plain class, not a data class, so instances compare by reference.
 */
package com.torbevik.data.api.tasks.model

class OptOutPayload(val programIds: List<Int>)
