/*
 * Shows the live chat window in a full-height bottom sheet dialog. The page string given to
 * newInstance is read back in onCreate and passed in onViewCreated to a controller from the
 * injected factory to get the chat configuration. If one comes back, the chat view is configured,
 * given an events listener, initialized and shown. A keyboard listener tied to the view lifecycle
 * pads the chat above the keyboard, and the sheet dismisses itself when the chat window hides.
 */
package com.torbevik.ui.livechat

import android.app.Dialog
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.livechatinc.inappchat.ChatWindowErrorType
import com.livechatinc.inappchat.ChatWindowEventsListener
import com.livechatinc.inappchat.models.NewMessageModel
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentBottomSheetLiveChatBinding
import com.torbevik.domain.settings.SettingsController
import com.torbevik.domain.state_holder.StateHolder
import javax.inject.Inject
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent

class LiveChatBottomSheetFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * Passes the page through fragment arguments rather than a constructor parameter, so
         * onCreate can read it back after the system recreates the fragment.
         */
        fun newInstance(currentPage: String): LiveChatBottomSheetFragment = LiveChatBottomSheetFragment().also {
            val bundle = Bundle()
            bundle.putString(CURRENT_PAGE_KEY, currentPage)
            it.arguments = bundle
        }

        private const val CURRENT_PAGE_KEY = "current_page"
    }

    @Inject
    lateinit var settingsController: SettingsController

    @Inject
    lateinit var stateHolder: StateHolder

    @Inject
    lateinit var liveChatFactory: LiveChatFactory

    lateinit var liveChatUiController: LiveChatUiController

    init {
        TorbeVikApplication.appComponent.plus().inject(this)
    }

    private var _binding: FragmentBottomSheetLiveChatBinding? = null
    private val binding get() = _binding!!

    private var currentPage: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            currentPage = it.getString(CURRENT_PAGE_KEY) ?: ""
        }
        // Builds a new controller for this fragment instance; the lateinit field throws if it is
        // read before this point.
        liveChatUiController = liveChatFactory.createLiveChatUiControllerInstance()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBottomSheetLiveChatBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fullScreenHeight = context?.resources?.displayMetrics?.heightPixels ?: 0
        // Makes the sheet at least as tall as the display, and the same height is the base for the
        // keyboard padding below.
        binding.root.minHeight = fullScreenHeight
        val rect = Rect()
        // Pad the chat by the keyboard height so the input stays visible while it is open
        KeyboardVisibilityEvent.setEventListener(requireActivity(), viewLifecycleOwner) { isOpen ->
            if (isOpen) {
                // The rect is reused across events and overwritten here. For example, a display
                // height of 2400 and a visible frame from 80 to 1500 give 1420 visible pixels, so
                // the chat gets 980 pixels of bottom padding.
                binding.root.getWindowVisibleDisplayFrame(rect)
                val visibleScreenHeight = rect.bottom - rect.top
                val keyboardHeight = fullScreenHeight - visibleScreenHeight
                binding.liveChat.setPadding(0, 0, 0, keyboardHeight)
            } else {
                binding.liveChat.setPadding(0, 0, 0, 0)
            }
        }
        val chatConfiguration = liveChatUiController.getConfiguration(currentPage)
        // With a null configuration the chat view is never initialized and nothing is shown.
        chatConfiguration?.let {
            binding.liveChat.run {
                setConfiguration(it)
                setEventsListener(object : ChatWindowEventsListener {
                    override fun onError(errorType: ChatWindowErrorType?, errorCode: Int, errorDescription: String?): Boolean = false

                    override fun onNewMessage(message: NewMessageModel?, windowVisible: Boolean) = Unit

                    override fun handleUri(uri: Uri?): Boolean = false

                    // Launches the picker from this fragment so its result, with the request id
                    // chosen by the chat view, comes back to onActivityResult below.
                    override fun onStartFilePickerActivity(intent: Intent?, requestId: Int) {
                        intent?.also {
                            startActivityForResult(it, requestId)
                        }
                    }

                    override fun onRequestAudioPermissions(permissionsList: Array<out String>?, actionId: Int) {
                    }

                    override fun onWindowInitialized() {
                    }

                    // Hiding the chat window closes the whole sheet.
                    override fun onChatWindowVisibilityChanged(visible: Boolean) {
                        if (!visible) {
                            dismiss()
                        }
                    }
                })
                initialize()
                showChatWindow()
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Hands picker results to the chat view before the default handling runs.
        binding.liveChat.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = object : BottomSheetDialog(requireContext(), theme) {}
        // Opens fully expanded with no collapsed step and with dragging turned off, so the sheet
        // cannot be swiped down.
        bottomSheetDialog.behavior.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
            isDraggable = false
        }
        return bottomSheetDialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view is gone, so the binding is dropped; the binding getter throws if it is used
        // after this.
        _binding = null
    }

}
