/*
 * A card view that mirrors a state stream from the unidentified exams manager. On construction it
 * injects its dependencies, inflates its layout, sets up animated assets and branding, starts
 * device listeners and subscribes to the state subject on the main thread. Each emitted state
 * selects one of three view setups. Each setup records currentState and hides the card or shows
 * one of two inner layouts, and the two visible setups also report an analytics impression. The
 * subscription is disposed when the view is detached from its window.
 */
package com.torbevik.ui.unidentified_exam

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.card.MaterialCardView
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.ViewUnidentifiedExamsStateBinding
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.unidentified_exams.UnidentifiedExamsManager
import com.torbevik.domain.unidentified_exams.UnidentifiedExamsState
import com.torbevik.domain.unidentified_exams.UnidentifiedExamsState.DEVICE_UPLOADING_EXAMS
import com.torbevik.domain.unidentified_exams.UnidentifiedExamsState.HIDDEN
import com.torbevik.domain.unidentified_exams.UnidentifiedExamsState.UNIDENTIFIED_EXAMS_EXIST
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.visible
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class UnidentifiedExamsStateView : MaterialCardView {

    @Inject
    lateinit var unidentifiedExamsManager: UnidentifiedExamsManager

    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager

    lateinit var binding: ViewUnidentifiedExamsStateBinding
    /**
     * Starts as HIDDEN and is changed only by the three view setups, so it always holds the last
     * state handled on the main thread.
     */
    var currentState = UnidentifiedExamsState.HIDDEN
        private set

    /**
     * Kept so onDetachedFromWindow can end the subscription; it stays null in edit mode because no
     * subscription is made there.
     */
    private var disposable: Disposable? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    /**
     * All three constructors call this, so the lateinit managers are injected before anything uses
     * them. In edit mode binding is never assigned and nothing subscribes, so the state handlers
     * never run there.
     */
    private fun init() {
        TorbeVikApplication.appComponent
            .plus()
            .inject(this)

        // if in edit mode we need to inflate differently (i.e. for visual editor Preview in Android Studio)
        if (isInEditMode) {
            LayoutInflater.from(context).inflate(R.layout.view_unidentified_exams_state, this, true)
        } else {
            binding = ViewUnidentifiedExamsStateBinding.inflate(LayoutInflater.from(context), this, true)
            binding.ivUnidentifiedExamsPending.setAsset("unidentified_exams_pending", false, true)

            binding.tuvVisual.apply {
                animationRepeatCount = -1
                setAsset("loading_anim", true, false)
            }

            BrandingHelper.getInstance().applyBranding(binding.root)

            unidentifiedExamsManager.setupDeviceListeners()

            subscribeToUnidentifiedExamsStateSubject()
        }
    }

    private fun subscribeToUnidentifiedExamsStateSubject() {
        disposable = unidentifiedExamsManager.getUnidentifiedExamsStateSubject()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                when (it) {
                    HIDDEN -> {
                        hideUnidentifiedExamsStateView()
                    }
                    DEVICE_UPLOADING_EXAMS -> {
                        showDeviceUploadingExamsStateView()
                    }
                    UNIDENTIFIED_EXAMS_EXIST -> {
                        showUnidentifiedExamsExistStateView()
                    }
                    else -> {
                        hideUnidentifiedExamsStateView()
                    }
                }
            }
    }

    /**
     * Only the outer card is hidden and no analytics event is sent; the inner layouts keep
     * whatever visibility the last shown state gave them.
     */
    private fun hideUnidentifiedExamsStateView() {
        currentState = HIDDEN
        gone()
    }

    private fun showUnidentifiedExamsExistStateView() {
        currentState = UNIDENTIFIED_EXAMS_EXIST
        // The card is enabled only in this state; the uploading state disables it.
        isEnabled = true
        binding.clUnidentifiedExamsUploading.gone()
        binding.clUnidentifiedExamsPending.visible()
        this.visible()

        // This runs on every emission of this state, including repeats, because the new state is
        // never compared with currentState first.
        analyticsReporter.analyticsImpression(
            AnalyticsCategoryNames.UNASSIGNED_EXAMS_FLOW,
            AnalyticsActionNames.PENDING_UNASSIGNED_EXAMS_CARD,
            AnalyticsScreenNames.SEARCH_PATIENT
        )
    }

    private fun showDeviceUploadingExamsStateView() {
        currentState = DEVICE_UPLOADING_EXAMS
        isEnabled = false
        binding.clUnidentifiedExamsPending.gone()
        binding.clUnidentifiedExamsUploading.visible()
        this.visible()
        analyticsReporter.analyticsImpression(
            AnalyticsCategoryNames.UNASSIGNED_EXAMS_FLOW,
            AnalyticsActionNames.UPLOADING_UNASSIGNED_EXAMS_CARD,
            AnalyticsScreenNames.SEARCH_PATIENT
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops state updates from reaching a detached view; in edit mode disposable is null, so
        // nothing is disposed.
        disposable?.dispose()
    }
}
