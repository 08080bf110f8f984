/*
 * Records a short video of the user through an in-layout camera view, with a countdown that caps
 * its length and an expandable card of recording instructions. Taps on switch, start and stop are
 * turned into actions pushed onto one shared subject, and one subscription runs them on the main
 * thread after a debounce. The camera view's start, stop and error callbacks swap the visible
 * buttons, start or cancel the countdown, and pass a finished file path to the presenter. onResume
 * turns on keep-screen-on and resumes the camera; onPause reverses both. Opening the instructions
 * card grows it and then fades its content in; closing fades the content first and then shrinks
 * the card, and taps are ignored while either runs.
 */
package com.torbevik.ui.exam

import android.animation.ValueAnimator
import android.content.res.Resources
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentVideoRecorderBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.exam.cell.SimpleBrandedIconTextCellCompact
import com.torbevik.ui.exam.cell.SimpleBrandedIconTextModel
import com.torbevik.ui.helper.dimensToPx
import com.torbevik.ui.helper.dpToPx
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.invisible
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.postDelay
import com.torbevik.ui.helper.setTimeMinutesSeconds
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.helper.visible
import com.torbevik.ui.widget.camera.CameraListener
import com.torbevik.ui.widget.camera.CameraType
import com.torbevik.ui.widget.celladapter.CellAdapter
import com.torbevik.utils.FileUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import kotlin.math.min
import nucleus.factory.RequiresPresenter

/**
 * Binds VideoRecorderPresenter as this view's presenter. The presenter supplies the default camera
 * side, the time limit, the instructions and the training-flow check, and it receives the recorded
 * file path.
 */
@RequiresPresenter(VideoRecorderPresenter::class)
class VideoRecorderFragment : NavigationStepFragment<VideoRecorderPresenter, FragmentComponent>(),
    VideoRecorderPresenter.View {

    companion object {
        /**
         * Opening spends 400 ms resizing and then 128 ms fading in; closing runs in the reverse
         * order. Their 528 ms sum sets how long setDebounceClick blocks taps.
         */
        private const val ANIMATION_SIZE_DURATION = 400L
        private const val ANIMATION_OPACITY_DURATION = 128L
        /**
         * This is a getter, so each read builds a new name from the current millisecond clock, and
         * repeated recordings do not reuse one file name.
         */
        val DEFAULT_FILENAME: String get() = "torbevik-${System.currentTimeMillis()}.mp4"
    }

    private var _binding: FragmentVideoRecorderBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * Holds at most one countdown at a time, because startTimer cancels the previous one before it
     * creates another.
     */
    private var timer: CountDownTimer? = null
    private val compositeDisposable = CompositeDisposable()

    /**
     * Width and height of the expanded instructions card, computed in setupInstructionsUI. Both
     * stay 0 when there are no instructions.
     */
    private var instructionsTargetWidth: Int = 0
    private var instructionsTargetHeight: Int = 0
    /**
     * Assigned only when the instruction list is non-empty; when the list is empty it stays
     * uninitialized.
     */
    private lateinit var instructionsAdapter: CellAdapter
    /**
     * True for 528 ms after an open or close. Taps on the open and close buttons are ignored while
     * it is true, so a new animation cannot start over a running one.
     */
    private var debounceClick = false

    /* When the recording starts, the recording button is hidden, so this Subject is
    implemented to prevent the button from being clicked multiple times. */
    private val recordSubject: BehaviorSubject<() -> Unit> = BehaviorSubject.create()
    /**
     * Window flags captured in onResume before keep-screen-on is added, so onPause can put back
     * whatever was set before.
     */
    private var initialFlags = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentVideoRecorderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbarTitle(this.getTytoString(R.string.GENERAL_IMPRESSION_VIDEO_TITLE))


        activity?.let {
            // The presenter decides whether the front or back camera is shown first; the switch
            // button can change it later.
            binding.cameraView.init(it, if (presenter.useFrontCameraForGeneralImpressionDefault())
                CameraType.FRONT else CameraType.BACK)
        }
        // debounce runs only the last action queued within one second, and runs it one second
        // after that tap. Switch, start and stop share this subject, so a switch followed by a
        // start within a second runs only the start. Errors thrown by an action are caught and
        // logged so the subscription stays alive. The action kept from an earlier view is skipped.
        compositeDisposable.add(
            recordSubject
                .skip(if (recordSubject.hasValue()) 1L else 0L)
                .debounce(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe ({ action ->
                    try { action() } catch (e: Exception) { Log.e("VideoRecorderFragment", "Queued action failed", e) }
                }, {}))
        binding.switchCameraBtn.onClick{recordSubject.onNext { binding.cameraView.togglePreview() } }
        binding.btnStart.onClick {
            recordSubject.onNext{
                TorbeVikApplication.instance.analyticsReporter.analyticsClick(
                    category = AnalyticsCategoryNames.SELF_IMPRESSION,
                    actionName = AnalyticsActionNames.START_RECORDING_BUTTON,
                    screenName = getAnalyticsScreenName())
                // The target path comes from FileUtil, using the current context and a new name
                // from DEFAULT_FILENAME.
                binding.cameraView.startRecording(
                    FileUtil.getVideoFilePath(context, DEFAULT_FILENAME)
                )
            }
        }
        binding.btnStop.onClick { recordSubject.onNext{
            TorbeVikApplication.instance.analyticsReporter.analyticsClick(
                category = AnalyticsCategoryNames.SELF_IMPRESSION,
                actionName = AnalyticsActionNames.STOP_RECORDING_BUTTON,
                screenName = getAnalyticsScreenName())
            binding.cameraView.stopRecording()} }

        binding.cameraView.setOnRecordStartListener(object : CameraListener.OnRecordStart {
            override fun onStart() {
                binding.btnStart.invisible()
                binding.btnStop.visible()
                binding.switchCameraBtn.visibility = View.GONE
                binding.tvRecordTime.visibility = View.VISIBLE
                // Despite its name this holds milliseconds: a limit of 60 from the presenter gives
                // 60000, which is the first value shown before the countdown ticks.
                val recordTimeSeconds = presenter.getMaxTimeForVideoRecording() * 1000L
                binding.tvRecordTime.setTimeMinutesSeconds(recordTimeSeconds)
                // startTimer reads the same limit again, so the label and the countdown begin from
                // equal values.
                startTimer()
            }
        })

        binding.cameraView.setOnRecordStopListener(object : CameraListener.OnRecordStop {
            override fun onStop(filePath: String) {
                binding.btnStart.visible()
                binding.btnStop.invisible()
                binding.switchCameraBtn.visibility = View.VISIBLE
                binding.tvRecordTime.visibility = View.GONE
                // Only a normal stop reports a file path to the presenter; the error listener
                // below resets the controls without reporting anything.
                filePath?.let { presenter.onVideoRecorded(it) }
                stopTimer()
            }
        })

        // Puts the controls back to the idle state and cancels the countdown, the same way onStop
        // does.
        binding.cameraView.setOnRecordErrorListener(object : CameraListener.OnRecordError {
            override fun onError() {
                binding.btnStart.visible()
                binding.btnStop.invisible()
                binding.switchCameraBtn.visibility = View.VISIBLE
                binding.tvRecordTime.visibility = View.GONE
                stopTimer()
            }
        })

        //When is flow Training, the recording instructions are not shown
        if (presenter.isTrainingFlow())
            binding.tvNote.gone()

        setupInstructionsUI()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listeners read binding, so they are detached before _binding is cleared; a callback
        // that arrived after that would throw.
        binding.cameraView.setOnRecordStartListener(null)
        binding.cameraView.setOnRecordStopListener(null)
        binding.cameraView.setOnRecordErrorListener(null)
        // Clearing here drops any action still waiting in the debounce window, so it cannot touch
        // the camera after the view is gone.
        compositeDisposable.clear()
        // Cancelling stops a pending onTick or onFinish from reading binding after it is cleared.
        stopTimer()
        _binding = null
    }

    override fun onResume() {
        super.onResume()

        // Reads the flags before FLAG_KEEP_SCREEN_ON is added, so the saved value reflects the
        // window as it was.
        initialFlags = activity?.window?.attributes?.flags ?: 0
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding.cameraView.onResume()
    }

    override fun onPause() {
        super.onPause()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Adding back the saved flags restores keep-screen-on if the window already had it, after
        // the line above cleared it.
        activity?.window?.addFlags(initialFlags)
        binding.cameraView.onPause()
    }

    override fun presenterComponent(): FragmentComponent =
        TorbeVikApplication.appComponent.plus().plus()

    /**
     * Each run cancels the previous countdown and starts a new one with a one-second tick. onTick
     * refreshes the remaining-time label. onFinish calls stopRecording directly, which skips the
     * debounce delay that a tap on stop would go through.
     */
    private fun startTimer() {
        stopTimer()
        val recordTimeSeconds = presenter.getMaxTimeForVideoRecording() * 1000L

        timer = object : CountDownTimer(recordTimeSeconds, 1000) {

            override fun onFinish() {
                binding.cameraView.stopRecording()
            }

            override fun onTick(millisUntilFinished: Long) {
                binding.tvRecordTime.setTimeMinutesSeconds(millisUntilFinished)
            }
        }.apply { start() }
    }

    private fun stopTimer() {
        timer?.cancel()
    }

    /**
     * The card always starts hidden. An empty instruction list also hides the open button and
     * returns early, so no handlers, adapter or target sizes are set up.
     */
    private fun setupInstructionsUI() {
        val instructions = presenter.getGeneralImpressionInstructions()
        binding.cvInstructions.gone()
        if (instructions.isEmpty()) {
            binding.ivInstructionsButton.gone()
            return
        }

        binding.ivInstructionsButton.visible()

        binding.ivInstructionsButton.onClick {
            if (!debounceClick) {
                presenter.trackClickOnInstructionsOpen()
                openInstructionsView()
            }
        }

        binding.ivInstructionsCloseButton.onClick {
            if (!debounceClick) {
                presenter.trackClickOnInstructionsClose()
                closeInstructionsView()
            }
        }

        val instructionCellList = ArrayList<SimpleBrandedIconTextModel>()
        // Maps each instruction's icon key to a drawable through GeneralImpressionUtils and pairs
        // it with the instruction text.
        instructions.forEach {
            instructionCellList.add(
                SimpleBrandedIconTextModel(
                    iconRes = GeneralImpressionUtils.instructionIconRes(it.icon),
                    text = it.instruction
                )
            )
        }

        instructionsAdapter = CellAdapter()
        instructionsAdapter.registerCell(
            SimpleBrandedIconTextModel::class.java,
            SimpleBrandedIconTextCellCompact::class.java
        )
        binding.rvInstructions.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rvInstructions.adapter = instructionsAdapter
        BrandingHelper.getInstance().checkRecyclerViews(binding.rvInstructions)
        instructionsAdapter.addItems(instructionCellList)

        //Set targetWidth and targetHeight to animate view instructions
        val app = TorbeVikApplication.instance
        // Uses the system display width in pixels, not this view's width.
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        // Leaves one spacing_normal margin on each side of the expanded card.
        instructionsTargetWidth = screenWidth - dimensToPx(app, R.dimen.spacing_normal) * 2
        val heightItem = 48
        val extraMarginForButtonAndTitle = 64
        // Uses 48 dp per row plus 64 dp for the title and close button, capped by a dimen. For
        // example, with 3 rows at density 2 this gives 3*96+128 = 416 px; if the cap is 360 px,
        // the card opens to 360 px.
        instructionsTargetHeight = min(
            dimensToPx(app, R.dimen.video_general_impression_instructions_height),
            dpToPx(app, heightItem) * instructionCellList.size + dpToPx(app, extraMarginForButtonAndTitle)
        )
    }

    /**
     * Hides the open button, then grows the card from a circle the size of the button into the
     * rounded target rectangle. The content starts fully transparent and fades in only after the
     * resize ends.
     */
    private fun openInstructionsView() {
        binding.ivInstructionsButton.setVisibleAndGone(false)

        val buttonSize = dimensToPx(TorbeVikApplication.instance, R.dimen.video_general_impression_instructions_button)
        val cornerRadius = dimensToPx(TorbeVikApplication.instance, R.dimen.video_general_impression_instructions_corner_radius)

        //Prepare initial values do the animation
        binding.cvInstructions.layoutParams.width = buttonSize
        binding.cvInstructions.layoutParams.height = buttonSize
        binding.cvInstructions.visible()

        //Animate view expansion
        animateViewSize(
            view = binding.cvInstructions,
            initialWidth = buttonSize,
            initialHeight = buttonSize,
            initialCornerRadius = buttonSize / 2f,
            targetWidth = instructionsTargetWidth,
            targetHeight = instructionsTargetHeight,
            targetCornerRadius = cornerRadius.toFloat()
        )
        //Animate view opacity
        val views = listOf(
            binding.ivInstructionsCloseButton,
            binding.tvInstructionsTitle,
            binding.rvInstructions
        )

        //Set initial alpha
        views.forEach { it.alpha = 0f }

        postDelay({ animateAlpha(views, 0f, 1f) }, ANIMATION_SIZE_DURATION)//Start animation after ANIMATION_SIZE_DURATION ends
        // Blocks taps for the full 528 ms, even though the fade-in ends at 400+128 ms as well.
        setDebounceClick()
    }

    /**
     * Fades the content out over 128 ms and shows the open button again right away. The card
     * starts shrinking only after the fade ends, and it is hidden once both steps are done.
     */
    private fun closeInstructionsView() {
        val buttonSize = dimensToPx(TorbeVikApplication.instance, R.dimen.video_general_impression_instructions_button)
        val cornerRadius = dimensToPx(TorbeVikApplication.instance, R.dimen.video_general_impression_instructions_corner_radius)

        //Animate view opacity
        val views = listOf(
            binding.ivInstructionsCloseButton,
            binding.tvInstructionsTitle,
            binding.rvInstructions
        )

        //Set initial alpha
        views.forEach { it.alpha = 1f }
        animateAlpha(views, 1f, 0f)

        binding.ivInstructionsButton.setVisibleAndGone(true)

        //Animate view shrinkage
        postDelay({
            animateViewSize(
                view = binding.cvInstructions,
                initialWidth = instructionsTargetWidth,
                initialHeight = instructionsTargetHeight,
                initialCornerRadius = cornerRadius.toFloat(),
                targetWidth = buttonSize,
                targetHeight = buttonSize,
                targetCornerRadius = buttonSize / 2f)
            },
            ANIMATION_OPACITY_DURATION)//Start animation after ANIMATION_OPACITY_DURATION ends

        //Set button clickable with  ANIMATION_OPACITY_DURATION + ANIMATION_SIZE_DURATION
        setDebounceClick()
        //This duration is set to remove the view after animation ends
        postDelay({ _binding?.cvInstructions?.gone() }, ANIMATION_OPACITY_DURATION + ANIMATION_SIZE_DURATION)
    }

    private fun setDebounceClick() {
        debounceClick = true
        // The posted reset always runs after 528 ms, whether or not another open or close happened
        // in between.
        postDelay({ debounceClick = false }, ANIMATION_OPACITY_DURATION + ANIMATION_SIZE_DURATION)
    }

    /**
     * Sets the start size on the layout params, then animates a progress value from 0 to 100 with
     * easing, interpolating width, height and corner radius on each frame. For example, a width
     * going from 96 to 600 is 96+504*50/100 = 348 at progress 50. The radius changes only when the
     * view is a CardView.
     */
    private fun animateViewSize(
        view: View,
        initialWidth: Int,
        initialHeight: Int,
        initialCornerRadius: Float,
        targetWidth: Int,
        targetHeight: Int,
        targetCornerRadius: Float
    ) {
        view.layoutParams.width = initialWidth
        view.layoutParams.height = initialHeight
        (view as? CardView)?.radius = initialCornerRadius
        val animator = ValueAnimator.ofFloat(0f, 100f)
        animator.duration = ANIMATION_SIZE_DURATION
        animator.interpolator = AccelerateDecelerateInterpolator() // Smooth acceleration and deceleration
        animator.addUpdateListener { valueAnimator ->
            val animatedValue = valueAnimator.animatedValue as Float
            val newWidth = initialWidth + ((targetWidth - initialWidth) * animatedValue / 100).toInt()
            val newHeight = initialHeight + ((targetHeight - initialHeight) * animatedValue / 100).toInt()
            val newCornerRadius = initialCornerRadius + ((targetCornerRadius - initialCornerRadius) * animatedValue / 100)

            view.layoutParams.width = newWidth
            view.layoutParams.height = newHeight
            (view as? CardView)?.radius = newCornerRadius
            // Changing layoutParams alone does not resize the view on screen; requesting a layout
            // applies the new size on each frame.
            view.requestLayout()
        }
        animator.start()
    }

    private fun animateAlpha(views: List<View>, from: Float, to: Float) {
        // Sets the starting alpha first, so the views do not flash at an older alpha before the
        // first update frame.
        views.forEach { it.alpha = from }
        val animator = ValueAnimator.ofFloat(from, to)
        animator.duration = ANIMATION_OPACITY_DURATION
        animator.addUpdateListener { valueAnimator ->
            val animatedValue = valueAnimator.animatedValue as Float
            views.forEach { it.alpha = animatedValue }
        }
        animator.start()
    }

    /**
     * Passed as the screen name with the start and stop click events sent to analytics.
     */
    override fun getAnalyticsScreenName(): IAnalyticsScreenNames =
        AnalyticsScreenNames.GI_VIDEO_RECORDER

    override fun isSecureView(): Boolean = true
}
