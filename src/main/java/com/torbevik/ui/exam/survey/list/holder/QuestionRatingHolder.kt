/*
 * Renders a five-star rating question and stores the chosen count as text under "int_ui_answer" in
 * the entry's params. The init block wires each star image to its value. A tap rebuilds every
 * star's content description, fills stars up to the tapped value, saves the answer, reports
 * validity and announces the selection. Binding replays the same drawing from the stored answer
 * without writing it back.
 */
package com.torbevik.ui.exam.survey.list.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.torbevik.R
import com.torbevik.domain.models.QuestionEntry
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.onClick
import com.torbevik.utils.AccessibilityUtils

class QuestionRatingHolder private constructor(view: View) : QuestionnaireHolder<QuestionEntry>(view) {
    companion object {

        fun inflate(parent: ViewGroup): QuestionRatingHolder {
            with(parent.context) {
                val view = LayoutInflater.from(this).inflate(layoutRes(), parent, false)
                return QuestionRatingHolder(view)
            }
        }

        /**
         * A required question is valid only once the stored answer parses as an integer, so an
         * unset or non-numeric value fails. Optional questions always pass.
         */
        fun isValid(entry: QuestionEntry): Boolean {
            if (entry.params?.get("bool_ui_is_required")?.toBoolean() == true) {
                return entry.params?.get("int_ui_answer")?.toIntOrNull() != null
            }
            return true
        }

        private fun layoutRes() = R.layout.holder_rating_question
    }

    init {
        setupStar(R.id.ivRating1, 1)
        setupStar(R.id.ivRating2, 2)
        setupStar(R.id.ivRating3, 3)
        setupStar(R.id.ivRating4, 4)
        setupStar(R.id.ivRating5, 5)
    }

    private fun setupStar(viewId: Int, value: Int) {
        view.findViewById<ImageView>(viewId).apply {
            // During setup no answer is known yet, so 0 is passed as the selected value; onBind
            // overwrites these descriptions.
            contentDescription = getTytoString(R.string.KEY_STAR_RATING_VOICE, value, 0)
            onClick {
                changeStarsContentDescription(value)
                check(value)
                AccessibilityUtils.accessibilityAnnounce(
                    view.context,
                    QuestionRatingHolder::class.simpleName!!,
                    getTytoString(R.string.VOICE_SELECTED)
                )
            }
        }
    }

    /**
     * All five descriptions are rebuilt, not just the tapped one. Each pairs its own star value
     * with the new selection, for example choosing 3 gives (1,3), (2,3) … (5,3).
     */
    private fun changeStarsContentDescription(newSelectedStarValue: Int) {
        with(view) {
            findViewById<ImageView>(R.id.ivRating1).contentDescription = getTytoString(R.string.KEY_STAR_RATING_VOICE, 1, newSelectedStarValue)
            findViewById<ImageView>(R.id.ivRating2).contentDescription = getTytoString(R.string.KEY_STAR_RATING_VOICE, 2, newSelectedStarValue)
            findViewById<ImageView>(R.id.ivRating3).contentDescription = getTytoString(R.string.KEY_STAR_RATING_VOICE, 3, newSelectedStarValue)
            findViewById<ImageView>(R.id.ivRating4).contentDescription = getTytoString(R.string.KEY_STAR_RATING_VOICE, 4, newSelectedStarValue)
            findViewById<ImageView>(R.id.ivRating5).contentDescription = getTytoString(R.string.KEY_STAR_RATING_VOICE, 5, newSelectedStarValue)
        }
    }

    override fun onBind(entry: QuestionEntry) {
        // A missing or unparsable answer falls back to 0, which draws all five stars unselected.
        val value = entry.params?.get("int_ui_answer")?.toIntOrNull() ?: 0
        changeStarsContentDescription(value)
        check(value, updateAnswer = false)
    }

    /**
     * Stars up to the value are filled and the rest cleared. For example, 3 fills stars 1–3 and
     * clears 4 and 5. Values below 1 clear all stars and values above 5 fill all of them.
     */
    private fun check(value: Int, updateAnswer: Boolean = true) {
        if (value >= 1) view.findViewById<ImageView>(R.id.ivRating1).setImageResource(R.drawable.ic_star)
        else view.findViewById<ImageView>(R.id.ivRating1).setImageResource(R.drawable.ic_star_not_selected)
        if (value >= 2) view.findViewById<ImageView>(R.id.ivRating2).setImageResource(R.drawable.ic_star)
        else view.findViewById<ImageView>(R.id.ivRating2).setImageResource(R.drawable.ic_star_not_selected)
        if (value >= 3) view.findViewById<ImageView>(R.id.ivRating3).setImageResource(R.drawable.ic_star)
        else view.findViewById<ImageView>(R.id.ivRating3).setImageResource(R.drawable.ic_star_not_selected)
        if (value >= 4) view.findViewById<ImageView>(R.id.ivRating4).setImageResource(R.drawable.ic_star)
        else view.findViewById<ImageView>(R.id.ivRating4).setImageResource(R.drawable.ic_star_not_selected)
        if (value >= 5) view.findViewById<ImageView>(R.id.ivRating5).setImageResource(R.drawable.ic_star)
        else view.findViewById<ImageView>(R.id.ivRating5).setImageResource(R.drawable.ic_star_not_selected)

        // onBind passes false so that displaying an unanswered row does not store "0". That value
        // would parse as an integer and make a required question count as answered.
        if (updateAnswer) {
            entry?.params?.set("int_ui_answer", value.toString())
        }

        // Validity is reported on bind as well as on tap, so the listener hears about each row as
        // it is shown.
        validationListener?.onValid(isValid(entry ?: QuestionEntry()), adapterPosition)
    }
}
