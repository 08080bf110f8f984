/*
 * Runtime-retained marker on API methods, detected by isKeepQueryUrl in RequestExt.
 */
package com.torbevik.data.api

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class KeepQueryUrl
