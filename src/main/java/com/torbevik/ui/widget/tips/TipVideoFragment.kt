/*
 * Tip page that shows a video thumbnail and, on tap, asks the listener to play the tip's
 * actionUrl. When the entry's data is present, the thumbnail is loaded from it as an image.
 * Otherwise a frame is read from the video on an IO thread and set on the main thread. The pending
 * frame load is disposed in onDestroyView before the binding is cleared.
 */
package com.torbevik.ui.widget.tips

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torbevik.databinding.ViewTipVideoBinding
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.onClick
import com.torbevik.utils.imageloader.TytoImageLoader
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException

class TipVideoFragment : TipFragment() {

    private var _binding: ViewTipVideoBinding? = null
    private val binding get() = _binding!!
    /**
     * Holds the background frame load so that it can be cancelled together with the view.
     */
    private var frameDisposable: Disposable? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ViewTipVideoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BrandingHelper.getInstance().applyBranding(view)
        entry?.let { tip ->
            if (tip.data.isNotEmpty()) {
                TytoImageLoader.Clear().clear(binding.videoThumb)
                TytoImageLoader.Builder(tip.data).build().loadInto(binding.videoThumb)
            } else if (tip.actionUrl.isNotEmpty()) {
                // Retrieval runs on Schedulers.io() because reading a remote or local video
                // blocks. The empty error handler swallows failures, including the error RxJava 2
                // raises when the callable returns a null frame, and the thumbnail then stays
                // empty.
                frameDisposable = Single.fromCallable {
                    retrieveVideoFrameFromVideo(tip.actionUrl)
                }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ thumb ->
                        binding.videoThumb.setImageBitmap(thumb)
                    }, {})
            }
        }
        binding.videoPreviewLayout.onClick {
            launchAction(true)
        }
    }

    @Throws(IOException::class)
    private fun retrieveVideoFrameFromVideo(videoPath: String): Bitmap? {
        val mediaMetadataRetriever = MediaMetadataRetriever()
        try {
            // Passing a header map selects the setDataSource overload that takes a URL string.
            mediaMetadataRetriever.setDataSource(videoPath, HashMap())
            // Get the frame at 1 second
            return mediaMetadataRetriever.getFrameAtTime(1 * 1000000L, MediaMetadataRetriever.OPTION_CLOSEST)
        } finally {
            // Released in finally so the retriever is freed even when setDataSource or
            // getFrameAtTime throws.
            mediaMetadataRetriever.release()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing first keeps a late frame result from touching binding after it is set to null.
        frameDisposable?.dispose()
        frameDisposable = null
        _binding = null
    }
}
