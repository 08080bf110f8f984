/*
 * Tells whether an OkHttp request came from a Retrofit method carrying one of the marker
 * annotations. getInvocation reads the Invocation tag that Retrofit attaches to requests it
 * builds, and each check looks up its annotation on that method. The checks return false when the
 * tag is missing, as for a request Retrofit did not build.
 */
package com.torbevik.data.api

import okhttp3.Request
import retrofit2.Invocation

fun Request.isS3FileUpload(): Boolean = this.getInvocation()?.method()?.getAnnotation(S3FileUpload::class.java) != null
fun Request.isS3FileGet(): Boolean = this.getInvocation()?.method()?.getAnnotation(S3FileGet::class.java) != null
fun Request.isS3FileUploadCustomHeaders(): Boolean = this.getInvocation()?.method()?.getAnnotation(S3FileUploadCustomHeaders::class.java) != null
fun Request.isKeepQueryUrl(): Boolean = this.getInvocation()?.method()?.getAnnotation(KeepQueryUrl::class.java) != null
fun Request.isIncreasedTimeout(): Boolean = this.getInvocation()?.method()?.getAnnotation(IncreasedTimeout::class.java) != null
fun Request.getInvocation(): Invocation? = this.tag(Invocation::class.java)
