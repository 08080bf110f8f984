/*
 * Shows a camera test screen: a back-camera preview with a switch-camera control, a trace or
 * monster overlay that can be swapped, and a primary button that asks the listener to close. A
 * boolean argument chooses a simple mode, which hides the overlay toggle, the instructions and the
 * trace and sets the action bar title. The view binding exists only between onCreateView and
 * onDestroyView. The camera view is initialised in onViewCreated and gets the fragment's resume
 * and pause calls.
 */
package com.torbevik.ui.rtc_test

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import com.torbevik.R
import com.torbevik.databinding.FragmentTestCameraBinding
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.DONT_USE_createAnalyticsScreenName
import com.torbevik.ui.base.IFragment
import com.torbevik.ui.base.InternalInteractorBaseFragment
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.with
import com.torbevik.ui.widget.camera.CameraType

class TestCameraFragment : InternalInteractorBaseFragment<TestCameraFragment.Listener>(), IFragment {

    interface Listener {
        fun onClose()
    }

    companion object {
        const val SIMPLE_VIEW = "SIMPLE_VIEW"

        /**
         * The flag is stored in the arguments under SIMPLE_VIEW and is read back in
         * updateViewIfNeeded once the view exists.
         */
        fun newInstance(simpleView: Boolean): TestCameraFragment {
            val bundle = Bundle().apply {
                putBoolean(SIMPLE_VIEW, simpleView)
            }
            return TestCameraFragment().with(bundle)
        }
    }


    private var _binding: FragmentTestCameraBinding? = null
    /**
     * Non-null accessor, valid only between onCreateView and onDestroyView; reading it outside
     * that window throws a NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Tracks which overlay the toggle shows: true means ivTrace is visible and ivMonster is
     * hidden. Each tap on ivFunnyFace flips it.
     */
    private var isShowTrace = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTestCameraBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needs the binding, so it must run after onCreateView; in simple mode it hides
        // ivFunnyFace, so the overlay toggle below cannot be tapped.
        updateViewIfNeeded()
        with(binding) {
            with(cameraView) {
                init(requireActivity(), CameraType.BACK)
            }
            ivFlipCamera.onClick {
                switchCameraDevice()
            }
            ivFunnyFace.onClick {
                isShowTrace = !isShowTrace
                if (isShowTrace) {
                    ivTrace.isVisible = true
                    ivMonster.isVisible = false
                    ivFunnyFace.setImageResource(R.drawable.ic_funny_face)
                } else {
                    ivTrace.isVisible = false
                    ivMonster.isVisible = true
                    ivFunnyFace.setImageResource(R.drawable.ic_funny_face_normal)
                }
            }
            buttonHolder.primaryButton().onClick {
                // The interactor is nullable, so with none attached the tap does nothing.
                innerFlowInteractor?.onClose()
            }
        }

        // The dimension is read as a raw float through TypedValue, resolving references, rather
        // than as a pixel size scaled for the display.
        val typedValue = TypedValue()
        resources.getValue(R.dimen.prepare_for_session_vertical_crop_offset, typedValue, true)
        val verticalCropOffset = typedValue.float
        with(binding) {
            // Both overlays get the same offsets, zero horizontally and the resource value
            // vertically, so they stay aligned with each other over the preview.
            ivTrace.setCropOffset(0.0f, verticalCropOffset)
            ivMonster.setCropOffset(0.0f, verticalCropOffset)
        }
    }

    override fun getScreenKey(): IAnalyticsScreenNames = DONT_USE_createAnalyticsScreenName("")

    private fun updateViewIfNeeded() {
        // With no arguments, or no stored flag, this falls back to false, which keeps the full
        // view.
        val simpleView = arguments?.getBoolean(SIMPLE_VIEW) ?: false
        if (simpleView) {
            with(binding) {
                ivFunnyFace.isVisible = false
                testCameraInstruction.isVisible = false
                ivTrace.isVisible = false

                // Uses a safe cast, so when the host is not an AppCompatActivity the title is left
                // unchanged.
                val activity = (activity as? AppCompatActivity)
                activity?.supportActionBar?.title = getTytoString(R.string.CAMERA_TEST_TITLE)
            }
        }
    }

    private fun switchCameraDevice() {
        binding.cameraView.togglePreview()
    }

    override fun onResume() {
        super.onResume()
        binding.cameraView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.cameraView.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding reference once the view is gone, so no later callback may touch
        // binding.
        _binding = null
    }
}
