/*
 * Copies any Set into a new MutableObservableSet by adding all of the receiver's elements. Inside
 * apply, this@toObservableSet names the source set, because a bare this would refer to the new
 * set.
 */
@file:JvmName("ObservableSetKt")

package com.torbevik.domain.collection

fun <T> Set<T>.toObservableSet(): ObservableSet<T> = MutableObservableSet<T>().apply {
    addAll(this@toObservableSet)
}
