/*
 * Shows the onboarding orientation hub, a header and a list of onboarding modules in a
 * RecyclerView, and reports user actions on it back to the presenter. The header texts are picked
 * in onViewCreated from the presenter's finished and total module counts. The module list arrives
 * later through setupOnboardingModulesUi or reloadModulesUi, and the cell listener sends start,
 * secondary, locked and analytics events back to the presenter. The binding and the toast builder
 * exist only between onCreateView/onViewCreated and onDestroyView, while the adapter lives as long
 * as the fragment instance.
 */
package com.torbevik.ui.onboarding.hub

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
import androidx.fragment.app.FragmentManager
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
import com.torbevik.ui.helper.applyBranding
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.visible
import com.torbevik.ui.onboarding.hub.cells.OnboardingModuleCell
import com.torbevik.ui.onboarding.hub.cells.OnboardingModuleCellListener
import com.torbevik.ui.widget.celladapter.CellAdapter
import com.torbevik.ui.widget.notification.ToastBuilder
import com.torbevik.utils.AccessibilityUtils
import com.torbevik.utils.animation.TytoAnimation
import com.torbevik.utils.getColorCompat
import io.reactivex.disposables.CompositeDisposable
import nucleus.factory.RequiresPresenter

@RequiresPresenter(OnboardingOrientationHubPresenter::class)
class OnboardingOrientationHubFragment : NavigationStepFragment<OnboardingOrientationHubPresenter, FragmentComponent>(), OnboardingOrientationHubPresenter.View, MenuProvider {

    /**
     * Set in onCreateView and cleared in onDestroyView so the fragment holds no views after its
     * view is destroyed.
     */
    private var _binding: FragmentOnboardingOrientationHubBinding? = null

    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView, so use it
     * only while the view exists.
     */
    private val binding
        get() = _binding!!

    /**
     * Created once per fragment, so it outlives view recreation; its cell type is registered again
     * in each onViewCreated.
     */
    private val adapter = CellAdapter()
    /**
     * Built in onViewCreated and destroyed in onDestroyView; every use goes through a safe call in
     * case it is null.
     */
    private var toastBuilder: ToastBuilder? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentOnboardingOrientationHubBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle("")
        AccessibilityUtils.setAsHeadingForAccessibility(binding.titleTextView)
        // Bound to viewLifecycleOwner, so the skip menu provider is removed when the view is
        // destroyed.
        requireActivity().addMenuProvider(this, viewLifecycleOwner)

        val finishedModules = presenter.getNumberOfFinishedModules()
        val totalModules = presenter.getNumberOfModules()
        // Header texts depend on how many modules are still left
        when (totalModules - finishedModules) {
            // No modules left, e.g. total 4 and finished 4, shows the finished texts.
            0 -> {
                binding.titleTextView.text = getTytoString(R.string.ONBOARDING_ORIENTATION_FINISHED_TITLE)
                binding.subtitleTextView.text = getTytoString(R.string.ONBOARDING_ORIENTATION_FINISHED_SUBTITLE)
            }
            // Exactly one module left, e.g. total 4 and finished 3.
            1 -> {
                binding.titleTextView.text = getTytoString(R.string.ONBOARDING_ORIENTATION_ONE_STEP_LEFT_TITLE)
                binding.subtitleTextView.text = getTytoString(R.string.ONBOARDING_ORIENTATION_ONE_STEP_LEFT_SUBTITLE)
            }
            else -> {
                // Two or more left and exactly one finished, e.g. total 4 and finished 1 (3 left),
                // counts as the welcome state.
                if (finishedModules == 1) {
                    binding.titleTextView.text = getTytoString(R.string.ONBOARDING_ORIENTATION_WELCOME_TITLE)
                    binding.subtitleTextView.text = getTytoString(R.string.ONBOARDING_ORIENTATION_WELCOME_SUBTITLE)
                } else if (totalModules - finishedModules > 1) {
                    // Two or more left with finished not 1, e.g. total 4 and finished 0. If
                    // finished exceeds total and is not 1, neither branch runs and the texts keep
                    // their layout values.
                    binding.titleTextView.text = getTytoString(R.string.ONBOARDING_ORIENTATION_MORE_STEPS_TO_GO_TITLE)
                    binding.subtitleTextView.text = getTytoString(R.string.ONBOARDING_ORIENTATION_MORE_STEPS_TO_GO_SUBTITLE)
                }
            }
        }

        // The root view is null when the host activity is not a FlowHolderActivity.
        toastBuilder = ToastBuilder(requireContext(), (requireActivity() as? FlowHolderActivity<*, *>)?.getRootView())

        adapter.registerCell(
            OnboardingModule::class.java, OnboardingModuleCell::class.java, object : OnboardingModuleCellListener() {
                override fun onStartModuleButtonClicked(module: OnboardingModule) {
                    // Clicks on unavailable or already finished modules are ignored, so only open
                    // modules start a flow.
                    if (!module.isAvailable() || module.isFinished()) return
                    presenter.runModuleFlow(module)
                }

                override fun onSecondaryButtonClicked(module: OnboardingModule) {
                    // Uses the same guard as the start button, so the secondary action only runs
                    // for open modules.
                    if (!module.isAvailable() || module.isFinished()) return
                    presenter.handleSecondaryButtonOnModuleClicked(module)
                }

                override fun onLockedModuleClicked() {
                    // The whole chain is skipped if toastBuilder is null, but the vibration below
                    // still runs.
                    toastBuilder?.setText(getTytoString(R.string.HUB_MODULE_LOCKED_TEXT))
                        ?.setIcon(R.drawable.ic_lock_with_background)
                        ?.setDuration(5000)
                        ?.setImageSize(25, 25)
                        ?.setTextPadding(4)
                        ?.setBranded(false)
                        ?.setBackgroundColor(getColorCompat(R.color.primary_tyto_black))
                        ?.setTextColor(getColorCompat(R.color.white_100))
                        ?.setAnalytics(
                            AnalyticsScreenNames.ONBOARDING_ORIENTATION_SCREEN,
                            mapOf(AnalyticsExtraParamNames.SELECTED to "HUB_MODULE_LOCKED_TEXT")
                        )
                        ?.show()
                    presenter.singleVibration()
                }

                override fun onReportAnalytics(
                    action: String,
                    key: IAnalyticsActionNames,
                    extraParams: Map<IAnalyticsExtraParamNames, String>?
                ) {
                    // Cell analytics are tagged with the orientation category and this fragment's
                    // screen name.
                    presenter.analyticsReporter.trackInfo(
                        AnalyticsCategoryNames.ONBOARDING_ORIENTATION,
                        key,
                        action,
                        getAnalyticsScreenName(),
                        extraParams = extraParams
                    )
                }

                override fun handleDynamicText(
                    dynamicText: DynamicTextEntry, textView: TextView, compositeDisposable: CompositeDisposable?
                ) {
                    // Delegated to the presenter, which receives the cell's disposable container.
                    presenter.handleDynamicText(dynamicText, textView, compositeDisposable)
                }
            }
        )
        binding.modulesRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.modulesRecyclerView.adapter = adapter
        // The primary button only advances through presenter.next; it is hidden until the finish
        // animation makes it visible.
        binding.buttonHolder.primaryButton().onClick {
            presenter.next()
        }
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as? AppCompatActivity)?.run {
            // Reapplied on every resume, so the status bar and action bar colours are set again
            // each time the hub returns to the foreground.
            window?.statusBarColor = getColorCompat(R.color.tyto_off_background)
            supportActionBar?.setBackgroundDrawable(ColorDrawable(getColorCompat(R.color.tyto_off_background)))
        }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // The skip item is added only while onboarding is incomplete, so a finished hub shows no
        // skip action.
        if (!presenter.isOnboardingCompleted()) {
            menuInflater.inflate(R.menu.skip, menu)
            menu.applyBranding()
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == R.id.skip) {
            // A user who skipped before skips at once. Otherwise the click is reported and a
            // survey sheet is shown: a non-blank message posts the survey, and a blank one skips
            // directly.
            if (presenter.wasHubSkippedPreviously()) {
                presenter.onHubSkipped()
            } else {
                presenter.reportSkipClicked()
                SkipHubBottomSheetDialogFragment.newInstance { message ->
                    if (message.isNotBlank()) {
                        presenter.postSkipSurvey(message)
                    } else presenter.onHubSkipped()
                }.let { it.show(childFragmentManager, it::class.simpleName) }
            }
            // Returning true consumes the skip item; any other item returns false so other
            // providers can handle it.
            return true
        }
        return false
    }

    override fun setupOnboardingModulesUi(modules: List<OnboardingModule>) {
        // On the first load, a completed onboarding also logs the completion impression and plays
        // the finish animation.
        adapter.setItems(modules)
        if (presenter.isOnboardingCompleted()) {
            presenter.analyticsReporter.analyticsImpression(
                AnalyticsCategoryNames.ONBOARDING_ORIENTATION,
                AnalyticsActionNames.ONBOARDING_COMPLETE,
                getAnalyticsScreenName()
            )
            showFinishAnimation()
        }
    }

    override fun reloadModulesUi(modules: List<OnboardingModule>) {
        adapter.setItems(modules)
        // Notifies a change over every current item so visible cells rebind with the reloaded
        // module states.
        adapter.notifyItemRangeChanged(0, adapter.items.size)
    }

    /**
     * Child flows are navigated through the parent's fragment manager.
     */
    override val currentFragmentManager: FragmentManager get() = parentFragmentManager

    private fun showFinishAnimation() {
        // Tells the presenter first, then plays the visuals: the list fades out over 1200 and the
        // text layout moves down.
        presenter.onOnboardingComplete()
        binding.modulesRecyclerView.animate().alpha(0f).setDuration(1200).start()
        TytoAnimation.Default.translateDown(binding.textLayout, 350, 2000)
        binding.finishAnimationUniversalVisual.animationRepeatCount = -1
        binding.finishAnimationUniversalVisual.setAdjustViewBounds(true)
        binding.finishAnimationUniversalVisual.setAsset("hub_all_done", false, false)
        binding.expandableLayout.expand(true)
        // The button holder is set transparent before it becomes visible and then fades in over
        // 2000, so it appears without a jump.
        binding.buttonHolder.alpha = 0f
        binding.buttonHolder.animate().alpha(1f).setDuration(2000).start()
        binding.buttonHolder.visible()
    }

    override fun presenterComponent(): FragmentComponent {
        // Supplies the component the presenter is built from, derived from the application-wide
        // component.
        return TorbeVikApplication.appComponent.plus().plus()
    }

    override fun getAnalyticsScreenName(): AnalyticsScreenNames = AnalyticsScreenNames.ONBOARDING_ORIENTATION_SCREEN

    override fun onDestroyView() {
        super.onDestroyView()
        // The toast builder is destroyed and the binding cleared after super.onDestroyView, so no
        // view references remain.
        toastBuilder?.destroy()
        _binding = null
    }
}
