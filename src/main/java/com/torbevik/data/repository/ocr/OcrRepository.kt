/*
 * Declares how the OCR model's path is fetched, how its encrypted file is downloaded, and how a
 * decrypted copy is opened and removed.
 */
package com.torbevik.data.repository.ocr

import com.torbevik.data.repository.tasks.TytoFileWithMetaData

import io.reactivex.Single

/**
 * OCR repository interface
 */
interface OcrRepository {

    fun getOcrUrl(): Single<String>

    fun downloadFile(url: String, inputEncryptionKey: String): Single<TytoFileWithMetaData>

    fun openModelFile(): String

    fun deleteModelFile()
}
