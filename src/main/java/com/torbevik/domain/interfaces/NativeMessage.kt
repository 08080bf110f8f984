/*
 * Mutable message holder: an integer message id plus an optional list of integer parameters.
 */
package com.torbevik.domain.interfaces

data class NativeMessage(
    var messageId: Int,
    var params: ArrayList<Int>?
)
