/*
 * A collapsible consent section: a header with title, icon and read badge, over a body built from
 * section data as subsections, text blocks and bullet lists. Tapping the header or toggle flips
 * expansion, which swaps the toggle icon, the header background and the pulse animation, and
 * notifies the listener. The host calls bind first, then calls checkIfFullyRead as the user
 * scrolls. Once an expanded section's bottom edge reaches the given bottom, it is marked read: the
 * badge changes, pulsing stops and the listener is told once. The toggle pulses only while the
 * section is collapsed and unread.
 */
package com.torbevik.ui.smart_checkup

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.torbevik.R
import com.torbevik.databinding.ViewSmartCheckupConsentContentBlockBinding
import com.torbevik.databinding.ViewSmartCheckupConsentSectionBinding
import com.torbevik.databinding.ViewSmartCheckupConsentSubsectionBinding
import com.torbevik.databinding.ViewSmartCheckupItemUsageInfoBinding
import com.torbevik.domain.smart_checkup.BulletGroup
import com.torbevik.domain.smart_checkup.SmartCheckupConsentContentBlock
import com.torbevik.domain.smart_checkup.SmartCheckupConsentSectionData
import com.torbevik.domain.smart_checkup.SmartCheckupConsentSubsectionData
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.visible

class SmartCheckupConsentSectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * analyticsType in both callbacks is the value from the last bind. onSectionFullyRead fires at
     * most once per view instance, because fullyReadReported is never reset.
     */
    interface Listener {
        fun onSectionToggle(analyticsType: String, isExpanded: Boolean)
        fun onSectionFullyRead(analyticsType: String)
    }

    enum class SectionPosition {
        FIRST,
        MIDDLE,
        LAST,
    }

    private val binding: ViewSmartCheckupConsentSectionBinding
    /**
     * Resolved once at construction and applied to the badge text on every badge update.
     */
    private val blackColor = ContextCompat.getColor(context, R.color.primary_tyto_black)

    /**
     * isRead and fullyReadReported are never cleared, not even by bind, so a view that is bound
     * again keeps its read state.
     */
    private var isExpanded: Boolean = false
    private var isRead: Boolean = false
    private var fullyReadReported: Boolean = false
    /**
     * Stays empty until bind, so a toggle before bind reports an empty type.
     */
    private var analyticsType: String = ""
    private var sectionPosition: SectionPosition = SectionPosition.FIRST
    /**
     * Kept so that markAsRead, which runs later from a scroll check, can show the read text given
     * to bind.
     */
    private var readBadgeRes: Int = R.string.SMART_CHECKUP_CONSENT_READ

    /**
     * Controls the animation loop: each end action checks it, so clearing it ends the chain.
     */
    private var isPulsing: Boolean = false
    private var listener: Listener? = null

    init {
        orientation = VERTICAL
        // Passing this as the parent attaches the inflated layout's views directly into this
        // LinearLayout.
        binding = ViewSmartCheckupConsentSectionBinding.inflate(LayoutInflater.from(context), this)
        // The pulse circle is filled with the branding color, which is read only once here.
        binding.ivTogglePulseBackground.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(BrandingHelper.getInstance().getBrandingOrPrimaryColor())
        }

        binding.headerContainer.setOnClickListener { toggleExpanded() }
        binding.ivToggle.setOnClickListener { toggleExpanded() }
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * The badge first gets the open-to-read text; updateReadBadge replaces it only if the section
     * is already read. updateExpandedUi runs last, so a collapsed, unread section starts pulsing
     * as soon as it is bound.
     */
    fun bind(
        sectionData: SmartCheckupConsentSectionData,
        position: SectionPosition,
        openToReadRes: Int,
        readRes: Int,
    ) {
        analyticsType = sectionData.analyticsType
        sectionPosition = position
        readBadgeRes = readRes

        binding.tvSectionTitle.setText(getTytoString(sectionData.titleRes))
        binding.ivSectionIcon.setImageResource(sectionData.iconResId)
        binding.tvReadBadge.setText(getTytoString(openToReadRes))

        bindSubsections(sectionData)
        updateHeaderBackground()
        updateReadBadge(readRes)
        updateExpandedUi()
    }

    fun isSectionRead(): Boolean = isRead

    /**
     * scrollViewBottom is a screen Y coordinate. For example, a section at screen y=400 with
     * height 600 ends at 1000, so it is marked read when scrollViewBottom is 1100 but not when it
     * is 950. The check does nothing while the section is collapsed or already read.
     */
    fun checkIfFullyRead(scrollViewBottom: Int) {
        if (isRead || !isExpanded) return

        val location = IntArray(2)
        getLocationOnScreen(location)
        val sectionBottom = location[1] + height

        if (sectionBottom <= scrollViewBottom) {
            markAsRead()
        }
    }

    private fun bindSubsections(sectionData: SmartCheckupConsentSectionData) {
        // Clearing first stops a second bind from adding duplicate subsections and footers.
        binding.subsectionsContainer.removeAllViews()

        sectionData.subsections.forEach { subsectionData ->
            val subsectionBinding = ViewSmartCheckupConsentSubsectionBinding.inflate(
                LayoutInflater.from(context),
                binding.subsectionsContainer,
                true,
            )
            bindSubsection(subsectionBinding, subsectionData)
        }

        sectionData.footerContentBlocks.forEachIndexed { index, block ->
            val blockView = createContentBlockView(block)
            // Footer blocks follow the subsections, so even the first one gets a top margin.
            applyContentBlockTopMargin(blockView, index + 1)
            // Only horizontal padding is added, and any vertical padding on the block's root is
            // replaced with 0.
            val horizontalPadding = resources.getDimensionPixelSize(R.dimen.spacing_normal)
            blockView.setPadding(horizontalPadding, 0, horizontalPadding, 0)
            binding.subsectionsContainer.addView(blockView)
        }
    }

    private fun bindSubsection(
        subsectionBinding: ViewSmartCheckupConsentSubsectionBinding,
        data: SmartCheckupConsentSubsectionData,
    ) {
        subsectionBinding.tvTitle.setText(getTytoString(data.titleRes))
        // Every subsection shows the same drawable, whatever its data.
        subsectionBinding.ivImage.setImageResource(R.drawable.ic_insight_item)
        subsectionBinding.contentBlocksContainer.removeAllViews()

        data.contentBlocks.forEachIndexed { index, block ->
            val blockView = createContentBlockView(block)
            applyContentBlockTopMargin(blockView, index)
            subsectionBinding.contentBlocksContainer.addView(blockView)
        }
    }

    private fun createContentBlockView(block: SmartCheckupConsentContentBlock): ViewGroup {
        return when (block) {
            is SmartCheckupConsentContentBlock.TextBlock -> createTextBlockView(block)
            is SmartCheckupConsentContentBlock.BulletListBlock -> createBulletListBlockView(block)
        }
    }

    private fun createTextBlockView(
        block: SmartCheckupConsentContentBlock.TextBlock,
    ): ViewGroup {
        val blockBinding = ViewSmartCheckupConsentContentBlockBinding.inflate(
            LayoutInflater.from(context),
            binding.subsectionsContainer,
            false,
        )

        // A TextBlock must carry a title resource here; a null titleRes throws
        // NullPointerException.
        val title = getTytoString(block.titleRes!!)
        blockBinding.tvBlockTitle.setText(title)

        val bodyRaw = getTytoString(block.bodyRes)
        // The body goes through stripLeadingTitle, so a body that begins with its own title does
        // not show it twice.
        blockBinding.tvBlockBody.setText(stripLeadingTitle(bodyRaw, title))

        return blockBinding.root
    }

    // Removes a repeated title (and the whitespace after it) from the start of the body text.
    private fun stripLeadingTitle(body: String, title: String): String {
        // The prefix match is case-sensitive. With title "Data": body "Data\n  We store" becomes
        // "We store", body "Data" becomes "", and body "About Data" comes back unchanged.
        if (!body.startsWith(title)) return body

        val rest = body.substring(title.length)
        val firstNonWhitespace = rest.indexOfFirst { !it.isWhitespace() && it != '\u2028' }
        return when {
            firstNonWhitespace == -1 -> ""
            else -> rest.substring(firstNonWhitespace)
        }
    }

    /**
     * The cast is to LinearLayout.LayoutParams. Params of any other type, or none, are replaced by
     * fresh MATCH_PARENT by WRAP_CONTENT params with no margin.
     */
    private fun applyContentBlockTopMargin(view: ViewGroup, blockIndex: Int) {
        val params = (view.layoutParams as? LayoutParams) ?: LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT,
        )
        // The spacing is added to any top margin the layout already declares. For example, with
        // 4px declared and a spacing_normal of 16px, the margin becomes 20px. Index 0 adds
        // nothing.
        params.topMargin += if (blockIndex == 0) {
            0
        } else {
            resources.getDimensionPixelSize(R.dimen.spacing_normal)
        }
        view.layoutParams = params
    }

    private fun createBulletListBlockView(
        block: SmartCheckupConsentContentBlock.BulletListBlock,
    ): ViewGroup {
        // Children in order: one content block showing only its title (its body is hidden), then
        // one view for each bullet group.
        val root = LinearLayout(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
            )
            orientation = VERTICAL
        }
        val bodyBinding = ViewSmartCheckupConsentContentBlockBinding.inflate(
            LayoutInflater.from(context),
            root,
            true,
        )
        bodyBinding.tvBlockTitle.setText(getTytoString(block.titleRes))
        bodyBinding.tvBlockBody.gone()

        // Only the first group is flagged, so only its intro gets the tiny top margin.
        block.groups.forEachIndexed { index, group ->
            root.addView(createBulletGroupView(group, index == 0))
        }

        return root
    }

    private fun createBulletGroupView(group: BulletGroup, isFirstGroup: Boolean): ViewGroup {
        val root = LinearLayout(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
            )
            orientation = VERTICAL
        }

        // The intro is optional. When present, it is shown as a body-only content block above the
        // bullets.
        group.introRes?.let { introRes ->
            val bodyBinding = ViewSmartCheckupConsentContentBlockBinding.inflate(
                LayoutInflater.from(context),
                root,
                true,
            )
            bodyBinding.tvBlockTitle.gone()
            // This sets the top margin outright rather than adding to it, so a later group's intro
            // gets 0.
            bodyBinding.tvBlockBody.layoutParams =
                (bodyBinding.tvBlockBody.layoutParams as LayoutParams).apply {
                    topMargin = if (isFirstGroup) {
                        resources.getDimensionPixelSize(R.dimen.spacing_tiny)
                    } else {
                        0
                    }
                }
            bodyBinding.tvBlockBody.setText(getTytoString(introRes))
        }

        // One inflated usage-info row per bullet resource, in list order.
        group.bulletResIds.forEach { bulletRes ->
            val bulletBinding = ViewSmartCheckupItemUsageInfoBinding.inflate(
                LayoutInflater.from(context),
                root,
                true,
            )
            bulletBinding.tvTitle.setText(getTytoString(bulletRes))
        }

        return root
    }

    /**
     * The UI updates before the listener hears the new state.
     */
    private fun toggleExpanded() {
        isExpanded = !isExpanded
        updateExpandedUi()
        listener?.onSectionToggle(analyticsType, isExpanded)

        if (isExpanded) {
            // The read check is posted so it runs after layout; run right away, it would measure
            // the height the section had while collapsed. The root view's bottom stands in for the
            // visible bottom.
            post { checkIfFullyRead(getScrollViewBottom()) }
        }
    }

    /**
     * The header background and pulse state both depend on isExpanded, so they are recomputed on
     * every change.
     */
    private fun updateExpandedUi() {
        if (isExpanded) {
            binding.ivToggle.setImageResource(R.drawable.ic_minus_round)
            binding.subsectionsContainer.visible()
        } else {
            binding.ivToggle.setImageResource(R.drawable.ic_plus_round)
            binding.subsectionsContainer.gone()
        }

        updateHeaderBackground()
        updatePulseState()
    }

    /**
     * Stops the animations and their end-action loop when the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        stopPulsing()
        super.onDetachedFromWindow()
    }

    private fun updatePulseState() {
        if (!isExpanded && !isRead) {
            startPulsing()
        } else {
            stopPulsing()
        }
    }

    private fun startPulsing() {
        // This guard stops a second loop from starting while one is already running.
        if (isPulsing) return
        isPulsing = true
        pulse()
    }

    /**
     * Each cycle lasts 1200ms. The background ring grows from 1x to 1.8x and fades from 0.6 to 0
     * alpha. Meanwhile the toggle scales to 1.2x in 600ms and back in 600ms, and that second end
     * action starts the next cycle. Both end actions check isPulsing again first.
     */
    private fun pulse() {
        if (!isPulsing) return
        val bg = binding.ivTogglePulseBackground
        val tog = binding.ivToggle

        bg.scaleX = 1f
        bg.scaleY = 1f
        bg.alpha = 0.6f
        bg.visible()

        bg.animate()
            .scaleX(1.8f)
            .scaleY(1.8f)
            .alpha(0f)
            .setDuration(1200L)
            .setInterpolator(DecelerateInterpolator())
            .start()

        tog.animate()
            .scaleX(1.2f)
            .scaleY(1.2f)
            .setDuration(600L)
            .withEndAction {
                if (!isPulsing) return@withEndAction
                tog.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(600L)
                    .withEndAction {
                        if (isPulsing) pulse()
                    }.start()
            }.start()
    }

    private fun stopPulsing() {
        // The flag is cleared before cancelling, so any end action that still runs sees it and
        // does not restart the loop.
        isPulsing = false
        binding.ivTogglePulseBackground.animate().cancel()
        binding.ivToggle.animate().cancel()

        // Resets the ring's scale and alpha and hides it, and returns the toggle to normal size,
        // so the next pulse starts clean.
        with(binding.ivTogglePulseBackground) {
            scaleX = 1f
            scaleY = 1f
            alpha = 1f
            gone()
        }
        binding.ivToggle.apply {
            scaleX = 1f
            scaleY = 1f
        }
    }

    /**
     * Runs at most once per view. Once isRead is set, updatePulseState stops the pulsing.
     */
    private fun markAsRead() {
        if (isRead) return

        isRead = true
        updateReadBadge(readBadgeRes)
        if (!fullyReadReported) {
            fullyReadReported = true
            listener?.onSectionFullyRead(analyticsType)
        }
        updatePulseState()
    }

    /**
     * The color is set in both branches. When unread, the text is left as bind set it.
     */
    private fun updateReadBadge(readRes: Int) {
        binding.tvReadBadge.setTextColor(blackColor)
        if (isRead) {
            binding.ivReadCheckmark.visible()
            binding.tvReadBadge.setText(getTytoString(readRes))
        } else {
            binding.ivReadCheckmark.gone()
        }
    }

    /**
     * A LAST section uses the middle drawable while expanded and the last drawable only while
     * collapsed.
     */
    private fun updateHeaderBackground() {
        val backgroundRes = when (sectionPosition) {
            SectionPosition.FIRST -> R.drawable.drawable_smart_checkup_section_first
            SectionPosition.MIDDLE -> R.drawable.drawable_smart_checkup_section_middle
            SectionPosition.LAST -> {
                if (isExpanded) {
                    R.drawable.drawable_smart_checkup_section_middle
                } else {
                    R.drawable.drawable_smart_checkup_section_last
                }
            }
        }
        binding.headerContainer.setBackgroundResource(backgroundRes)
    }

    /**
     * Returns the bottom of the root view in screen coordinates, for comparison with the section
     * bottom in checkIfFullyRead.
     */
    private fun getScrollViewBottom(): Int {
        val root = rootView ?: return 0
        val location = IntArray(2)
        root.getLocationOnScreen(location)
        return location[1] + root.height
    }
}
