/*
 * Wraps one value, which may itself be null when T is nullable.
 */
package com.torbevik.domain

data class TytoOptional<T>(val value: T)
