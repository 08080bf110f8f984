/*
 * Provides file helpers for the app: paths in private app directories, copies from content URIs,
 * camera images, byte arrays and HTTP bodies into files, AES encryption of downloads and its
 * reversal, image downscaling and EXIF rotation, and MIME type lookups. Each helper that takes a
 * CompletableObserver runs its blocking work inside an RxJava Completable on the io scheduler and
 * reports completion or error to the observer on the Android main thread. Files written by
 * saveEncryptedFile are read back by decryptFile, which uses the same transformation and needs the
 * same key. clearOldFiles deletes the tmp, video and external exam directories in the background,
 * so nothing kept there should be expected to outlive that call.
 */
package com.torbevik.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.Image
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.AsyncTask
import android.os.ParcelFileDescriptor
import android.webkit.MimeTypeMap
import android.webkit.URLUtil

import androidx.exifinterface.media.ExifInterface

import com.torbevik.TorbeVikApplication
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule

import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.IOException
import java.io.OutputStream
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.SecretKey

import okhttp3.ResponseBody

/**
 * Holds no mutable state; apart from the constants, RESOURCE_PATH is the one property, computed
 * once when the object is first used.
 */
object FileUtil {
    const val VIDEO_FILE_EXTENSION = ".mp4"
    const val IMAGE_FILE_EXTENSION = ".jpg"
    const val PDF_FILE_EXTENSION = ".pdf"
    /**
     * These names go to Context.getDir, which opens or creates a private directory that Android
     * prefixes with "app_".
     */
    private const val VIDEO_PATH = "video_path"
    private const val FILES_DIR = "files"

    /**
     * Directory that clearTmpFiles wipes whenever clearOldFiles runs.
     */
    private const val TMP_FILES_DIR = "tmp_files"

    /**
     * Read during object initialization, so TorbeVikApplication.instance must already be set
     * before anything in FileUtil is touched.
     */
    private val RESOURCE_PATH = "android.resource://" + TorbeVikApplication.instance.packageName + "/"

    fun getResourceUri(resId: Int): Uri {
        return Uri.parse(RESOURCE_PATH + resId)
    }

    fun deleteFile(filePath: String): Boolean {
        return deleteFile(File(filePath))
    }

    /**
     * File.delete returns false instead of throwing when the file is missing or is a non-empty
     * directory.
     */
    fun deleteFile(file: File): Boolean {
        return file.delete()
    }

    /**
     * Drops both the boolean result and any exception, such as a SecurityException.
     */
    fun deleteFileSafe(file: File){
        try {
            deleteFile(file)
        } catch (e: Exception) {
            // silent
        }
    }

    /**
     * With a context, "clip.mp4" becomes <private dir>/app_video_path/clip.mp4 and the directory
     * is created if needed; with a null context the bare name is returned as a relative path.
     */
    fun getVideoFilePath(context: Context?, fileName: String) =
        context?.getDir(VIDEO_PATH, Context.MODE_PRIVATE)
            ?.let { "${it.absolutePath}/$fileName" }
            ?: fileName

    fun getVideoDuration(context: Context, filePath: String): Long {
        return getVideoDuration(context, Uri.fromFile(File(filePath)))
    }

    /**
     * Returns the duration in milliseconds; a missing or non-numeric duration entry, or any
     * failure while opening the source, gives 0.
     */
    fun getVideoDuration(context: Context, uri: Uri): Long = try {
        MediaMetadataRetriever().run {
            setDataSource(context, uri)
            extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
        }
    } catch (e: Exception) {
        0L
    }

    /**
     * getDir creates the directory on first request, so the result exists even right after
     * clearOldFiles removed it.
     */
    fun getTmpFileDir(context: Context): File {
        return context.getDir(TMP_FILES_DIR, Context.MODE_PRIVATE)
    }

    fun getFileDir(context: Context): File {
        return context.getDir(FILES_DIR, Context.MODE_PRIVATE)
    }

    fun createImageFile(dir: File, fileName: String? = null): File {
        return createFile(dir, IMAGE_FILE_EXTENSION, fileName)
    }

    /**
     * Without a name, createTempFile creates a new empty file on disk named IMG_<timestamp><random
     * digits><extension>; with a name the File is only built, not created. The "kk" pattern gives
     * hours 1 to 24, so midnight shows as 24.
     */
    fun createFile(dir: File, fileExtension:String, fileName: String? = null): File {
        if (fileName == null) {
            val timeStamp = SimpleDateFormat("yyyy_MM_dd-kk_mm_ss", Locale.US)
                .format(Date(System.currentTimeMillis()))
            return File.createTempFile("IMG_$timeStamp", fileExtension, dir)
        }
        return File(dir, fileName)
    }

    fun copyUriToFile(
        context: Context,
        uri: Uri,
        outputFile: File,
        observer: CompletableObserver
    ) {
        // Any exception thrown inside this lambda, for example FileNotFoundException for the
        // output path, reaches observer.onError.
        Completable.create { emitter: CompletableEmitter ->
            val inputStream = context.contentResolver.openInputStream(uri)
            val outputStream = FileOutputStream(outputFile)
            // If the resolver returns null, copyTo is skipped, leaving an empty output file, and
            // completion is still signalled. The nested use calls close the output and then the
            // input even when the copy throws.
            inputStream.use { input ->
                outputStream.use { output ->
                    input?.copyTo(output)
                }
            }
            emitter.onComplete()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    /**
     * Streams the body through an AES cipher into filePath and returns true, or logs and returns
     * false on any exception, possibly leaving a partial file. PKCS5 padding rounds the size up to
     * the next multiple of 16, adding a full block when already aligned: 4096 plain bytes become
     * 4112.
     */
    fun saveEncryptedFile(
        responseBody: ResponseBody,
        filePath: String,
        secretKey: SecretKey
    ): Boolean {
        var inputStream: InputStream? = null
        return try {
            inputStream = responseBody.byteStream()
            val cipher = getOcrCipherForEncrypt(secretKey)
            val outputStream = CipherOutputStream(FileOutputStream(filePath), cipher)
            // Closing the CipherOutputStream through use writes the final padded block, so the
            // file is complete only once this block returns.
            outputStream.use { output ->
                val buffer = ByteArray(4096)
                var bytesRead: Int
                // read returns -1 at end of stream, and also() stores the count so each write
                // copies only the bytes this read filled.
                while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                    output.write(buffer, 0, bytesRead)
                }
                output.flush()
            }
            inputStream.close()
            true
        } catch (ex: Exception) {
            TytoLogger.e(TytoModule.TytoModuleGeneral, "saveEncryptedFile Exception: ", ex)
            inputStream?.close()
            false
        }
    }

    /** Caution: may take long performing task */
    fun decryptFile(
        encryptedFileName: String,
        decryptedFileName: String,
        secretKey: SecretKey
    ) {
        // Returns nothing and logs any exception, so a caller cannot learn from the call whether
        // decryptedFileName was fully written.
        try {
            val cipher = getOcrCipherForDecrypt(secretKey)

            // Decrypts in chunks through a cipher input stream
            val inputFile = encryptedFileName
            val inputStream = BufferedInputStream(FileInputStream(inputFile))
            val cipherInputStream = CipherInputStream(inputStream, cipher)
            val outputFile = decryptedFileName
            val outputStream = BufferedOutputStream(FileOutputStream(outputFile))
            // A 512 KiB buffer (524288 bytes) sets how much decrypted data each write call
            // handles.
            val buffer = ByteArray(512 * 1024)
            var bytesRead: Int
            while (cipherInputStream.read(buffer).also { bytesRead = it } != -1) {
                outputStream.write(buffer, 0, bytesRead)
            }
            // Closing the cipher stream also closes the buffered and file streams it wraps.
            cipherInputStream.close()
            outputStream.close()
        } catch (ex: Exception) {
            TytoLogger.e(TytoModule.TytoModuleGeneral, "decryptFile error: $ex")
        }
    }

    /**
     * Returns null instead of throwing when the transformation is unavailable or the key is
     * rejected, for example an AES key that is not 16, 24 or 32 bytes.
     */
    fun getOcrCipherForDecrypt(secretKey: SecretKey): Cipher? {
        var cipher: Cipher? = null
        try {
            cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, secretKey)
        } catch (ex: Exception) {
            return null
        }
        return cipher
    }

    /**
     * Same transformation as the decrypt cipher so files round-trip; errors here propagate into
     * saveEncryptedFile's catch.
     */
    private fun getOcrCipherForEncrypt(secretKey: SecretKey): Cipher {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, secretKey)
        return cipher
    }

    /**
     * Images are recompressed by compressImageStream; other types, or a compression that reports
     * false, take the plain byte copy. A null input stream becomes a FileNotFoundException and so
     * an observer error.
     */
    fun copyCompressedUriToFile(
        context: Context,
        uri: Uri,
        outputFile: File,
        observer: CompletableObserver
    ){
        Completable.create { emitter: CompletableEmitter ->
            val inputStream = context.contentResolver.openInputStream(uri)
                ?: throw FileNotFoundException("Cannot open input stream")

            val outputStream = FileOutputStream(outputFile)

            // isImage is checked first, so non-image content is never decoded as a bitmap.
            if (isImage(context, uri) && compressImageStream(inputStream, outputStream)) {
                emitter.onComplete()
                return@create
            }

            inputStream.use {src ->
                outputStream.use {dst ->
                    src.copyTo(dst)
                }
            }

            emitter.onComplete()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    /**
     * Reads the whole stream into memory, decodes it, shrinks it by a power of two until both
     * sides are at most 1600 pixels and writes JPEG at quality 80, returning Bitmap.compress's
     * result.
     */
    fun compressImageStream(inputStream: InputStream, outputStream: OutputStream): Boolean {
        val byteArray = inputStream.readBytes()
        val bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
        // A null matrix makes this a straight copy of the full bitmap with no transform.
        val tmpBitmap = Bitmap.createBitmap(
            bitmap,
            0,
            0,
            bitmap.width,
            bitmap.height,
            null,
            true
        )

        //calculating divider
        val divider = findDivider(bitmap.width, bitmap.height)
        // A divider of 1 means both sides already fit, so the copy is encoded at its own size.
        if (divider == 1) {
            return tmpBitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream)
        }

        // Example: 4000x3000 gives divider 4, so the output is 1000x750.
        val resizedBitmap = Bitmap.createScaledBitmap(
            tmpBitmap,
            bitmap.width / divider,
            bitmap.height / divider,
            true
        )

        return resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream)
    }

    /**
     * Doubles the divider until both integer quotients fit: 3200x1600 exceeds at 1, and at 2 gives
     * 1600x800, so 2 is returned. Zero sizes return 1 at once.
     */
    private fun findDivider(width: Int, height: Int, maxLength: Int = 1600): Int {
        var divider = 1
        while (width / divider > maxLength || height / divider > maxLength) {
            divider *= 2
        }

        return divider
    }

    /**
     * statSize is -1 when the descriptor is not a regular file, and that -1 is returned as is; a
     * null descriptor or any exception gives 0. The finally block closes the descriptor on every
     * path.
     */
    fun getFileSizeBytes(context: Context, uri: Uri): Long {
        var fd: ParcelFileDescriptor? = null
        try {
            fd = context.contentResolver.openFileDescriptor(uri, "r")
            return fd?.statSize ?: 0

        } catch (e: Exception) {
            TytoLogger.e(TytoModule.TytoModuleGeneral, "FileUtil.kt - getFileSizeBytes from uri error $e")
            return 0
        } finally {
            try {
                fd?.close()
            } catch (e: Exception){
                TytoLogger.e(TytoModule.TytoModuleGeneral, "FileUtil.kt - getFileSizeBytes from uri close file descriptor error $e")
            }
        }
    }

    /**
     * File.length returns 0 for a missing file as well as for an empty one.
     */
    fun getFileSizeBytes(file: File): Long {
        return try {
            file.length()
        } catch (e: Exception) {
            TytoLogger.e(TytoModule.TytoModuleGeneral, "FileUtil.kt - getFileSizeBytes from file error $e")
            0
        }
    }

    fun copyImageToFile(
        image: Image,
        outputFile: File,
        observer: CompletableObserver
    ) {
        // The image is closed in finally on the io thread, so the caller must hand it over and not
        // use or close it after this call.
        Completable.create { emitter: CompletableEmitter ->
            try {
                // Writes only plane 0, which fits single-plane formats such as JPEG, where that
                // plane holds the whole encoded picture.
                val buffer = image.planes[0].buffer
                val bytes = ByteArray(buffer.remaining())
                buffer.get(bytes)
                var output: FileOutputStream? = null
                try {
                    output = FileOutputStream(outputFile)
                    output.write(bytes)
                } finally {
                    if (null != output) {
                        try {
                            output.close()
                        } catch (e: IOException) {
                            TytoLogger.e(TytoModule.TytoModuleGeneral, "FileUtil.kt:copyImageToFile() $e")
                        }
                    }
                }
            } finally {
                image.close()
            }
            emitter.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)

    }

    /**
     * Blocks the calling thread and lets exceptions propagate; the input is closed in finally and
     * the output by use.
     */
    fun copyResponseBodyToFileSync(responseBody: ResponseBody, filePath: String){
        val inputStream: InputStream = responseBody.byteStream()
        try {
            FileOutputStream(filePath).use { output ->
                val buffer = ByteArray(4096)
                var bytesRead: Int
                while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                    output.write(buffer, 0, bytesRead)
                }
                output.flush()
            }
        } finally {
            inputStream.close()
        }
    }

    /**
     * The resolver's reported type wins; only when it is null is the type looked up from the URI's
     * extension, and an unknown extension maps to "", giving false.
     */
    fun isImage(context: Context, uri: Uri): Boolean{
        val ext = uri.toString()
        val fileExtension = getFileExtensionFromUrl(ext) ?: ""
        val mimeType = context.contentResolver.getType(uri) ?: getMimeTypeFromFileExtension(fileExtension)

        return mimeType.startsWith("image/")
    }

    /**
     * Same lookup as isImage; a file URI ending in .pdf with no resolver type maps to
     * application/pdf and returns true.
     */
    fun isPdf(context: Context, uri: Uri): Boolean{
        val ext = uri.toString()
        val fileExtension = getFileExtensionFromUrl(ext) ?: ""
        val mimeType = context.contentResolver.getType(uri) ?: getMimeTypeFromFileExtension(fileExtension)

        return mimeType.startsWith("application/pdf")
    }

    fun getFileExtensionFromUrl(fileUrl: String): String?{
        return MimeTypeMap.getFileExtensionFromUrl(fileUrl)
    }

    fun getFileExtensionFromMimeType(mimeType: String): String?{
        return MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
    }

    /**
     * Turns a missing mapping into "" so isImage and isPdf can call startsWith without null
     * checks.
     */
    fun getMimeTypeFromFileExtension(fileExtension: String): String{
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension) ?: ""
    }

    /**
     * Passes no content disposition, so the name comes from the URL, with mimeType used to choose
     * an extension.
     */
    fun guessFileName(fileUrl: String, mimeType: String? = null): String{
        return URLUtil.guessFileName(fileUrl, null, mimeType)
    }

    /**
     * Unrotated data is returned unchanged without decoding; otherwise the bitmap is rotated and
     * re-encoded as JPEG at 80. Bitmap.compress writes no EXIF orientation, so viewers will not
     * rotate the result again.
     */
    private fun normalizeImageRotation(data: ByteArray?): ByteArray? {
        if (data == null) return null
        var byteArray = data
        val exif =  ExifInterface(ByteArrayInputStream(data))
        val rotation = getRotation(exif)

        val matrix = Matrix()
        if (rotation != 0){
            matrix.preRotate(rotation.toFloat())

            val bitmap =
                BitmapFactory.decodeByteArray(data, 0, data.size)
            val rotatedBitmap =
                Bitmap.createBitmap(
                    bitmap,
                    0,
                    0,
                    bitmap.width,
                    bitmap.height,
                    matrix,
                    true
                )
            val stream = ByteArrayOutputStream()
            // If encoding reports failure, the original bytes are kept.
            val result = rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream)
            if (result) {
                byteArray = stream.toByteArray()
            }
        }
        return byteArray
    }

    /**
     * Maps EXIF orientation to degrees, with 270 given as -90, the same final orientation.
     * Mirrored and transposed values fall to 0.
     */
    private fun getRotation(exif: ExifInterface): Int {
        return when (exif.getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_NORMAL
        )) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> -90
            else -> 0
        }
    }

    /**
     * Decodes the file and applies its EXIF rotation; any exception while reading EXIF or rotating
     * falls back to the unrotated bitmap.
     */
    fun getOrientedBitmap(path: String): Bitmap {
        val bitmap = BitmapFactory.decodeFile(path)
        try {
            val exif = ExifInterface(path)
            val rotation = getRotation(exif)
            val matrix = Matrix()
            return if (rotation != 0) {
                matrix.preRotate(rotation.toFloat())
                val rotatedBitmap = Bitmap.createBitmap(
                    bitmap,
                    0,
                    0,
                    bitmap.width,
                    bitmap.height,
                    matrix,
                    true
                )

                // createBitmap with a rotation matrix returns a new bitmap, so the source is
                // recycled here to release its pixel memory.
                bitmap.recycle()
                return rotatedBitmap
            } else {
                bitmap!!
            }
        } catch (e: Exception) {
            return bitmap!!
        }
    }

    fun copyImageByteDataToFile(
        inData: ByteArray?,
        outputFile: File,
        normalize: Boolean,
        observer: CompletableObserver
    ) {
        // Normalization runs here on the io thread, not on the caller's. A null inData makes
        // bytes!! throw after FileOutputStream has already created an empty output file, and the
        // error goes to the observer.
        Completable.create { emitter: CompletableEmitter ->
            val bytes = if (normalize) normalizeImageRotation(inData) else inData
            var output: FileOutputStream? = null
            try {
                output = FileOutputStream(outputFile)
                output.write(bytes!!)
            } finally {
                if (null != output) {
                    try {
                        output.close()
                    } catch (e: IOException) {
                        TytoLogger.e(TytoModule.TytoModuleGeneral, "FileUtil.kt:copyImageByteDataToFile() $e")
                    }
                }
            }
            emitter.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)

    }

    /**
     * AsyncTask.execute runs the three steps in order on a background executor; each step catches
     * its own errors, so one failure does not skip the rest.
     */
    fun clearOldFiles(){
        AsyncTask.execute {
            clearTmpFiles()
            clearExternalExamFiles()
            clearVideoFiles()
        }
    }

    private fun clearTmpFiles() {
        try {
            val dir = TorbeVikApplication.instance.getDir(TMP_FILES_DIR, Context.MODE_PRIVATE)
            deleteRecursive(dir)
        } catch (e: Exception) {
            TytoLogger.e(TytoModule.TytoModuleGeneral, "FileUtil.kt::clearTmpFiles() execution failed: $e")
        }
    }

    private fun clearExternalExamFiles(){
        try {
            val dir = TorbeVikApplication.instance.getDir("external_exams_files", Context.MODE_PRIVATE)
            deleteRecursive(dir)
        } catch (e: Exception) {
            TytoLogger.e(TytoModule.TytoModuleGeneral, "FileUtil.kt::clearExternalExamFiles() execution failed: $e")
        }
    }

    private fun clearVideoFiles(){
        try {
            val dir = TorbeVikApplication.instance.getDir(VIDEO_PATH, Context.MODE_PRIVATE)
            deleteRecursive(dir)
        } catch (e: Exception) {
            TytoLogger.e(TytoModule.TytoModuleGeneral, "FileUtil.kt::clearVideoFiles() execution failed: $e")
        }
    }

    /**
     * Depth-first, children before parent, because File.delete fails on a non-empty directory.
     * Individual delete results are ignored, and the root directory itself is removed too.
     */
    private fun deleteRecursive(fileOrDirectory: File) {
        if (fileOrDirectory.isDirectory)
            for (child in fileOrDirectory.listFiles())
                deleteRecursive(child)

        fileOrDirectory.delete()
    }
}
