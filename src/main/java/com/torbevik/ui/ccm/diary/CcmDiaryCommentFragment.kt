/*
 * Shows a screen where the user types a diary comment and hands the trimmed text to the presenter
 * for saving. The view setup limits what can be typed and enables the add button only while there
 * is real text. The close menu item and the back press both go through the same exit check. That
 * check discards at once when the field is empty; otherwise it asks the presenter for a
 * confirmation dialog. The binding is set in onCreateView, and the later force-unwraps rely on
 * that having run first.
 */
package com.torbevik.ui.ccm.diary

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentCcmDiaryCommentBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.helper.InputFilters
import com.torbevik.ui.helper.applyBranding
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.menu.MenuLabelExt
import com.torbevik.ui.helper.onClick
import nucleus.factory.RequiresPresenter

@RequiresPresenter(CcmDiaryCommentPresenter::class)
class CcmDiaryCommentFragment :
    NavigationStepFragment<CcmDiaryCommentPresenter, FragmentComponent>(),
    CcmDiaryCommentPresenter.View {

    private var binding: FragmentCcmDiaryCommentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentCcmDiaryCommentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without this, onCreateOptionsMenu is not called and the close item never appears.
        setHasOptionsMenu(true)

        showOrHideBackButton(false)
        setToolbarTitle("")
        with(binding!!) {
            // The emoji filter strips that input, and the length filter stops typing at
            // COMMENT_MAX_LENGTH (255) characters.
            commentEditText.filters =
                arrayOf(InputFilters.EmojiInputFilter, InputFilter.LengthFilter(COMMENT_MAX_LENGTH))
            commentEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // Whitespace-only text such as "   " trims to empty, so the button stays
                    // disabled. A null Editable also disables it.
                    addToDiaryButtonHolder.primaryButton().isEnabled = s?.trim()?.isNotEmpty() ?: false
                }
            })
            addToDiaryButtonHolder.primaryButton().onClick {
                // The trim means the saved comment has no leading or trailing whitespace.
                presenter.addCommentToDiary(commentEditText.text.toString().trim())
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        MenuLabelExt.inflate(menu, inflater)
        val closeButton = MenuLabelExt.getMenuItem(menu)
        super.onCreateOptionsMenu(menu, inflater)
        // Closing reports the CLOSE analytics action before running the same exit check as a back
        // press.
        MenuLabelExt.setClickListener(closeButton) {
            presenter.reportClickAnalytics(AnalyticsActionNames.CLOSE)
            onExitPressed()
        }
        menu.applyBranding()
        MenuLabelExt.setup(closeButton, getTytoString(R.string.KEY_CLOSE))
    }

    override fun onBackpressed(): Boolean {
        onExitPressed()
        // Back is routed through the exit check and reports true every time.
        return true
    }

    private fun onExitPressed() {
        // This checks the raw, untrimmed text. A field holding only spaces therefore counts as
        // non-empty and shows the confirmation, even though the add button is disabled.
        if (binding!!.commentEditText.text.isNullOrEmpty()) {
            presenter.discard()
        } else {
            presenter.showAreYouSurePopup()
        }
    }

    override fun presenterComponent(): FragmentComponent = TorbeVikApplication.appComponent.plus().plus()

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames {
        return presenter.getAnalyticsScreenName()
    }

    companion object {
        private const val COMMENT_MAX_LENGTH = 255
    }
}
