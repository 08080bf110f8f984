/*
 * Builds an in-app notification view inside a given parent ViewGroup, fades it in, holds it, fades
 * it out, and reports an analytics impression. Setters store options in fields and return the
 * builder. show() reads those fields, inflates the chosen layout and attaches it, replacing any
 * toast this builder already shows. The main-thread handler and the toastView/currentToastId
 * fields are shared state that removeToast() clears, whether it is called by the close button, by
 * the end of the fade-out or by destroy().
 */
package com.torbevik.ui.widget.notification

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.dpToPx
import com.torbevik.ui.helper.setVisibleAndGone

class ToastBuilder(private var context: Context?, private var rootView: ViewGroup?) {
    /**
     * Every delayed fade-out is posted here, so removeToast() can cancel all of them at once by
     * clearing this handler.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var layoutId = R.layout.view_notification
    private var toastId: String? = null
    private var toastView: View? = null
    private var currentToastId: String? = null
    private var text: String = ""
    private var icon: Int? = null
    private var duration = 0L
    private var imageWidthDp = 45
    private var imageHeightDp = 45
    private var backgroundColor: Int? = null
    private var branded = true
    private var textColor: Int? = null
    private var textPaddingDp = 12
    private var textGravity = Gravity.START
    private var analyticsScreenName: AnalyticsScreenNames? = null
    private var analyticsExtraParams: Map<IAnalyticsExtraParamNames, String>? = null
    private var analyticsActionName = AnalyticsActionNames.TOAST

    fun setId(id: String) = apply { this.toastId = id }

    fun setText(text: String) = apply { this.text = text }

    fun setIcon(icon: Int?) = apply { this.icon = icon }

    fun setDuration(duration: Long) = apply { this.duration = duration }

    fun setImageSize(heightDp: Int, widthDp: Int) = apply {
        imageHeightDp = heightDp
        imageWidthDp = widthDp
    }

    fun setBackgroundColor(color: Int) = apply { backgroundColor = color }

    fun setBranded(branded: Boolean) = apply { this.branded = branded }

    fun setTextColor(textColor: Int) = apply { this.textColor = textColor }

    fun setTextPadding(paddingDp: Int) = apply { textPaddingDp = paddingDp }

    /**
     * Both layouts must contain ivIcon and tvText, because show() dereferences them with !!.
     * toastLayout is needed only when a background color is set, and ivClose is optional.
     */
    fun setTransparent(transparent: Boolean) = apply {
        layoutId =
            if (transparent) R.layout.view_transparent_notification else R.layout.view_notification
    }

    private var closeIcon: Int? = null

    private var onClose: (() -> Unit)? = null

    fun setTextGravity(gravity: Int) = apply {
        textGravity = gravity
    }

    fun setAnalytics(
        screenName: AnalyticsScreenNames,
        extraParams: Map<IAnalyticsExtraParamNames, String> = emptyMap(),
        actionName: AnalyticsActionNames = AnalyticsActionNames.TOAST
    ) = apply {
        this.analyticsScreenName = screenName
        this.analyticsExtraParams = extraParams
        this.analyticsActionName = actionName
    }

    fun setCloseButton(icon: Int, onClose: () -> Unit) = apply {
        this.closeIcon = icon
        this.onClose = onClose
    }

    fun show() {
        // Clears any previous toast first, so only one toast per builder is attached at a time.
        removeToast()
        currentToastId = toastId
        // The id and the close-button settings are consumed by each show() and must be set again
        // before the next call. Text, icon, colors and sizes persist across calls.
        toastId = null
        val closeIcon = this.closeIcon
        val onClose = this.onClose
        this.closeIcon = null
        this.onClose = null
        val inflater = LayoutInflater.from(this.context)
        val view = inflater.inflate(layoutId, this.rootView, false)
        view.run {
            val ivIcon = findViewById<ImageView>(R.id.ivIcon)!!
            icon?.let {
                ivIcon.setImageDrawable(
                    ContextCompat.getDrawable(context, it)
                )
            }
            ivIcon.setVisibleAndGone(icon != null)
            val iconParams = ivIcon.layoutParams
            context?.let {
                iconParams.height = it.dpToPx(imageHeightDp)
                iconParams.width = it.dpToPx(imageWidthDp)
            }
            ivIcon.layoutParams = iconParams
            // The tag is set before applyBranding(view) runs below. Unbranded toasts get an empty
            // tag instead.
            ivIcon.tag = if (branded) "branding.ImageView_tint.colorBranding_brandingEnd" else ""
            backgroundColor?.let {
                findViewById<CardView>(R.id.toastLayout)!!.setCardBackgroundColor(it)
            }
            val tvText = findViewById<TextView>(R.id.tvText)!!
            textColor?.let { tvText.setTextColor(it) }
            tvText.text = text
            tvText.gravity = textGravity
            context?.let {
                val padding =
                    it.dpToPx(textPaddingDp).run {
                        toInt()
                    }
                tvText.setPadding(padding, padding, padding, padding)
            }
            findViewById<ImageView?>(R.id.ivClose)?.run {
                closeIcon?.let {
                    this.setImageDrawable(
                        ContextCompat.getDrawable(this.context, it)
                    )
                }
                this.setVisibleAndGone(closeIcon != null || false)

                // Uses the captured locals, so the handler belongs to this toast even after later
                // setCloseButton calls.
                this.setOnClickListener {
                    removeToast()
                    onClose?.invoke()
                }

            }
            // Starts invisible before being attached, so the fade-in begins from zero opacity.
            alpha = 0f
            BrandingHelper.getInstance().applyBranding(view)
            toastView = view
            this@ToastBuilder.rootView?.addView(view)
            view.animate()?.alpha(1f)
                ?.setDuration(1000L)
                ?.setStartDelay(0L)
                ?.setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // Fade-in and fade-out take 1000 ms each, so the toast stays fully visible for the remainder
                        this@ToastBuilder.handler.postDelayed({
                            view?.animate()?.alpha(0f)
                                ?.setDuration(1000L)
                                ?.setStartDelay(0L)
                                ?.setListener(object : AnimatorListenerAdapter() {
                                    override fun onAnimationEnd(animation: Animator) {
                                        super.onAnimationEnd(animation)
                                        this@ToastBuilder.rootView?.removeView(view)

                                        // Only clears shared state if this view is still the
                                        // current toast, so a finished earlier toast does not wipe
                                        // a newer one.
                                        if (view == toastView) {
                                            removeToast()
                                        }
                                    }
                                })
                        }, duration - 2000L)
                    }
                })
        }
        // Runs on every show(). The screen name stays null unless setAnalytics was called.
        reportAnalytics()
    }

    private fun reportAnalytics() {
        TorbeVikApplication.instance.analyticsReporter.analyticsImpression(
            AnalyticsCategoryNames.GENERAL,
            analyticsActionName,
            analyticsScreenName,
            analyticsExtraParams
        )
    }

    fun isToastShowing(id: String): Boolean {
        // An id match alone is not enough, because the view must also still be attached through
        // this builder.
        return this.currentToastId == id && toastView != null
    }

    /**
     * Does nothing when the id is not the one passed to the last show(), so callers cannot remove
     * a different toast by mistake.
     */
    fun removeToast(id: String) {
        if (currentToastId != id) {
            return
        }

        removeToast()
    }

    fun removeToast() {
        // Passing null removes every pending callback on this handler, including any scheduled
        // fade-out.
        handler.removeCallbacksAndMessages(null)
        toastView?.run {
            clearAnimation()
            animate()?.cancel()

            this@ToastBuilder.rootView?.let {
                // The view may already have been removed by the fade-out listener, so removal is
                // done only while it is still a child.
                if (it.indexOfChild(this) != -1) {
                    it.removeView(this)
                }
            }
        }
        toastView = null
        currentToastId = null
    }

    /**
     * Releases the context and parent references after removing the toast. Later removeToast()
     * calls then skip view removal through the null rootView.
     */
    fun destroy() {
        removeToast()
        rootView = null
        context = null
    }
}
