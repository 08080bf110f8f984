/*
 * Shows the welcome screen of the training-visit step and passes every user choice to
 * TrainingVisitWelcomePresenter, which holds the settings, state and navigation logic. The
 * is_onboarding_flow argument is read in onCreate and later returned to the presenter through
 * isOnboarding. onViewCreated sets up the action bar, the tips header colours, the texts and the
 * button handlers, all depending on whether trainingVisitWithVideoAtTheEnd is set and whether a
 * schedule-visit URL is configured. The presenter pushes the tips back through setTips. The view
 * binding exists only between onCreateView and onDestroyView.
 */
package com.torbevik.ui.training

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentTrainingVisitWelcomeBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.models.TipEntry
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.helper.applyBranding
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.widget.tips.ITipActionListener
import com.torbevik.utils.setSafeOnClickListener
import nucleus.factory.RequiresPresenter

@RequiresPresenter(TrainingVisitWelcomePresenter::class)
class TrainingVisitWelcomeFragment :
    NavigationStepFragment<TrainingVisitWelcomePresenter, FragmentComponent>(),
    TrainingVisitWelcomePresenter.View, ITipActionListener {

    override fun onBackpressed(): Boolean {
        return true
    }

    override fun onClickAnalytics(actionName: IAnalyticsActionNames) {
    }

    override fun onAction(action: String) {
    }

    override fun onPlayVideo(url: String) {
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = presenter.analyticsScreenName

    private var _binding: FragmentTrainingVisitWelcomeBinding? = null
    /**
     * The !! throws if this is read before onCreateView or after onDestroyView has cleared
     * _binding, so only view-lifecycle callbacks may use it.
     */
    private val binding get() = _binding!!

    private var isOnboarding: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding =
            FragmentTrainingVisitWelcomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Only the exact string "true" turns this on. A missing key, any other string, or no
            // arguments at all leaves the default false.
            isOnboarding = it.getString("is_onboarding_flow") == "true"
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSupportActionBar()
        setHasOptionsMenu(true)
        changeTipsHeaderColorsToBlack()
        // updateTextsAccordingToTrainingType changes texts only in video mode, and setupButtons
        // relabels the secondary button only outside video mode, so the two never overwrite each
        // other.
        updateTextsAccordingToTrainingType()
        setupButtons()

        binding.tuvVisual.setAsset("training_visit_welcome", false, true)
    }

    override fun onResume() {
        super.onResume()

        // Both colours are applied on every resume, so they are restored whenever the fragment
        // comes back to the foreground. The colour resource is passed to getDrawable to get the
        // action bar background.
        val actionBarBgColor = R.color.tyto_off_background
        val statusBarColor = R.color.tyto_off_background
        (activity as? AppCompatActivity)?.window?.statusBarColor = resources.getColor(
            statusBarColor,
            null,
        )
        (activity as? AppCompatActivity)?.supportActionBar?.setBackgroundDrawable(
            AppCompatResources.getDrawable(requireContext(), actionBarBgColor),
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The skip item appears only outside video mode when a schedule-visit URL exists. That is
        // exactly the case where setupButtons turns the secondary button into the schedule-visit
        // button, so skipping stays reachable from the menu.
        if (
            presenter.settingsManager.getGeneralParams().trainingVisitWithVideoAtTheEnd == false &&
            presenter.isScheduleVisitOptionAvailable()
        ) {
            inflater.inflate(R.menu.skip, menu)
            menu.findItem(R.id.skip).title =
                this.getTytoString(R.string.TRAINING_VISIT_LIVE_MAIN_SKIP_CTA)
            menu.applyBranding()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.skip -> {
                // Unlike the button handlers, this handler skips before it reports the click.
                presenter.skipTraining()
                presenter.analyticsReporter.analyticsClick(
                    AnalyticsCategoryNames.TRAINING,
                    AnalyticsActionNames.SKIP,
                    getAnalyticsScreenName(),
                )
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun setupSupportActionBar() {
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)

        // When the toolbar strategy applies, the title is blanked and the toolbar manager updates
        // the toolbar. Otherwise the title is chosen by training mode: the video title if
        // trainingVisitWithVideoAtTheEnd is set, and the live title if not.
        if (presenter.toolbarManager.canApplyToolbarStrategy()) {
            setToolbarTitle("")
            presenter.toolbarManager.tryToUpdateToolbar()
        } else {
            if (presenter.settingsManager.getGeneralParams().trainingVisitWithVideoAtTheEnd) {
                (activity as? AppCompatActivity)?.supportActionBar?.setTitle(
                    this.getTytoString(R.string.TRAINING_VISIT_VIDEO_MAIN_NAV_TITLE),
                )
            } else {
                (activity as? AppCompatActivity)?.supportActionBar?.setTitle(
                    this.getTytoString(R.string.TRAINING_VISIT_LIVE_MAIN_NAV_TITLE),
                )
            }
        }
    }

    private fun changeTipsHeaderColorsToBlack() {
        // Each lookup is null-safe, so a tips layout without these ids is left unchanged.
        binding.tips.findViewById<TextView>(R.id.tv_tip_text_title)?.apply {
            setTextColor(ContextCompat.getColor(requireContext(), R.color.primary_tyto_black))
            tag = null
        }
        binding.tips.findViewById<ImageView>(R.id.civTipsHeader)?.apply {
            setColorFilter(
                ContextCompat.getColor(requireContext(), R.color.primary_tyto_black),
                PorterDuff.Mode.SRC_IN,
            )
            tag = null
        }
    }

    /**
     * Outside video mode nothing is changed here, so the layout's own texts remain, apart from the
     * secondary button label that setupButtons may set.
     */
    private fun updateTextsAccordingToTrainingType() {
        if (presenter.settingsManager.getGeneralParams().trainingVisitWithVideoAtTheEnd) {
            binding.tvTitle.text =
                this.getTytoString(R.string.TRAINING_VISIT_VIDEO_MAIN_TITLE)
            binding.tvSubtitle.text =
                this.getTytoString(R.string.TRAINING_VISIT_VIDEO_MAIN_SUBTITLE)
            binding.buttonHolder.primaryButton().text =
                this.getTytoString(R.string.TRAINING_VISIT_VIDEO_MAIN_CONTINUE_CTA)
            binding.buttonHolder.secondaryButton().text =
                this.getTytoString(R.string.TRAINING_VISIT_VIDEO_MAIN_SKIP_CTA)
        }
    }

    private fun setupButtons() {
        // The primary button always starts training, in every mode.
        binding.buttonHolder.primaryButton().setSafeOnClickListener(500) {
            presenter.startTraining()
        }

        // The secondary button is wired in one of three ways. Video mode: it reports SKIP and then
        // skips. Live mode with a schedule URL: it is relabelled and reports SCHEDULE_VISIT and
        // then schedules. Live mode without a URL: it reports SKIP and then skips.
        if (presenter.settingsManager.getGeneralParams().trainingVisitWithVideoAtTheEnd) {
            binding.buttonHolder.secondaryButton().setSafeOnClickListener(500) {
                presenter.analyticsReporter.analyticsClick(
                    AnalyticsCategoryNames.TRAINING,
                    AnalyticsActionNames.SKIP,
                    getAnalyticsScreenName(),
                )
                presenter.skipTraining()
            }
        } else {
            if (presenter.isScheduleVisitOptionAvailable()) {
                binding.buttonHolder.secondaryButton().text =
                    this.getTytoString(R.string.WVC_START_WELCOME_EXTERNAL_CTA)
                binding.buttonHolder.secondaryButton().setSafeOnClickListener(500) {
                    presenter.analyticsReporter.analyticsClick(
                        AnalyticsCategoryNames.TRAINING,
                        AnalyticsActionNames.SCHEDULE_VISIT,
                        getAnalyticsScreenName(),
                    )
                    presenter.scheduleVisit()
                }
            } else {
                binding.buttonHolder.secondaryButton().setSafeOnClickListener(500) {
                    presenter.analyticsReporter.analyticsClick(
                        AnalyticsCategoryNames.TRAINING,
                        AnalyticsActionNames.SKIP,
                        getAnalyticsScreenName(),
                    )
                    presenter.skipTraining()
                }
            }
        }
    }

    override fun setTips(tips: List<TipEntry>) {
        // The presenter calls this from onTakeView, and it goes through binding, so it is only
        // valid while the view exists.
        binding.tips.setTips(tips, this, fragmentManager)
    }

    override fun onDestroyView() {
        // Auto-swipe is stopped before _binding is cleared, because after that line binding can no
        // longer be reached.
        binding.tips.stopAutoSwipe()
        _binding = null
        super.onDestroyView()
    }

    override fun presenterComponent(): FragmentComponent {
        return TorbeVikApplication.appComponent.plus().plus()
    }

    override fun onStopAutoSwipe() {
        binding.tips.stopAutoSwipe()
    }

    /**
     * The presenter checks this to decide whether to record TrainingVisitScreenSeen before running
     * start, skip or schedule.
     */
    override fun isOnboarding(): Boolean = isOnboarding
}
