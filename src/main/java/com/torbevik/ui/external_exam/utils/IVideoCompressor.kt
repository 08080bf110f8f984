/*
 * Callbacks for video compression: progress, the finished file path, or failure.
 */
package com.torbevik.ui.external_exam.utils

interface IVideoCompressor {
    fun onProgress(progress: Int)
    fun onFinished(compressedFilePath: String)
    fun onFailed()
}
