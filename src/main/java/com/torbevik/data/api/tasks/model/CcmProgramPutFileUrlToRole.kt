/*
 * Groups four required, non-null strings that describe one file into a single value.
 */
package com.torbevik.data.api.tasks.model

data class CcmProgramPutFileUrlToRole(
	val md5: String,
	val fileExtension: String,
	val contentType: String,
	val fileName: String
)
