/*
 * Fragment that plays one video URL in exoPlayerView and relays the view's controller, end and
 * error events to its host through PlayerListener. newInstance puts the URL and the
 * close-on-finish flag into the arguments bundle, and onViewCreated reads them back. Lifecycle
 * calls from onStart to onStop are forwarded to the view, and the playback position is reported
 * just before pausing.
 */
package com.torbevik.ui.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.media3.common.PlaybackException
import com.torbevik.databinding.FragmentPlayerBinding
import com.torbevik.ui.base.InternalInteractorBaseFragment
import com.torbevik.ui.helper.with

class PlayerFragment : InternalInteractorBaseFragment<PlayerFragment.PlayerListener>() {
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * NullPointerException.
     */
    private val binding: FragmentPlayerBinding get() = _binding!!
    private var _binding: FragmentPlayerBinding? = null

    private var closeOnFinish: Boolean = false
    private lateinit var videoUrl: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment object survives configuration changes but its view does not, so
        // onViewCreated re-reads the arguments each time.
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPlayerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        videoUrl = requireArguments().getString(URL).orEmpty()
        closeOnFinish = requireArguments().getBoolean(CLOSE_ON_FINISH)

        binding.exoPlayerView.setUrl(videoUrl)

        binding.exoPlayerView.setShowControllerListener { innerFlowInteractor?.onShow() }
        binding.exoPlayerView.setHideControllerListener { innerFlowInteractor?.onHide() }
        // When playback ends, the screen closes through the back dispatcher only if
        // close-on-finish was set; otherwise nothing happens here.
        binding.exoPlayerView.setEndListener {
            if (closeOnFinish) activity?.onBackPressedDispatcher?.onBackPressed()
        }
        binding.exoPlayerView.setErrorListener {
            innerFlowInteractor?.onError(it)
        }
    }

    override fun onStart() {
        super.onStart()
        binding.exoPlayerView.onStart()
    }

    override fun onResume() {
        super.onResume()
        binding.exoPlayerView.onResume()
    }

    override fun onPause() {
        super.onPause()
        // The position is read before the view pauses. A null position, or no attached listener,
        // means nothing is reported.
        binding.exoPlayerView.currentPosition()?.also { innerFlowInteractor?.onPlayerPause(it) }
        binding.exoPlayerView.onPause()
    }

    override fun onStop() {
        super.onStop()
        binding.exoPlayerView.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    interface PlayerListener {
        fun onShow()
        fun onHide()

        fun onPlayerPause(currentPosition: Long)
        fun onError(exception: PlaybackException)
    }

    companion object {
        private const val URL = "url"
        private const val CLOSE_ON_FINISH = "close-on-finish"

        /**
         * closeOnFinish defaults to false, so callers that want auto-close must pass true, as
         * PlayerActivity does from its close_on_finish extra.
         */
        fun newInstance(url: String, closeOnFinish: Boolean = false): PlayerFragment {
            return PlayerFragment().with(Bundle(3).apply {
                putString(URL, url)
                putBoolean(CLOSE_ON_FINISH, closeOnFinish)
            })
        }
    }
}
