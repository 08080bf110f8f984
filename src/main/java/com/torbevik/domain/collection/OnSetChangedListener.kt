/*
 * Makes a change listener itself a function of Set<T>, so a lambda can serve as a listener and a
 * listener can be called directly.
 */
package com.torbevik.domain.collection

fun interface OnSetChangedListener<T> : (Set<T>) -> Unit
