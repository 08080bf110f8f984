/*
 * Fetches the OCR model's download path, stores the model encrypted on disk, and decrypts it into
 * a temporary file for use. downloadFile records the caller's key in encyptionKey, and
 * openModelFile later derives the AES key from that field, so downloadFile must run first on the
 * same instance. A double sha256 of the key and a version string are saved in StorageHelper after
 * a successful save, and they let a later download skip the network.
 */
package com.torbevik.data.repository.ocr

import android.content.Context

import com.torbevik.TorbeVikApplication
import com.torbevik.core.extensions.applyDefaultNetworkSchedulers
import com.torbevik.core.extensions.createMD5Checksum
import com.torbevik.core.extensions.sha256
import com.torbevik.core.extensions.toMD5HexString
import com.torbevik.data.api.configuration.ConfigurationApi
import com.torbevik.data.api.general.GeneralApi
import com.torbevik.data.repository.tasks.TytoFileWithMetaData
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.utils.FileUtil
import com.torbevik.utils.VersionName
import com.torbevik.utils.extractVersionNameFromString
import com.torbevik.utils.sameOrBiggerThan

import io.reactivex.Single

import java.io.File

import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

internal class OcrRepositoryImpl(
    private val generalApi: GeneralApi,
    private val configurationApi: ConfigurationApi,
    private val context: Context,
    private val storageHelper: StorageHelper
) : OcrRepository {

    /**
     * Held only in memory. It stays empty until downloadFile runs, and each downloadFile call
     * overwrites it before any network work starts.
     */
    var encyptionKey = ""

    override fun getOcrUrl(): Single<String> {
        // A missing or non-string "path" member is caught and emitted as an empty string rather
        // than an error. Network failures still reach the subscriber as errors.
        return configurationApi.getOcrUrl()
            .map {
                try {
                    return@map it["path"].asString
                } catch (e: Exception) {
                    return@map ""
                }

            }
            .applyDefaultNetworkSchedulers()
    }

    override fun openModelFile(): String {
        val keyString = encyptionKey

        //Generate SecretKey from the key string
        val secretKey = generateSecretKeyFromString(keyString)

        val decryptedtfliteModelPath =
            FileUtil.getTmpFileDir(TorbeVikApplication.instance).absolutePath +
                    "/" + "best_train_61_rev4_9_int8.tflite"
        val filePath = FileUtil
            .getFileDir(TorbeVikApplication.instance)
            .absolutePath + "/" + "best_train_61_rev4_9_int8.txt"
        TytoLogger.e(TytoModule.TytoModuleGeneral, "JONAS decryptFile start")

        // Reads the encrypted file from the app's file directory and writes the decrypted model
        // under the temporary directory; that temporary path is what gets returned.
        FileUtil.decryptFile(filePath, decryptedtfliteModelPath, secretKey)

        TytoLogger.e(TytoModule.TytoModuleGeneral, "JONAS decryptFile end")
        return decryptedtfliteModelPath

    }

    override fun deleteModelFile() {
        val decryptedtfliteModelPath =
            FileUtil.getTmpFileDir(TorbeVikApplication.instance).absolutePath +
                    "/" + "best_train_61_rev4_9_int8.tflite"


        //Delete the decrypted model file
        val tempFile = File(decryptedtfliteModelPath)
        // File.delete returns false rather than throwing when the file is absent, so a call before
        // openModelFile only logs false.
        val result = tempFile.delete()
        TytoLogger.e(TytoModule.TytoModuleGeneral, "JONAS deleteModelFile" + result)
    }

    override fun downloadFile(url: String, inputEncryptionKey: String): Single<TytoFileWithMetaData> {
        val localFile = FileUtil.createFile(
            FileUtil.getFileDir(context),
            ".txt",
            "best_train_61_rev4_9_int8.txt"
        )

        // reuse the stored model when its key hash and version match
        if (checkIfCorrectOcrModelExists(
                inputEncryptionKey,
                localFile
            )
        ) {
            TytoLogger.e(TytoModule.TytoModuleGeneral, "JONAS downloadFile return existing result")
            encyptionKey = inputEncryptionKey
            // Cached branch: the checksum is computed lazily on subscription. Because
            // applyDefaultNetworkSchedulers is not applied, it runs on the subscriber's thread.
            return Single.create {

                TytoLogger.e(
                    TytoModule.TytoModuleGeneral,
                    "JONAS downloadFile return existing result execute"
                )

                it.onSuccess(
                    TytoFileWithMetaData(
                        localFile.absolutePath,
                        createMD5Checksum(localFile.absolutePath)?.toMD5HexString()
                    )
                )
            }

        }else {



            // The version and the key hash are both updated only after a successful save.
            TytoLogger.e(TytoModule.TytoModuleGeneral, "JONAS downloadFile start")


            encyptionKey = inputEncryptionKey
            return generalApi.downloadFile(url)
                .map { response ->
                    TytoLogger.e(TytoModule.TytoModuleGeneral, "JONAS downloadFile END")

                    // A response with no body yields a TytoFileWithMetaData with both fields null
                    // instead of an error.
                    val body = response.body() ?: return@map TytoFileWithMetaData(null, null)

                    val localFile = FileUtil.createFile(
                        FileUtil.getFileDir(context),
                        ".txt",
                        "best_train_61_rev4_9_int8.txt"
                    )

                    TytoLogger.e(TytoModule.TytoModuleGeneral, "JONAS saveEncryptedFile start")

                    val keyString = encyptionKey

                    //Generate SecretKey from the key string
                    val secretKey = generateSecretKeyFromString(keyString)
                    // If saving fails, neither the key hash nor the version is written, so the
                    // next downloadFile call fails the cache check and downloads again.
                    if (FileUtil.saveEncryptedFile(
                        body,
                        localFile.absolutePath,
                        secretKey
                    )) {
                        // Stores the key hashed twice with sha256, never the key itself;
                        // checkIfCorrectOcrModelExists compares against this same double hash.
                        storageHelper.oCREncryptionIv = encyptionKey.sha256().sha256()
                        storageHelper.ocrModelVersion = extractVersionNameFromString("8.4.0.12354")
                    } else {
                        return@map TytoFileWithMetaData(null, null)
                    }
                    TytoLogger.e(TytoModule.TytoModuleGeneral, "JONAS saveEncryptedFile end")

                    return@map TytoFileWithMetaData(
                        localFile.absolutePath,
                        createMD5Checksum(localFile.absolutePath)?.toMD5HexString()
                    )
                }
                .applyDefaultNetworkSchedulers()
        }
    }

    /**
     * Returns true only when three things hold. The stored double hash must be non-empty and equal
     * the input key's double hash. The local file must exist. The stored version must be non-empty
     * and pass sameOrBiggerThan against the version written at save time. A different key
     * therefore forces a fresh download even when the file is present.
     */
    private fun checkIfCorrectOcrModelExists(inputEncryptionKey: String,localFile : File) : Boolean {

        val ocrEncryptionIv = storageHelper.oCREncryptionIv
        if (ocrEncryptionIv.isNotEmpty() && ocrEncryptionIv == inputEncryptionKey.sha256().sha256()) {
            if (doesFileExist(localFile.absolutePath) && storageHelper.ocrModelVersion.isNotEmpty()) {


                if (VersionName(storageHelper.ocrModelVersion).sameOrBiggerThan(extractVersionNameFromString("8.4.0.12354"))) {


                    return true
                }
            }
        }
        return false
    }

    /**
     * Hashes the key string with sha256, turns the result into bytes with toByteArray (UTF-8), and
     * keeps the first 16 bytes as an AES key. Any other algorithm name throws
     * IllegalArgumentException. The same string always gives the same key, which lets
     * openModelFile decrypt what downloadFile saved.
     */
    fun generateSecretKeyFromString(keyString: String, algorithm: String = "AES"): SecretKey {


        val hashedKey = keyString.sha256()

        //Generate SecretKey from the key string
        val keyBytes = hashedKey.toByteArray()
        return when (algorithm) {
            "AES" -> SecretKeySpec(keyBytes.copyOf(16), algorithm)
            else -> throw IllegalArgumentException("Unsupported algorithm")
        }
    }

    fun doesFileExist(filePath: String): Boolean {
        val file = File(filePath)
        return file.exists()
    }

}
