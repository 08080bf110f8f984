/*
 * Binds each row model to its layout. Every holder has a full bind that sets all views. The
 * header, exam and other-exams holders also take a payload bind for in-place updates, and the exam
 * and other-exams holders animate expansion and tip changes in it. Colors come from the branding
 * or primary color at bind time. Clicks go out through lambdas the adapter passes in, and the
 * other-exams holder nests a second RecyclerView whose adapter reuses those lambdas for its cards.
 */
package com.torbevik.ui.device.recommended_checkups.adapter

import android.graphics.PorterDuff
import android.content.res.ColorStateList
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.torbevik.R
import com.torbevik.databinding.ViewRecommendedExamsHeaderBinding
import com.torbevik.databinding.ViewRecommendedExamsItemBinding
import com.torbevik.databinding.ViewRecommendedExamsOtherExamsBinding
import com.torbevik.databinding.ViewRecommendedExamsTextItemBinding
import com.torbevik.databinding.ViewRecommendedExamsVideoLinkBinding
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.dimensToPx
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.setVisible
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.utils.setTextLazy

private const val OTHER_EXAMS_ANIM_DURATION_MULTIPLIER = 100
private const val OTHER_EXAMS_ANIM_DURATION_MIN = 300

sealed class RecommendedCheckupItemViewHolder(val binding: ViewBinding) :
    RecyclerView.ViewHolder(binding.root) {

    abstract fun bind(item: RecommendedCheckupItemScreen)
    /**
     * Payload binds do nothing by default, so text and video-link rows ignore partial updates.
     */
    open fun bind(payload: RecommendedCheckupsItemPayload) {}

    class HeaderViewHolder(binding: ViewRecommendedExamsHeaderBinding) :
        RecommendedCheckupItemViewHolder(binding) {
        override fun bind(item: RecommendedCheckupItemScreen) {
            bindData(item = item)
        }

        /**
         * A payload of another type is ignored rather than failing.
         */
        override fun bind(payload: RecommendedCheckupsItemPayload) {
            if (payload !is RecommendedCheckupsItemPayload.Header) return
            bindData(payload.item)
        }

        /**
         * require fails on a non-header item. The description and the progress layout both follow
         * isProgressVisible. Progress max is the total and progress is the passed count, so 4 and
         * 1 fill a quarter of the bar.
         */
        private fun bindData(item: RecommendedCheckupItemScreen) {
            require(item is RecommendedCheckupItemScreen.Header)
            val binding = (binding as ViewRecommendedExamsHeaderBinding)
            val primaryColor = BrandingHelper.getInstance().getBrandingOrPrimaryColor()

            binding.title.setText(item.titleResId)
            binding.icon.setImageResource(item.imageResId)
            binding.icon.setVisibleAndGone(item.isImageVisible)
            binding.description.setVisibleAndGone(item.isProgressVisible)
            binding.totalExamsCount.text = item.totalExamCount.toString()
            binding.totalExamsCount.setTextColor(primaryColor)
            binding.passedExamsCount.text = item.passedEamCount.toString()
            binding.passedExamProgress.max = item.totalExamCount
            binding.passedExamProgress.progress = item.passedEamCount
            binding.progressLayout.setVisibleAndGone(item.isProgressVisible)
            binding.passedExamProgress.progressTintList = ColorStateList.valueOf(primaryColor)

            binding.message.text = item.messageText
            binding.message.setVisibleAndGone(item.isMessageVisible)
        }
    }

    class ExamViewHolder(
        binding: ViewRecommendedExamsItemBinding,
        private val itemStartClickListener:
            (item: RecommendedCheckupItemScreen.Exam, isRedo: Boolean) -> Unit,
        private val readMoreClickListener:
            (item: RecommendedCheckupItemScreen.Exam) -> Unit,
        private val examDescriptionArrowClickedListener:
            (item: RecommendedCheckupItemScreen.Exam, direction: ExamArrowDirection) -> Unit,
        private val tutorialClickedListener:
            (item: RecommendedCheckupItemScreen.Exam) -> Unit
    ) : RecommendedCheckupItemViewHolder(binding) {

        override fun bind(item: RecommendedCheckupItemScreen) {
            require(item is RecommendedCheckupItemScreen.Exam)
            bindData(item, animate = false)
        }

        /**
         * Payload binds animate the expand state and the tip change; full binds apply both at
         * once.
         */
        override fun bind(payload: RecommendedCheckupsItemPayload) {
            if (payload !is RecommendedCheckupsItemPayload.Exam) return
            bindData(payload.item, animate = true)
        }

        private fun bindData(item: RecommendedCheckupItemScreen.Exam, animate: Boolean) {
            val binding = (binding as ViewRecommendedExamsItemBinding)
            val primaryColor = BrandingHelper.getInstance().getBrandingOrPrimaryColor()

            binding.icon.setImageResource(item.iconResId)
            // A name resource of -1 falls back to the generic Other string, here and in the tips
            // title.
            if (item.nameResId != -1) {
                binding.name.setText(item.nameResId)
            } else {
                binding.name.setText(getTytoString(R.string.OTHER))
            }
            // Views are recycled, so the content description is reset on every bind. It is set
            // only for a done checkup that has an indicator, as Completed followed by the name.
            binding.root.contentDescription = null
            binding.indicator.setVisible(item.indicatorImageRes != null)
            item.indicatorImageRes?.let {
                binding.indicator.setImageResource(it)
                if (item.isCheckupDone) {
                    binding.root.contentDescription =
                        getTytoString(R.string.COMPLETED) + ", " + binding.name.text
                }
            }
            binding.expandText.setTextColor(primaryColor)
            binding.expandIcon.rotation = item.expandIconRotation
            binding.expandIcon.setColorFilter(primaryColor, PorterDuff.Mode.SRC_IN)
            binding.separator.setVisible(item.isExpanded)

            // expand and collapse take the animate flag, so only payload rebinds animate the tip
            // section.
            if (item.isExpanded) {
                binding.descriptionExpandableLayout.expand(animate)
            } else {
                binding.descriptionExpandableLayout.collapse(animate)
            }

            binding.readMoreLayout.setOnClickListener { readMoreClickListener(item) }
            binding.descriptionTitle.setText(
                getTytoString(
                    R.string.RE_EXAMLIST_TIPS_FOR_SUCCESSFUL_EXAM,
                    if (item.nameResId != -1) getTytoString(item.nameResId) else getTytoString(R.string.OTHER)
                )
            )
            binding.arrowLeft.setOnClickListener {
                examDescriptionArrowClickedListener(item, ExamArrowDirection.PREV)
            }
            binding.arrowRight.setOnClickListener {
                examDescriptionArrowClickedListener(item, ExamArrowDirection.NEXT)
            }
            binding.arrowLeft.setColorFilter(primaryColor, PorterDuff.Mode.SRC_IN)
            binding.arrowRight.setColorFilter(primaryColor, PorterDuff.Mode.SRC_IN)
            binding.startBtn.setOnClickListener { itemStartClickListener(item, false) }
            binding.redoBtn.setOnClickListener { itemStartClickListener(item, true) }
            binding.startBtn.setVisible(item.isStartBtnVisible)
            binding.redoBtn.setVisible(item.isRedoBtnVisible)
            binding.startBtn.backgroundTintList = ColorStateList.valueOf(primaryColor)
            binding.redoBtn.setTextColor(primaryColor)
            binding.startBtn.setText(getTytoString(R.string.RE_EXAMLIST_MAIN_CTA))
            binding.redoBtn.setText(getTytoString(R.string.RE_EXAMLIST_SUB_CTA))

            // Enabled cards get elevation, rounded corners and side and top margins. Disabled
            // cards, the ones inside the other-exams block, are flat with no margins.
            binding.card.cardElevation =
                if (item.isCardEnabled) {
                    dimensToPx(binding.root.context, R.dimen.spacing_tiniest).toFloat()
                } else 0f
            binding.card.radius =
                if (item.isCardEnabled) {
                    dimensToPx(binding.root.context, R.dimen.spacing_smaller).toFloat()
                } else 0f
            val normalSpace = dimensToPx(binding.root.context, R.dimen.spacing_normal)
            (binding.card.layoutParams as RecyclerView.LayoutParams).apply {
                leftMargin = if (item.isCardEnabled) normalSpace else 0
                topMargin = if (item.isCardEnabled) normalSpace else 0
                rightMargin = if (item.isCardEnabled) normalSpace else 0
            }.let { binding.card.setLayoutParams(it) }

            // On a payload bind, the slide direction is chosen before the text changes, while the
            // old tip is still the current view. A full bind replaces the text without animation.
            item.currentTip?.let {
                if (animate) {
                    setupTextSwitcherAnimation(item)
                    binding.examDescription.setTextLazy(getTytoString(it))
                } else {
                    binding.examDescription.setCurrentText(getTytoString(it))
                }
            }

            item.leftIconRes?.let { binding.descriptionIconLeft.setImageResource(it) }
            item.rightIconRes?.let { binding.descriptionIconRight.setImageResource(it) }
            // The plus sign and the right icon show only when a second icon exists.
            binding.descriptionIconLeft.setVisibleAndGone(item.leftIconRes != null)
            binding.iconPlus.setVisibleAndGone(item.rightIconRes != null)
            binding.descriptionIconRight.setVisibleAndGone(item.rightIconRes != null)
            binding.descriptionIconLeft.setColorFilter(primaryColor, PorterDuff.Mode.SRC_IN)
            binding.descriptionIconRight.setColorFilter(primaryColor, PorterDuff.Mode.SRC_IN)
            binding.iconPlus.setTextColor(primaryColor)

            binding.tutorialLayout.onClick { tutorialClickedListener(item) }
            binding.youTubeIcon.setColorFilter(primaryColor, PorterDuff.Mode.SRC_IN)
            binding.tutorialHint.setTextColor(primaryColor)
        }

        /**
         * NEXT slides the new tip in from the right and the old one out to the left; PREV does the
         * reverse.
         */
        private fun setupTextSwitcherAnimation(item: RecommendedCheckupItemScreen.Exam) {
            val binding = (binding as ViewRecommendedExamsItemBinding)
            if (getDescriptionAnimDirection(item) == ExamArrowDirection.NEXT) {
                binding.examDescription.setInAnimation(
                    binding
                        .root.context, R.anim.recommended_exams_tips_slide_in_right
                )
                binding.examDescription.setOutAnimation(
                    binding
                        .root.context, R.anim.recommended_exams_tips_slide_out_left
                )
            } else {
                binding.examDescription.setInAnimation(
                    binding
                        .root.context, R.anim.recommended_exams_tips_slide_in_left
                )
                binding.examDescription.setOutAnimation(
                    binding
                        .root.context, R.anim.recommended_exams_tips_slide_out_right
                )
            }
        }

        /**
         * Finds the shown tip by comparing its text with each tip's string, and the new tip by
         * resource id. With three tips, index 0 counts as forward only when moving to 1, so 0 to 2
         * is backward wraparound. Between the ends, a larger new index is forward. Shown text that
         * matches no tip gives index -1, so any new tip found in the list counts as forward.
         */
        private fun getDescriptionAnimDirection(item: RecommendedCheckupItemScreen.Exam):
            ExamArrowDirection {
            val binding = (binding as ViewRecommendedExamsItemBinding)
            val currentText = ((binding.examDescription.currentView) as TextView).text
            val tipsText = item.tips.map { getTytoString(it) }
            val currentTextIndex = tipsText.indexOf(currentText)
            val nextTextIndex = item.tips.indexOf(item.currentTip)
            return if (currentTextIndex == 0) {
                if (nextTextIndex == 1) ExamArrowDirection.NEXT else ExamArrowDirection.PREV
            } else if (currentTextIndex == tipsText.size - 1) {
                // wrapping from the last tip to the first one counts as moving forward
                if (nextTextIndex == 0) ExamArrowDirection.NEXT else ExamArrowDirection.PREV
            } else {
                if (nextTextIndex > currentTextIndex) ExamArrowDirection.NEXT else ExamArrowDirection.PREV
            }
        }
    }

    class TextViewHolder(binding: ViewRecommendedExamsTextItemBinding) :
        RecommendedCheckupItemViewHolder(binding) {
        override fun bind(item: RecommendedCheckupItemScreen) {
            require(item is RecommendedCheckupItemScreen.Text)
            (binding as ViewRecommendedExamsTextItemBinding).textView.text = item.text
        }
    }

    class VideoLinkViewHolder(
        binding: ViewRecommendedExamsVideoLinkBinding,
        private val linkClickedClickListener: (item: RecommendedCheckupItemScreen.VideoLink) -> Unit
    ) : RecommendedCheckupItemViewHolder(binding) {

        /**
         * Top and bottom padding come from the item; left and right keep the layout's values.
         */
        override fun bind(item: RecommendedCheckupItemScreen) {
            require(item is RecommendedCheckupItemScreen.VideoLink)
            val binding = (binding as ViewRecommendedExamsVideoLinkBinding)
            binding.textView.text = item.text
            binding.root.setOnClickListener { linkClickedClickListener(item) }
            binding.root.setPadding(
                binding.root.paddingLeft,
                item.paddingTop,
                binding.root.paddingRight,
                item.paddingBot
            )
            val primaryColor = BrandingHelper.getInstance().getBrandingOrPrimaryColor()
            binding.icon.setColorFilter(primaryColor, PorterDuff.Mode.SRC_IN)
            binding.textView.setTextColor(primaryColor)
        }
    }

    class OtherExamsViewHolder(
        binding: ViewRecommendedExamsOtherExamsBinding,
        private val itemStartClickListener:
            (item: RecommendedCheckupItemScreen.Exam, isRedo: Boolean) -> Unit,
        private val readMoreClickListener:
            (item: RecommendedCheckupItemScreen.Exam) -> Unit,
        private val examDescriptionArrowClickedListener:
            (item: RecommendedCheckupItemScreen.Exam, direction: ExamArrowDirection) -> Unit,
        private val examTutorialClickedListener:
            (item: RecommendedCheckupItemScreen.Exam) -> Unit,
        private val linkClickedClickListener: (item: RecommendedCheckupItemScreen.VideoLink) -> Unit,
        private val otherExamsExpandClickListener: (animDuration: Int) -> Unit,
    ) : RecommendedCheckupItemViewHolder(binding) {

        /**
         * Full and payload binds share bindData; only payload binds animate the expansion.
         */
        override fun bind(item: RecommendedCheckupItemScreen) {
            bindData(item, animate = false)
        }

        override fun bind(payload: RecommendedCheckupsItemPayload) {
            if (payload !is RecommendedCheckupsItemPayload.OtherExams) return
            bindData(payload.item, animate = true)
        }

        private fun bindData(item: RecommendedCheckupItemScreen, animate: Boolean) {
            require(item is RecommendedCheckupItemScreen.OthersExams)
            val binding = (binding as ViewRecommendedExamsOtherExamsBinding)

            binding.expandIcon.rotation = item.expandIconRotation
            // The title tap passes the animation length to the view, which waits that long before
            // scrolling to the bottom.
            binding.titleLayout.setOnClickListener {
                otherExamsExpandClickListener(getExpandAnimDuration(item.exams.size))
            }
            binding.icon.setColorFilter(BrandingHelper.getInstance().getBrandingOrPrimaryColor())
            // The nested list's layout manager and adapter are created on the first bind and
            // reused afterwards, so a recycled holder only submits the new exams.
            setupLayoutManager(recyclerView = binding.recyclerView)
            getAdapter(recyclerView = binding.recyclerView).submitList(item.exams)
            // The same length drives this expand animation and the view's scroll delay.
            binding.expandableLayout.duration = getExpandAnimDuration(item.exams.size)
            if (item.isExpanded) {
                binding.expandableLayout.expand(animate)
            } else {
                binding.expandableLayout.collapse(animate)
            }
        }

        /**
         * The nested adapter is built without otherExamsExpandClickListener, so it takes the no-op
         * default.
         */
        private fun getAdapter(recyclerView: RecyclerView) =
            if (recyclerView.adapter is RecommendedExamsItemAdapter) {
                recyclerView.adapter as RecommendedExamsItemAdapter
            } else {
                recyclerView.adapter = RecommendedExamsItemAdapter(
                    itemStartClickListener, readMoreClickListener,
                    examDescriptionArrowClickedListener, examTutorialClickedListener,
                    linkClickedClickListener
                )
                recyclerView.adapter as RecommendedExamsItemAdapter
            }

        private fun setupLayoutManager(recyclerView: RecyclerView) {
            if (recyclerView.layoutManager == null) {
                recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            }
        }

        // min anim duration 300
        // 100ms extra duration for each exam
        private fun getExpandAnimDuration(itemSize: Int) = (itemSize * OTHER_EXAMS_ANIM_DURATION_MULTIPLIER).let {
            // Example: 2 exams give 200, raised to 300; 5 exams give 500.
            if (it < OTHER_EXAMS_ANIM_DURATION_MIN) OTHER_EXAMS_ANIM_DURATION_MIN else it
        }
    }
}
