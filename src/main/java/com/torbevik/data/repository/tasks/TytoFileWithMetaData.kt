/*
 * Holds a file's path and md5, both optional and null by default.
 */
package com.torbevik.data.repository.tasks

data class TytoFileWithMetaData(
    val path: String? = null,
    val md5: String? = null,
)
