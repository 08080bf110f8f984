/*
 * Draws one row of a single-select image question and sends taps on the row or its check icon to
 * checkListener along with the bound input. onBind reads the row's icon, title, code text and code
 * colour from the input's params. It then calls check, which draws the selected or unselected mark
 * and puts the state at the front of the row's spoken description.
 */
package com.torbevik.ui.exam.survey.list.holder.choice_image_holder

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.domain.models.QuestionInput
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.exam.survey.list.holder.QuestionnaireHolder
import com.torbevik.ui.exam.survey.list.holder.loadBrandedCheckmark
import com.torbevik.ui.exam.survey.listener.SingleCheckListener
import com.torbevik.ui.helper.getDrawableByResourceNameSafe
import com.torbevik.ui.helper.getTytoString

class ChoiceImageHolder private constructor(view: View) : QuestionnaireHolder<QuestionInput>(view) {

    companion object {
        fun inflate(parent: ViewGroup): ChoiceImageHolder {
            // attachToRoot is false because RecyclerView attaches the row itself.
            val v = LayoutInflater.from(parent.context).inflate(layoutRes(), parent, false)
            return ChoiceImageHolder(v)
        }

        @LayoutRes
        fun layoutRes(): Int {
            return R.layout.holder_choice_image
        }
    }

    var checkListener: SingleCheckListener? = null

    init {
        // Both the whole row and the check icon trigger the same selection.
        view.findViewById<View>(R.id.root).setOnClickListener {
            checkListener?.onCheck(entry)
        }
        view.findViewById<View>(R.id.checkIv).setOnClickListener {
            checkListener?.onCheck(entry)
        }
    }

    override fun onBind(item: QuestionInput) {
        val localIconDrawableName = item.params["string_ui_single_choice_image_icon_local"]
        val localIcon = localIconDrawableName?.let { view.context.getDrawableByResourceNameSafe(it) }
        val url = item.params["string_ui_single_choice_image_icon_url"]

        val title = item.params["string_ui_title"]
        val text: String? = item.params["string_ui_single_choice_image_code"]

        // A missing key makes the !! throw, and a string parseColor cannot read also throws. Both
        // fall back to gray_6, while a value such as "#FF0000" parses to red.
        val bgColor = try {
            // The parsed colour is used for the code text, not for a background.
            Color.parseColor(item.params["string_ui_single_choice_image_code_color"]!!)
        } catch (e: Throwable) {
            ContextCompat.getColor(view.context, R.color.gray_6)
        }

        view.findViewById<TextView>(R.id.titleTv).text = title

        val rootView = view.findViewById<LinearLayout>(R.id.root)
        // This has to be set before check runs, because check adds the state in front. The row is
        // then read as state, title, then the checkbox word.
        rootView.contentDescription = "$title. ${getTytoString(R.string.VOICE_CHECKBOX)}"

        val iconIv: ImageView? = view.findViewById(R.id.smileIv)
        iconIv?.apply {
            // A local drawable takes priority over the URL. Glide.clear cancels any load still
            // pending from an earlier binding of this recycled view, so that load cannot replace
            // the local icon.
            if (localIcon != null){
                Glide.with(view).clear(this)
                setImageDrawable(localIcon)
            }else {
                Glide.with(view).load(url).into(this)
            }
        }

        view.findViewById<TextView>(R.id.ratingTv).apply {
            this.text = text
            setTextColor(bgColor)
        }

        // toBoolean accepts "true" in any letter case; a missing flag means unselected.
        check(item.params["bool_ui_is_selected"]?.toBoolean()?:false)
    }

    private fun check(checked: Boolean){
        // If the view has no context, the application instance is used instead.
        val context = view.context?: TorbeVikApplication.instance
        val checkIv: ImageView = view.findViewById(R.id.checkIv)
        val rootView = view.findViewById<LinearLayout>(R.id.root)

        // Each branch sets both the image and the background, so a recycled row does not keep the
        // mark from its previous item.
        when {
            checked -> {
                checkIv.setImageDrawable(loadBrandedCheckmark(context, BrandingHelper.getInstance().getBrandingOrPrimaryColor()))
                checkIv.background = null

                rootView.contentDescription =
                    "${getTytoString(R.string.VOICE_CHECKED)}. ${rootView.contentDescription}"
            }
            else -> {
                checkIv.setBackgroundResource(R.drawable.checkmark_not_selected)
                checkIv.setImageDrawable(null)

                rootView.contentDescription =
                    "${getTytoString(R.string.VOICE_NOT_CHECKED)}. ${rootView.contentDescription}"
            }
        }
    }
}
