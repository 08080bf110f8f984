/*
 * Shows the confirmation screen after an exam is sent: a title block, a list of tappable follow-up
 * actions and, when a share code exists, a panel for copying it. The presenter pushes all content
 * through display once it attaches a view, and this fragment builds the views from that model.
 * Taps on actions, the close menu item and the copy button go back through the presenter or its
 * analytics reporter. The view binding exists only between onCreateView and onDestroyView, so
 * display must run inside that window.
 */
package com.torbevik.ui.exam.exam_sent

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentExamSentConfirmationBinding
import com.torbevik.databinding.ViewExamSentConfirmationItemBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.exam.exam_sent.ExamSentConfirmationActionModel
import com.torbevik.domain.exam.exam_sent.ExamSentConfirmationModel
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.applyBranding
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.helper.visible
import com.torbevik.ui.helper.menu.MenuLabelExt
import nucleus.factory.RequiresPresenter

@RequiresPresenter(ExamSentConfirmationPresenter::class)
class ExamSentConfirmationFragment :
    NavigationStepFragment<ExamSentConfirmationPresenter, FragmentComponent>(), ExamSentConfirmationPresenter.View {
    private var _binding: FragmentExamSentConfirmationBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because the backing field is null
     * outside that span.
     */
    private val binding: FragmentExamSentConfirmationBinding
        get() = _binding!!

    /**
     * Holds the share code last passed to display; the copy listener reads it at click time rather
     * than capturing the parameter.
     */
    private var publishCodeValue: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentExamSentConfirmationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        setToolbarTitle("")
    }

    override fun presenterComponent(): FragmentComponent {
        return TorbeVikApplication.appComponent.plus().plus()
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = AnalyticsScreenNames.EXAM_FORWARD_SENT

    override fun display(
        model: ExamSentConfirmationModel,
        actionsDescription: String?,
        publishCode: String,
        orgName: String,
    ) {
        binding.tvTitle.setText(model.title)
        binding.tvSubtitle.setText(model.subTitle)
        binding.tvDescription.setText(model.description)

        binding.tvActionsDescription.setText(actionsDescription)
        // Hides the description when the setting text is null or blank, before the action count is
        // known.
        binding.tvActionsDescription.setVisibleAndGone(!binding.tvActionsDescription.text.isNullOrBlank())

        val actions = model.actions

        binding.tvSubtitle.setVisibleAndGone(actions.isNotEmpty())
        binding.llContainerActions.setVisibleAndGone(actions.isNotEmpty())
        // The actions heading appears only for two or more actions, e.g. one action shows the list
        // without a heading.
        binding.tvActionsTitle.setVisibleAndGone(actions.count() > 1)
        // This decides the description's final visibility from the action count alone, so with a
        // single action it stays hidden even when text was set above.
        binding.tvActionsDescription.setVisibleAndGone(actions.count() > 1)

        // Clears items from an earlier display call so repeated calls do not stack duplicate rows.
        binding.llActions.removeAllViews()
        actions.forEachIndexed { index, actionModel ->
            val view = createActionViewItem(actionModel, index == 0)
            binding.llActions.addView(view)
        }

        // An empty code, which the presenter sends when the step has none, hides the whole share
        // panel.
        if (publishCode.isNotEmpty()) {
            TytoLogger.d(TytoModule.TytoModuleExams, "ExamSentConfirmationFragment::Publish Code Visible")
            // Logs an impression each time display runs with a code, not just once per screen.
            presenter.analyticsReporter.analyticsImpression(AnalyticsCategoryNames.SHARE_CODE, AnalyticsActionNames.SHARE_CODE, AnalyticsScreenNames.EXAM_FORWARD_SENT)

            publishCodeValue = publishCode
            binding.llPublishCodeFrame.visible()
            binding.tvPublishCode.text = publishCode
            // The organisation name is formatted into the description; the presenter passes an
            // empty string when none is known.
            binding.tvPublishCodeDescription.text =
                getTytoString(R.string.PUBLISH_FLOW_PAIR_CODE_DESCRIPTION, orgName)

            binding.copyValueBtn.setOnClickListener {
                presenter.analyticsReporter.analyticsClick(AnalyticsCategoryNames.SHARE_CODE, AnalyticsActionNames.SHARE_CODE, AnalyticsScreenNames.EXAM_FORWARD_SENT)
                val clipboard: ClipboardManager =
                    context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("publishCode", publishCodeValue)
                clipboard.setPrimaryClip(clip)

                // show confirmation toast for Android 12L and below
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                    Toast.makeText(context, R.string.PUBLISH_FLOW_PAIR_CODE_HAS_BEEN_COPIED, Toast.LENGTH_LONG).show()
                }
            }
        } else {
            TytoLogger.d(TytoModule.TytoModuleExams, "ExamSentConfirmationFragment::Publish Code NOT visible")
            binding.llPublishCodeFrame.gone()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        MenuLabelExt.inflate(menu, inflater)
        val closeMenuItem = MenuLabelExt.getMenuItem(menu)
        super.onCreateOptionsMenu(menu, inflater)
        // The close item routes to the presenter, which logs the click and then leaves the step.
        MenuLabelExt.setClickListener(closeMenuItem) {
            presenter.leave()
        }
        menu.applyBranding()
        // Sets the close label after branding has been applied to the menu.
        MenuLabelExt.setup(closeMenuItem, getTytoString(R.string.KEY_CLOSE))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not retained while the fragment
        // lives on.
        _binding = null
    }

    private fun createActionViewItem(actionModel: ExamSentConfirmationActionModel, showTopSeparator: Boolean): View {
        // Inflates without a parent, so addView in display supplies the layout params when the row
        // is attached.
        val binding = ViewExamSentConfirmationItemBinding.inflate(layoutInflater, null, false)

        // The whole row is the tap target, and it passes the action model unchanged to the
        // presenter.
        binding.root.setOnClickListener {
            presenter.dispatchAction(actionModel)
        }

        binding.ivIcon.setImageResource(actionModel.drawableRes)
        binding.tvTitle.setText(actionModel.title)

        // An empty subtitle collapses its line so the title is not followed by a blank gap.
        if (actionModel.subTitle.isEmpty()) {
            binding.tvSubtitle.gone()
        } else {
            binding.tvSubtitle.visible()
            binding.tvSubtitle.setText(actionModel.subTitle)
        }

        binding.separatorTop.setVisibleAndGone(showTopSeparator)

        return binding.root
    }
}
