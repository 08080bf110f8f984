/*
 * Runtime-retained marker on API methods, detected by isS3FileGet in RequestExt.
 */
package com.torbevik.data.api

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class S3FileGet
