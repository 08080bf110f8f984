/*
 * Shows the onboarding hub screen: a vertical list of onboarding modules, a heading that changes
 * with the number of finished modules, a Skip menu entry, and a finish animation once onboarding
 * is complete. The presenter pushes module lists in through setupOnboardingModulesUi and
 * reloadModulesUi. The fragment sends cell clicks, cell analytics, dynamic-text requests and the
 * user's skip choice back to the presenter. The binding and the toast builder exist only between
 * onViewCreated and onDestroyView, and any binding access outside that window throws.
 */
package com.torbevik.ui.ccm.opt_in.patient

import android.animation.ValueAnimator
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentOnboardingOrientationHubBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.models.DynamicTextEntry
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.flows.feature.onboarding.OnboardingModule
import com.torbevik.ui.base.FlowHolderActivity
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.applyBranding
import com.torbevik.ui.helper.visible
import com.torbevik.ui.onboarding.hub.SkipHubBottomSheetDialogFragment
import com.torbevik.ui.onboarding.hub.cells.OnboardingModuleCell
import com.torbevik.ui.onboarding.hub.cells.OnboardingModuleCellListener
import com.torbevik.ui.widget.celladapter.CellAdapter
import com.torbevik.ui.widget.notification.ToastBuilder
import com.torbevik.utils.AccessibilityUtils
import com.torbevik.utils.getColorCompat
import com.torbevik.utils.animation.TytoAnimation
import io.reactivex.disposables.CompositeDisposable
import nucleus.factory.RequiresPresenter

@RequiresPresenter(CcmOnboardingHubPresenter::class)
class CcmOnboardingHubFragment : NavigationStepFragment<CcmOnboardingHubPresenter, FragmentComponent>(),
    CcmOnboardingHubPresenter.View,
    MenuProvider {

    /**
     * Backing field for the view binding, cleared in onDestroyView; the getter below throws a
     * NullPointerException if it is used before onCreateView or after the view is destroyed.
     */
    private var _binding: FragmentOnboardingOrientationHubBinding? = null
    private val binding get() = _binding!!

    /**
     * One adapter per fragment instance, kept across view recreations and attached to each new
     * RecyclerView in onViewCreated.
     */
    private val adapter: CellAdapter = CellAdapter()

    /**
     * Bound to the current view's context and root view; created in onViewCreated and destroyed in
     * onDestroyView.
     */
    private var toastBuilder: ToastBuilder? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOnboardingOrientationHubBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar title stays empty because the heading is drawn in titleTextView.
        setToolbarTitle("")
        AccessibilityUtils.setAsHeadingForAccessibility(binding.titleTextView)

        // Passing viewLifecycleOwner removes the Skip menu automatically when the view is
        // destroyed, so it is never added twice.
        requireActivity().addMenuProvider(this, viewLifecycleOwner)

        // Picks the heading from the finished count. 0 shows "get started", 1 shows "keep going",
        // and both use the progress subtitle. 2 shows "almost there" with the last-step subtitle.
        // Any other value, including 3 or more, shows the congratulations texts.
        when (presenter.getNumberOfFinishedModules()) {
            0 -> {
                binding.titleTextView.text =
                    this.getTytoString(R.string.HUB_ASTHMA_GET_STARTED_TITLE)

                binding.subtitleTextView.text =
                    this.getTytoString(R.string.HUB_ASTHMA_PROGRESS_SUBTITLE)
            }

            1 -> {
                binding.titleTextView.text =
                    this.getTytoString(R.string.HUB_ASTHMA_KEEP_GOING_TITLE)

                binding.subtitleTextView.text =
                    this.getTytoString(R.string.HUB_ASTHMA_PROGRESS_SUBTITLE)
            }

            2 -> {
                binding.titleTextView.text =
                    this.getTytoString(R.string.HUB_ASTHMA_ALMOST_THERE_TITLE)

                binding.subtitleTextView.text =
                    this.getTytoString(R.string.HUB_ASTHMA_LAST_STEP_SUBTITLE)
            }

            else -> {
                binding.titleTextView.text =
                    this.getTytoString(R.string.HUB_ASTHMA_CONGRATS_TITLE)

                binding.subtitleTextView.text =
                    this.getTytoString(R.string.HUB_ASTHMA_CONGRATS_SUBTITLE)
            }
        }

        // The root view is passed only when the host is a FlowHolderActivity; any other host
        // passes null.
        toastBuilder = ToastBuilder(
            requireContext(),
            (requireActivity() as? FlowHolderActivity<*, *>)?.getRootView()
        )

        adapter.registerCell(
            OnboardingModule::class.java,
            OnboardingModuleCell::class.java,
            object : OnboardingModuleCellListener() {
                override fun onStartModuleButtonClicked(module: OnboardingModule) {
                    // Ignores taps on modules that are locked or already finished, so a finished
                    // module's flow cannot be started again from its cell.
                    if (!module.isAvailable() || module.isFinished()) return
                    presenter.runModuleFlow(module)
                }

                override fun onSecondaryButtonClicked(module: OnboardingModule) {
                    if (!module.isAvailable() || module.isFinished()) return
                    presenter.handleSecondaryButtonOnModuleClicked(module)
                }

                override fun onLockedModuleClicked() {
                    // Shows an unbranded toast with a lock icon for 5000 ms, white text on a dark
                    // background. Its analytics entry is tagged with the string key's name. Every
                    // step uses a safe call, so nothing is shown if toastBuilder is null; the
                    // vibration below still runs.
                    toastBuilder?.setText(this@CcmOnboardingHubFragment.getTytoString(R.string.HUB_MODULE_LOCKED_TEXT))?.setIcon(com.torbevik.R.drawable.ic_lock_with_background)?.setDuration(5000)?.setImageSize(25, 25)?.setTextPadding(4)?.setBranded(false)?.setBackgroundColor(getColorCompat(R.color.primary_tyto_black))?.setTextColor(getColorCompat(R.color.white_100))?.setAnalytics(
                        getAnalyticsScreenName(),
                        mapOf(AnalyticsExtraParamNames.SELECTED to "HUB_MODULE_LOCKED_TEXT")
                    )?.show()
                    presenter.singleVibration()
                }

                override fun onReportAnalytics(
                    action: String,
                    key: IAnalyticsActionNames,
                    extraParams: Map<IAnalyticsExtraParamNames, String>?
                ) {
                    // Cell analytics are always filed under the CCM category with this screen's
                    // name, whatever screen the cell reports from.
                    presenter.analyticsReporter.trackInfo(
                        AnalyticsCategoryNames.CCM,
                        key,
                        action,
                        getAnalyticsScreenName(),
                        extraParams = extraParams
                    )
                }

                override fun handleDynamicText(
                    dynamicText: DynamicTextEntry,
                    textView: TextView,
                    compositeDisposable: CompositeDisposable?
                ) {
                    // Hands the cell's CompositeDisposable to the presenter unchanged, together
                    // with the target TextView.
                    presenter.handleDynamicText(dynamicText, textView, compositeDisposable)
                }
            }
        )

        binding.modulesRecyclerView.layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.VERTICAL, false
        )
        binding.modulesRecyclerView.adapter = adapter

        // This button finishes the hub by calling presenter.next(). Its holder is faded in by
        // showFinishAnimation.
        binding.buttonHolder.primaryButton().setText(this.getTytoString(R.string.HUB_ASTHMA_CONGRATS_BUTTON))
        binding.buttonHolder.primaryButton().onClick {
            presenter.next()
        }
    }

    override fun onResume() {
        super.onResume()

        // make sure that the status bar color is correct
        (requireActivity() as? AppCompatActivity)?.run {
            // The status bar, action bar and navigation bar all get the same background colour.
            // This runs only when the host is an AppCompatActivity.
            val color = getColorCompat(R.color.tyto_off_background)
            window?.statusBarColor = color
            supportActionBar?.setBackgroundDrawable(ColorDrawable(color))
            window.navigationBarColor = color
        }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // The Skip item is inflated only while onboarding is incomplete. Once it is complete, no
        // menu item is added.
        if (!presenter.isOnboardingCompleted()) {
            menuInflater.inflate(R.menu.skip, menu)
            menu.applyBranding()
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.skip -> {
                presenter.reportSkipClicked()
                // The first skip opens a survey sheet. Non-blank text posts the survey, and blank
                // text skips straight away. If the hub was skipped before, it is skipped at once.
                // Both paths return true to consume the tap.
                return if (presenter.wasHubSkippedPreviously()) {
                    presenter.onHubSkipped()
                    true
                } else {
                    SkipHubBottomSheetDialogFragment.newInstance { text ->
                        if (text.isNotBlank()) {
                            presenter.postSkipSurvey(text)
                        } else {
                            presenter.onHubSkipped()
                        }
                    }.show(childFragmentManager, SkipHubBottomSheetDialogFragment::class.simpleName)
                    true
                }
            }

            else -> false
        }
    }

    /**
     * Each call with onboarding already complete logs the completion impression again and replays
     * the finish animation.
     */
    override fun setupOnboardingModulesUi(modules: List<OnboardingModule>) {
        adapter.setItems(modules)

        if (presenter.isOnboardingCompleted()) {
            presenter.analyticsReporter.analyticsImpression(
                AnalyticsCategoryNames.CCM,
                AnalyticsActionNames.ONBOARDING_COMPLETE,
                getAnalyticsScreenName()
            )
            showFinishAnimation()
        }
    }

    override fun reloadModulesUi(modules: List<OnboardingModule>) {
        adapter.setItems(modules)
        // Marks every current position as changed, for example positions 0 to 3 when there are
        // four modules, so each visible cell rebinds to its new state.
        adapter.notifyItemRangeChanged(0, adapter.items.size)
    }

    /**
     * The module list fades out over 1200 ms while the text layout moves down. The looping
     * "hub_all_done" visual is loaded and the expandable layout opens. The button holder is set to
     * alpha 0 before it becomes visible, so it fades in over 2000 ms instead of appearing at full
     * opacity.
     */
    private fun showFinishAnimation() {
        binding.modulesRecyclerView.animate().alpha(0f).setDuration(1200).start()
        TytoAnimation.Default.translateDown(binding.textLayout, 350, 2000)

        binding.finishAnimationUniversalVisual.animationRepeatCount = ValueAnimator.INFINITE
        binding.finishAnimationUniversalVisual.setAdjustViewBounds(true)
        binding.finishAnimationUniversalVisual.setAsset("hub_all_done", false, false)
        binding.expandableLayout.expand(true)

        binding.buttonHolder.alpha = 0f
        binding.buttonHolder.animate().alpha(1f).setDuration(2000).start()
        binding.buttonHolder.visible()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The toast builder is released before the binding is cleared because it was built around
        // this view.
        toastBuilder?.destroy()
        _binding = null
    }

    override fun getAnalyticsScreenName(): AnalyticsScreenNames =
        AnalyticsScreenNames.CCM_ONBOARDING_HUB_SCREEN

    override fun presenterComponent(): FragmentComponent =
        TorbeVikApplication.appComponent.plus().plus()
}
