/*
 * Shows a single visual, chosen from one stored source: a drawable resource id, a Drawable, a
 * remote Lottie URL, or an asset name. An asset name resolves to a raw Lottie animation, an SVG, a
 * URL image or a named drawable. The public setAsset overloads and setRemoteLottie write that
 * source and the branding flags into TytoUniversalConfiguration, then rebuild the child.
 * setupVisual removes the old child and builds either a PartlyBrandedImageView or a
 * LottieAnimationView, copying the current width, height, scale type and bounds setting into it.
 * Detaching drops the child and cancels any animation, and reattaching rebuilds it from the kept
 * configuration.
 */
package com.torbevik.ui.widget

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Base64
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.LinearLayout

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.torbevik.R
import com.torbevik.data.partly_branded_image.PartlyBrandedImageLoader
import com.torbevik.domain.models.ImageInfo
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.base.branding.applyTint
import com.torbevik.ui.helper.getDrawableByResourceNameSafe
import com.torbevik.ui.widget.partly_branded_image.PartlyBrandedImageView
import com.torbevik.ui.wizard.core.model.Image
import com.torbevik.utils.brandAll
import com.torbevik.utils.partiallyBrand

class TytoUniversalVisual @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * Each source setter clears the other sources, so this holds at most one source at a time; it
     * outlives detach, which is what lets onAttachedToWindow rebuild the same visual.
     */
    private val configuration = TytoUniversalConfiguration()
    /**
     * Copied into a Lottie view only when that view is created, so set it before calling setAsset
     * or setRemoteLottie; the default 0 plays the animation once.
     */
    var animationRepeatCount = 0
    private var mirrorInRtl = false

    /**
     * After a rebuild at most one of imageView and animationView is non-null; both null tells
     * onAttachedToWindow that nothing has been built.
     */
    private var imageView: PartlyBrandedImageView? = null
    private var animationView: LottieAnimationView? = null
    private var scaleType = ImageView.ScaleType.FIT_CENTER
    private var adjustViewBounds = false
    /**
     * Null means getBrandingColor falls back to the helper's branding or primary color each time
     * it is read.
     */
    private var brandingColor: Int? = null

    /**
     * Used both for the child's own layoutParams and for the params passed to addView, so the
     * child fills the container by default.
     */
    private var width = LayoutParams.MATCH_PARENT
    private var height = LayoutParams.MATCH_PARENT

    init {
        // The layout preview skips attribute reading, so the configuration stays empty there and
        // nothing is drawn.
        if (!isInEditMode) {
            setupAttrs(context, attrs)
        }
    }

    /**
     * Resolved at each call, so a change of color applies only to views built afterwards.
     */
    fun getBrandingColor(): Int =
        brandingColor ?: BrandingHelper.getInstance().getBrandingOrPrimaryColor()

    fun setBrandingColor(color: Int?) {
        brandingColor = color
    }

    private fun setupAttrs(context: Context, attrs: AttributeSet?) {
        // A view created in code has no attributes, so its configuration stays empty until a
        // setter supplies a source.
        attrs ?: return

        val typedArray =
            context.obtainStyledAttributes(
                attrs,
                R.styleable.TytoUniversalVisual,
            )

        // Styleable indices: 0 = asset name, 1 = drawable resource, 2 = mirror in RTL
        try {
            configuration.assetName = typedArray.getString(0)
            // -1 is the default returned when the attribute is absent; mapping it to null keeps
            // isEmpty and the precedence in setupVisual treating the resource as unset.
            typedArray.getResourceId(1, -1).also {
                configuration.drawableResId = if (it == -1) null else it
            }

            mirrorInRtl = typedArray.getBoolean(
                2,
                false
            )
        } finally {
            // Recycling sits in finally, so the TypedArray is returned even if reading an
            // attribute throws.
            typedArray.recycle()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A rebuild happens only when there is no child: on the first attach after inflation, or
        // after onDetachedFromWindow cleared everything.
        if (animationView == null && imageView == null) {
            setupVisual()
        }
    }

    private fun setupVisual() {
        // An empty configuration returns before removeAllViews, so any child already shown is left
        // in place.
        if (configuration.isEmpty()) return

        removeAllViews()

        // Precedence is resource id, then Drawable, then Lottie URL, then asset name; if XML sets
        // both an asset name and a drawable resource, the resource wins.
        when {
            configuration.drawableResId != null -> addImageView(configuration.drawableResId!!)
            configuration.drawable != null -> addImageView(configuration.drawable!!)
            !configuration.lottieUrl.isNullOrEmpty() -> addAnimationView(configuration.lottieUrl!!)
            configuration.assetName != null -> {
                // getIdentifier gives 0 when no raw resource has that name; for example, "intro"
                // with a raw resource named intro becomes a Lottie view, otherwise the name goes
                // to the image path.
                val identifier = context.resources.getIdentifier(
                    configuration.assetName,
                    "raw", context.packageName
                )
                if (identifier != 0) {
                    addAnimationView(identifier)
                } else {
                    addImageView(configuration.assetName!!)
                }
            }
        }
    }

    private fun addAnimationView(animationId: Int) {
        animationView = createLottieAnimationView().apply {
            setAnimation(animationId)
            repeatCount = this@TytoUniversalVisual.animationRepeatCount
        }

        setupAnimationView()
    }

    private fun addAnimationView(url: String) {
        animationView = createLottieAnimationView().apply {
            // The URL also serves as Lottie's cache key, so repeated loads of the same URL can
            // reuse the cached composition.
            setAnimationFromUrl(url, url)
            repeatCount = this@TytoUniversalVisual.animationRepeatCount
            // This replaces Lottie's default failure listener, so a failed load is logged rather
            // than thrown.
            setFailureListener {
                TytoLogger.e(
                    TytoModule.TytoModuleGeneral,
                    "Failed to load animation from url - $url: ${it.message}"
                )
            }
        }

        setupAnimationView()
    }

    private fun setupAnimationView() {
        animationView?.let { addView(it, ViewGroup.LayoutParams(width, height)) }

        // Partial branding wins when both flags are set; with neither flag set, the animation
        // keeps its own colors.
        if (configuration.partiallyBranded)
            animationView?.partiallyBrand()
        else if (configuration.branded)
            animationView?.brandAll(getBrandingColor())


        // Playback restarts on every rebuild, including after a reattach.
        animationView?.playAnimation()
    }

    private fun addImageView(drawableResId: Int) {
        imageView = createPartlyBrandedImageView()
        imageView?.setImageResource(drawableResId)
        // The tint follows setImageResource so it applies to the loaded drawable; this path reads
        // only the branded flag, not partiallyBranded.
        if (configuration.branded) imageView?.applyTint(getBrandingColor())
        (imageView?.drawable as? AnimationDrawable)?.start()
        imageView?.let { addView(it, ViewGroup.LayoutParams(width, height)) }
    }

    private fun addImageView(assetName: String) {
        imageView = createPartlyBrandedImageView()

        when {
            // The SVG lookup comes first, then the URL check, then a drawable by name; only the
            // SVG branch passes the partial-branding flag.
            PartlyBrandedImageLoader.isSvgExist(context, assetName) -> imageView?.setSvg(
                assetName,
                false,
                configuration.branded,
                configuration.partiallyBranded
            )

            // Glide loads the URL asynchronously, and no tint is applied to URL images.
            isUrl(assetName) -> imageView?.let {
                Glide.with(this)
                    .load(assetName)
                    .into(it)
            }

            else -> {
                // A name that resolves to no drawable loads nothing, yet the empty image view is
                // still added.
                val drawable = context.getDrawableByResourceNameSafe(assetName)
                if (drawable != null) {
                    imageView?.let { imageView ->
                        Glide.with(this)
                            .load(drawable)
                            .into(imageView)
                        (drawable as? AnimationDrawable)?.start()
                        if (configuration.branded) imageView.applyTint(getBrandingColor())
                    }
                }
            }
        }

        // The image view is added in every branch, so a non-null imageView marks the visual as
        // built even when nothing loaded.
        imageView?.let { addView(it, ViewGroup.LayoutParams(width, height)) }
    }

    private fun addImageView(drawable: Drawable) {
        imageView = createPartlyBrandedImageView()
        imageView?.setImageDrawable(drawable)
        if (configuration.branded) imageView?.applyTint(getBrandingColor())
        (imageView?.drawable as? AnimationDrawable)?.start()
        imageView?.let { addView(it, ViewGroup.LayoutParams(width, height)) }
    }

    private fun isUrl(url: String): Boolean {
        return URLUtil.isValidUrl(url)
    }

    // Public API methods
    fun setAsset(name: String, branded: Boolean, partiallyBranded: Boolean) {
        // The rebuild runs at once even while detached; on a later attach, onAttachedToWindow then
        // sees an existing child and does not rebuild.
        configuration.setAsset(name)
        configuration.setBranding(branded, partiallyBranded)
        setupVisual()
    }

    fun setRemoteLottie(url: String, branded: Boolean, partiallyBranded: Boolean) {
        configuration.setRemoteLottie(url)
        configuration.setBranding(branded, partiallyBranded)

        // The Lottie view is built directly, without setupVisual; the stored lottieUrl still lets
        // a reattach rebuild the same animation through setupVisual.
        removeAllViews()
        addAnimationView(url)
    }

    fun setAsset(drawableResId: Int, branded: Boolean, partiallyBranded: Boolean) {
        configuration.setAsset(drawableResId)
        configuration.setBranding(branded, partiallyBranded)
        setupVisual()
    }

    fun setAsset(imageInfo: ImageInfo, branded: Boolean, partiallyBranded: Boolean) {
        when {
            // Sources are checked in order: localImage, then Base64, then imageUrl; if all three
            // are empty, the configuration and the child stay unchanged.
            imageInfo.localImage.isNotEmpty() -> {
                setAsset(imageInfo.localImage, branded, partiallyBranded)
            }

            imageInfo.imageBase64.isNotEmpty() -> {
                // Malformed Base64 decodes to no bytes, which, like data that is no image, gives
                // an empty drawable.
                val decodedString = try {
                    Base64.decode(imageInfo.imageBase64, Base64.DEFAULT)
                } catch (ex: IllegalArgumentException) { ByteArray(0) }
                val decodedByte = BitmapFactory.decodeByteArray(
                    decodedString, 0,
                    decodedString.size
                )
                val drawable = BitmapDrawable(resources, decodedByte)
                // Stored as a Drawable source, so setupVisual takes its Drawable branch and the
                // image is not re-resolved by name.
                configuration.setDrawableAsset(drawable)
                configuration.setBranding(branded, partiallyBranded)
                setupVisual()
            }

            imageInfo.imageUrl.isNotEmpty() -> {
                setAsset(imageInfo.imageUrl, branded, partiallyBranded)
            }
        }
    }

    fun setAsset(image: Image) {
        // A non-animated image that resolves to a drawable is stored as a Drawable. Otherwise
        // (animate true, or no drawable found) the name goes to setAsset(String), where a raw
        // Lottie resource, an SVG or a URL can match.
        if (image.animate != true) {
            val drawable = context.getDrawableByResourceNameSafe(image.localImage ?: "")
            if (drawable != null) {
                configuration.setDrawableAsset(drawable)
                configuration.setBranding(
                    image.brandImageColor ?: false,
                    image.partiallyBranded ?: false
                )
                setupVisual()
                return
            }
        }

        // localImage wins over imageUrl; if both are null, "" is stored, isEmpty is true, and
        // setupVisual leaves the current child in place.
        setAsset(
            image.localImage ?: image.imageUrl ?: "",
            image.brandImageColor ?: false,
            image.partiallyBranded ?: false
        )
    }

    /**
     * The playback controls act only on a Lottie child and do nothing when the visual is an image.
     */
    fun playAnimation() {
        animationView?.playAnimation()
    }

    fun pauseAnimation() {
        animationView?.pauseAnimation()
    }

    fun cancelAnimation() {
        animationView?.cancelAnimation()
    }

    fun isAnimating() = animationView?.isAnimating ?: false

    fun setAnimationProgress(progress: Float) {
        animationView?.progress = progress
    }

    /**
     * Only stored; the value is applied to children created by a later rebuild.
     */
    fun setScaleType(scaleType: ImageView.ScaleType) {
        this.scaleType = scaleType
    }

    fun setAdjustViewBounds(adjust: Boolean) {
        this.adjustViewBounds = adjust
    }

    /**
     * Accepts LayoutParams constants such as MATCH_PARENT or a pixel size, used on the next child
     * created.
     */
    fun setVisualWidth(width: Int) {
        this.width = width
    }

    fun setVisualHeight(height: Int) {
        this.height = height
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the children are dropped; the configuration is kept, so the next attach rebuilds
        // the visual.
        removeAllViews()
    }

    override fun removeAllViews() {
        // The animation is cancelled before animationView is nulled, because cancelAnimation
        // reaches the animation through that reference.
        cancelAnimation()
        imageView = null
        animationView = null
        super.removeAllViews()
    }

    private fun createPartlyBrandedImageView(): PartlyBrandedImageView {
        return PartlyBrandedImageView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                this@TytoUniversalVisual.width,
                this@TytoUniversalVisual.height
            )
            // The scale type and bounds setting are copied at creation, so later setter calls do
            // not change this view.
            this.scaleType = this@TytoUniversalVisual.scaleType
            this.adjustViewBounds = this@TytoUniversalVisual.adjustViewBounds
        }
    }

    private fun createLottieAnimationView(): LottieAnimationView {
        return LottieAnimationView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                this@TytoUniversalVisual.width,
                this@TytoUniversalVisual.height
            )
            this.scaleType = this@TytoUniversalVisual.scaleType
            this.adjustViewBounds = this@TytoUniversalVisual.adjustViewBounds
        }
    }


    fun setMirrorInRtl(mirror: Boolean) {
        mirrorInRtl = mirror
        applyMirroring()
    }

    private fun applyMirroring() {
        val isRtl = layoutDirection == LAYOUT_DIRECTION_RTL
        // Mirroring applies only with both the flag on and an RTL layout; for example, flag on in
        // LTR gives 1f, which undoes an earlier flip.
        val scaleValue = if (mirrorInRtl && isRtl) -1f else 1f

        imageView?.scaleX = scaleValue
        animationView?.scaleX = scaleValue
    }

    internal class TytoUniversalConfiguration {
        var assetName: String? = null
        var drawableResId: Int? = null
        var drawable: Drawable? = null
        var lottieUrl: String? = null
        var branded: Boolean = false
        var partiallyBranded: Boolean = false

        /**
         * An empty string counts as absent for both assetName and lottieUrl.
         */
        fun isEmpty() = assetName.isNullOrEmpty() && drawableResId == null && drawable == null
                && lottieUrl.isNullOrEmpty()

        /**
         * Each of the four source setters clears the other three fields and leaves the branding
         * flags as they were.
         */
        fun setAsset(name: String) {
            assetName = name
            drawableResId = null
            drawable = null
            lottieUrl = null
        }

        fun setRemoteLottie(url: String) {
            assetName = null
            drawable = null
            drawableResId = null
            lottieUrl = url
        }

        fun setAsset(drawableResId: Int) {
            this.drawableResId = drawableResId
            assetName = null
            drawable = null
            lottieUrl = null
        }

        fun setDrawableAsset(drawable: Drawable) {
            this.drawable = drawable
            assetName = null
            drawableResId = null
            lottieUrl = null
        }

        /**
         * Kept apart from the source setters, so every public setter calls it right after choosing
         * a source.
         */
        fun setBranding(branded: Boolean, partiallyBranded: Boolean) {
            this.branded = branded
            this.partiallyBranded = partiallyBranded
        }
    }

    companion object {
        /**
         * Checks if an asset with the given name can be shown.
         * Lottie files and URLs are assumed to exist; otherwise raw resources,
         * SVG assets and drawables are checked.
         *
         * @param context Context to access resources
         * @param name Asset name to check
         * @return true if the asset exists, false otherwise
         */
        fun assetExists(context: Context, name: String): Boolean {
            if (name.isEmpty()) return false

            // Lottie files and URLs are not checked
            if (name.contains(".lottie") || URLUtil.isValidUrl(name)) {
                return true
            }

            // Check if it's a raw resource (animation/asset)
            val rawId = context.resources.getIdentifier(name, "raw", context.packageName)
            // A raw resource is accepted here without checking whether it holds a valid animation.
            if (rawId != 0) return true

            // Check if it's an SVG
            if (PartlyBrandedImageLoader.isSvgExist(context, name)) return true

            // Check if it's a drawable
            val drawableId = context.getDrawableByResourceNameSafe(name)
            // True only when the name resolves to a drawable resource.
            return drawableId != null
        }
    }
}
