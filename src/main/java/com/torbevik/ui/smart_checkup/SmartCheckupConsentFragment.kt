/*
 * Consent screen for the smart checkup feature. The fragment fills its texts and visuals from the
 * presenter's screen data, builds two section views (lungs first, ears last) and forwards button
 * and link taps to the presenter. Read tracking runs through checkSectionsReadState, which is
 * triggered by every scroll, every section toggle and the first layout. It computes the scroll
 * view's bottom edge on screen, lets each section check itself against that edge, and reports
 * whether both sections are read. The binding and section references are valid only between
 * onCreateView and onDestroyView.
 */
package com.torbevik.ui.smart_checkup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.widget.NestedScrollView

import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentSmartCheckupConsentBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.smart_checkup.SmartCheckupConsentScreenData
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.colorSetAlphaComponent
import com.torbevik.ui.helper.dpToPx
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.smart_checkup.SmartCheckupConsentSectionView.SectionPosition

import nucleus.factory.RequiresPresenter

@RequiresPresenter(SmartCheckupConsentPresenter::class)
class SmartCheckupConsentFragment :
    NavigationStepFragment<SmartCheckupConsentPresenter, FragmentComponent>(),
    SmartCheckupConsentPresenter.View {

    /** Nullable backing property — set in [onCreateView], cleared in [onDestroyView]. */
    private var _binding: FragmentSmartCheckupConsentBinding? = null
    /**
     * Non-null accessor over _binding; it throws if read before onCreateView or after
     * onDestroyView.
     */
    private val binding: FragmentSmartCheckupConsentBinding
        get() = _binding!!

    /**
     * Kept as fields so that scroll and toggle callbacks can query both sections. setupSections
     * replaces them each time it runs.
     */
    private var lungsSectionView: SmartCheckupConsentSectionView? = null
    private var earsSectionView: SmartCheckupConsentSectionView? = null

    companion object {
        fun newInstance(): SmartCheckupConsentFragment {
            return SmartCheckupConsentFragment()
        }
    }

    /**
     * Builds the dependency component by chaining plus() twice from the application component.
     */
    override fun presenterComponent(): FragmentComponent {
        return TorbeVikApplication.appComponent
            .plus()
            .plus()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSmartCheckupConsentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle("")
        showOrHideBackButton(true)

        binding.buttonHolder.primaryButton().onClick {
            presenter.onAccept()
        }
        binding.buttonHolder.secondaryButton().onClick {
            presenter.onContinueWithoutAi()
        }

        binding.tvAbout.onClick {
            presenter.showAbout()
        }

        binding.tvUserManual.onClick {
            presenter.openUserManual()
        }

        binding.ivUserManual.onClick {
            presenter.openUserManual()
        }

        // The scroll listener reads the section fields only when it fires, so attaching it before
        // displayScreen creates the sections is fine.
        setupScrollListener()
        displayScreen(presenter.screenData)
    }

    /**
     * Running inside with(binding) lets the view ids resolve directly; return@with keeps the
     * expression body's type Unit.
     */
    override fun displayScreen(screenData: SmartCheckupConsentScreenData) = with(binding) {
        tvTitle.text = getTytoString(screenData.titleRes)
        tvSubtitle.text = getExtraBoldHighlightedText(
            requireContext(),
            getTytoString(screenData.subtitleRes),
            getTytoString(screenData.subtitleBrandedPartRes)
            )
        tvWhatIsTitle.text = getTytoString(screenData.whatIsTitleRes)
        tvWhatIsSubtitle.text = getTytoString(screenData.whatIsSubtitleRes)
        tvFdaApproved.text = getTytoString(screenData.fdaApprovedRes)
        tvClinicallyValidated.text = getTytoString(screenData.clinicallyValidatedRes)
        tvPleaseRead.text = getTytoString(screenData.pleaseReadBothSectionsRes)

        tvStep1.text = getTytoString(screenData.step1Res)
        tvStep2.text = getTytoString(screenData.step2Res)
        tvStep3.text = getTytoString(screenData.step3Res)

        tvAbout.text = getTytoString(screenData.aboutRes)
        tvUserManual.text = getTytoString(screenData.userManualRes)

        buttonHolder.primaryButton().text =
            getTytoString(screenData.acceptCtaRes)
        buttonHolder.secondaryButton().text =
            getTytoString(screenData.continueWithoutInsightsRes)

        // The card outline uses the branding or primary color at 0.2f alpha.
        whatIsCard.strokeColor =
            BrandingHelper.getInstance().getBrandingOrPrimaryColor().colorSetAlphaComponent(0.2f)

        step1Visual.setAsset("smart_checkup_consent_1", true, true)
        step2Visual.setAsset("smart_checkup_consent_2", true, true)
        step3Visual.setAsset("smart_checkup_consent_3", true, true)

        setupSections(screenData)

        return@with
    }

    /**
     * Both buttons are always enabled or disabled together.
     */
    override fun updateButtonsEnabled(enabled: Boolean) {
        binding.buttonHolder.primaryButton().isEnabled = enabled
        binding.buttonHolder.secondaryButton().isEnabled = enabled
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = presenter.getAnalyticsScreenName()

    // Section views -----------------------------------------------------------------------------------------------------------------------------------------------------------------------

    private fun setupSections(screenData: SmartCheckupConsentScreenData) {
        // Clearing the container first keeps repeated displayScreen calls from stacking duplicate
        // section views.
        binding.sectionsContainer.removeAllViews()

        val sectionListener = object : SmartCheckupConsentSectionView.Listener {
            override fun onSectionToggle(analyticsType: String, isExpanded: Boolean) {
                presenter.onSectionToggle(isExpanded)

                // Expanding or collapsing a section changes its height. The read check is
                // therefore posted to the scroll view's queue, so it runs after this callback
                // returns rather than against the old layout.
                binding.scrollView.post {
                    checkSectionsReadState()
                }
            }

            // A section that reports itself read updates the combined state right away, without
            // measuring positions again.
            override fun onSectionFullyRead(analyticsType: String) {
                presenter.onSectionFullyRead(analyticsType)
                updateButtonsIfReady()
            }
        }

        lungsSectionView = SmartCheckupConsentSectionView(requireContext()).also {
            it.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            it.setListener(sectionListener)
            it.bind(screenData.lungsSection, SectionPosition.FIRST, screenData.openToReadRes, screenData.readRes)
        }

        // Only the second section gets LinearLayout params with a 2 dp top margin, which leaves a
        // small gap below the first section. The FIRST and LAST positions are passed to bind.
        earsSectionView = SmartCheckupConsentSectionView(requireContext()).also {
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.topMargin = dpToPx(requireContext(), 2)
            it.layoutParams = params
            it.setListener(sectionListener)
            it.bind(screenData.earsSection, SectionPosition.LAST, screenData.openToReadRes, screenData.readRes)
        }

        binding.sectionsContainer.addView(lungsSectionView)
        binding.sectionsContainer.addView(earsSectionView)

        // The first check runs after layout, so sections that already fit on screen without
        // scrolling get a chance to count as read.
        binding.scrollView.post {
            checkSectionsReadState()
        }
    }

    private fun setupScrollListener() {
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
            checkSectionsReadState()
        })
    }

    /**
     * getLocationOnScreen fills the array as [x, y]. Adding the height to y gives the visible
     * bottom edge; for example, a top at 300 px with a height of 1200 px gives 1500, and that
     * value is passed to each section.
     */
    private fun checkSectionsReadState() {
        val scrollViewLocation = IntArray(2)
        binding.scrollView.getLocationOnScreen(scrollViewLocation)
        val scrollViewBottom = scrollViewLocation[1] + binding.scrollView.height

        lungsSectionView?.checkIfFullyRead(scrollViewBottom)
        earsSectionView?.checkIfFullyRead(scrollViewBottom)

        updateButtonsIfReady()
    }

    private fun updateButtonsIfReady() {
        // The result is true only when both section views exist and are read. A null view counts
        // as unread, so the result is false before setupSections has run.
        val allSectionsRead = lungsSectionView?.isSectionRead() == true &&
            earsSectionView?.isSectionRead() == true

        presenter.onSectionsReadStateChanged(allSectionsRead)
    }

    // Lifecycle ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------

    override fun onDestroyView() {
        // Drops the section views and the binding so the fragment, which can outlive its view,
        // does not keep the destroyed hierarchy alive.
        lungsSectionView = null
        earsSectionView = null
        _binding = null
        super.onDestroyView()
    }
}
