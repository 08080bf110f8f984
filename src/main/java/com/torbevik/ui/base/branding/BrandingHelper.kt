/*
 * Recolors the app's screens from a stored branding profile. BrandingHelper lazily reads the
 * profile from the injected data store into a map of named colors. It then walks a view tree, and
 * for each view whose String tag holds a spec between the "branding" and "brandingEnd" markers, it
 * parses the spec into key/value pairs. Each key is sent to a setter that tints, recolors, swaps
 * the image of or shows or hides that view. Toolbars, menus, action bars, drawer toggles and the
 * status bar have their own entry points, and when no usable profile exists only fonts, the logo
 * and text handle colors are adjusted.
 */
package com.torbevik.ui.base.branding

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EdgeEffect
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.RequiresApi
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.IStatusBarColor
import com.torbevik.ui.base.IStatusBarMode
import com.torbevik.ui.base.StatusBarMode
import com.torbevik.ui.widget.TytoAutoCompleteTextView
import com.torbevik.ui.widget.TytoButton
import com.torbevik.ui.widget.TytoCheckBox
import com.torbevik.ui.widget.TytoEditText
import com.torbevik.ui.widget.TytoImeSupportEditText
import com.torbevik.ui.widget.TytoMaterialButton
import com.torbevik.ui.widget.TytoTextView
import com.torbevik.ui.widget.clearable_edittext.ClearableEditText
import com.torbevik.utils.getColorCompat

import javax.inject.Inject

/**
 * Instances are shared through the companion's getInstance. Every lazy entry point calls
 * initBrandingHelper while isSuccessfullyInited is false, so a failed or empty read is retried on
 * each such call until one succeeds.
 */
class BrandingHelper {

    /**
     * Supplies the branding colors, the logo preference and the logo bitmap. It is filled by the
     * injection in init.
     */
    @Inject
    lateinit var brandingDataStore: IBrandingDataStore

    /**
     * Used only by applyBranding(ActionBar) to load drawables. Other paths use
     * TorbeVikApplication.instance or each view's own context.
     */
    @Inject
    lateinit var context: Context

    /**
     * Named colors keyed by the companion's COLOR_ constants. Tag values are looked up here by
     * name, so a tag value with no entry is skipped by every color setter that reads this map.
     */
    private var colors: HashMap<String, Int>
    /**
     * Set only from initBrandingHelper's result. Once it is true, later calls stop re-reading the
     * data store until reset clears it.
     */
    var isSuccessfullyInited = false
        private set

    init {
        // Injection must run first, because the fields above are lateinit and initBrandingHelper
        // reads brandingDataStore.
        TorbeVikApplication.appComponent.plus().inject(this)
        colors = HashMap()
        // Seeds the dark color so getTytoDarkColor has a value before, or without, a successful
        // branding read.
        colors[COLOR_TYTO_DARK] = getColorCompat(R.color.primary_tyto_black)
    }

    /**
     * Forces the next lazy entry point to read the data store again. The colors map is left as it
     * is until that read succeeds or finds both colors unset.
     */
    fun reset() {
        isSuccessfullyInited = false
    }

    /**
     * Builds the color map from the stored branding info and returns whether branding can be
     * applied. A missing profile returns false and leaves the map untouched. Every branch keeps
     * the COLOR_TYTO_DARK entry.
     */
    private fun initBrandingHelper(): Boolean {
        val brandingInfo = brandingDataStore.getBrandingInfo() ?: return false

        // When both the branding and background colors equal 0xFFFFFF, the map is rebuilt with
        // only the dark color. This drops any colors from an earlier successful read, so stale
        // branding is not reused.
        if (0xFFFFFF == brandingInfo.brandingColor && 0xFFFFFF == brandingInfo.backgroundColor) {
            colors = HashMap()
            colors[COLOR_TYTO_DARK] = getColorCompat(R.color.primary_tyto_black)
            return false
        }

        // Added only on the path that returns true, so it is missing after a failed read.
        colors[COLOR_COOL_GREY] = getColorCompat(R.color.colorCoolGrey)

        brandingInfo.apply {

            // Each stored color equal to 0xFFFFFF falls back to a resource color. For example, a
            // stored branding color of 0xFFFFFF becomes primary_tyto_purple, while any other value
            // is kept as is.
            val primaryTytoBranding = brandingColor.takeIf {
                it != 0xFFFFFF
            } ?: run {
                getColorCompat(R.color.primary_tyto_purple)
            }

            val primaryTytoDark = backgroundColor.takeIf {
                it != 0xFFFFFF
            } ?: run {
                getColorCompat(R.color.tyto_off_background)
            }

            // The header color falls back to the resolved branding color, which may itself already
            // be the purple fallback.
            val primaryTytoHeader = headerColor.takeIf {
                it != 0xFFFFFF
            } ?: run {
                primaryTytoBranding
            }

            colors[COLOR_BRANDING] = primaryTytoBranding
            colors[COLOR_BACKGROUND] = primaryTytoDark
            colors[COLOR_BRANDING_HEADER] = primaryTytoHeader
            // Darkening scales only the HSV value. A background whose brightest channel is 200 has
            // a value of about 0.78, which becomes about 0.63 after the 0.8 factor.
            colors[COLOR_BACKGROUND_DARK] = getDarkerColorVersion(primaryTytoDark, 0.8F)
            colors[COLOR_BRANDING_DARK] = getDarkerColorVersion(primaryTytoHeader, 0.75F)
            // The secondary color keeps the branding RGB with its alpha replaced by 0xAB, which is
            // 171 of 255.
            colors[COLOR_BRANDING_SECONDARY] = getColorWithAlpha(0xAB, primaryTytoBranding)
            colors[COLOR_TEXT_PRIMARY_INVERSE] = Color.WHITE
            colors[COLOR_TEXT_PRIMARY_INVERSE_DISABLED] = getColorCompat(R.color.button_disabled_90)
            colors[COLOR_PRIMARY_TYTO_BLACK] = getColorCompat(R.color.primary_tyto_black)
            colors[COLOR_TRANSPARENT] = getColorCompat(R.color.transparent)
            colors[COLOR_SURVEY] = getColorCompat(R.color.gray_6)
        }
        return true
    }

    /**
     * Triggers the lazy read only for its side effect. The result comes from the data store
     * preference alone, not from the color map.
     */
    fun isBrandingLogoEnabled(): Boolean {
        if (!isSuccessfullyInited) {
            isSuccessfullyInited = initBrandingHelper()
        }
        return brandingDataStore.getPrefBrandingLogoEnabled()
    }

    /**
     * Returns false only when a branding entry exists and equals 0xFFFFFF. A missing entry, as
     * before any successful read, counts as enabled.
     */
    fun isBrandingColorEnabled(): Boolean = colors[COLOR_BRANDING]?.takeIf { it == 0xFFFFFF } == null

    /**
     * True only when the branding entry exists, is not 0xFFFFFF and differs from the default
     * primary_tyto_purple.
     */
    fun isBrandingColorEnabledAndNotPrimary(): Boolean {
        return colors[COLOR_BRANDING]?.takeIf { it == 0xFFFFFF } == null &&
                colors[COLOR_BRANDING] != getColorCompat(R.color.primary_tyto_purple) && colors[COLOR_BRANDING] != null
    }

    /**
     * Same rule as isBrandingColorEnabled, applied to the background entry. A missing entry counts
     * as enabled.
     */
    fun isBrandingBackgroundColorEnabled(): Boolean =
        colors[COLOR_BACKGROUND]?.takeIf { it == 0xFFFFFF } == null

    /**
     * Lazily initializes, then returns the named color or null. After a failed read only
     * COLOR_TYTO_DARK is present, so most keys return null.
     */
    fun getColor(key: String): Int? {
        if (!isSuccessfullyInited) {
            isSuccessfullyInited = initBrandingHelper()
        }
        return colors[key]
    }

    /**
     * Brands a whole activity: first the status bar, then the support action bar if there is one,
     * then the content view tree.
     */
    fun applyBranding(activity: Activity) {
        if (!isSuccessfullyInited) {
            isSuccessfullyInited = initBrandingHelper()
        }
        val window: Window = activity.window
        val rootView: View? =
            window.decorView.findViewById(android.R.id.content)

        // The status bar is configured even when the read failed, using the fallback colors from
        // getStatusBarColor.
        applyBrandingToWindow(activity)

        (activity as? AppCompatActivity)?.supportActionBar?.let {
            applyBranding(it)
        }

        // Without a branding profile, the walk applies only the customizations that do not depend
        // on branding.
        if (!isSuccessfullyInited) {
            rootView?.let { findAllViewsAndApplyCustomizationOutsideOfBranding(it) }
            return
        }
        rootView?.let { applyBranding(it) }
    }

    /**
     * Entry point for any view subtree, including menu action views. It repeats the init check
     * because it can be called directly, not only from the activity overload.
     */
    fun applyBranding(view: View) {
        if (!isSuccessfullyInited) {
            isSuccessfullyInited = initBrandingHelper()
        }
        if (!isSuccessfullyInited) {
            findAllViewsAndApplyCustomizationOutsideOfBranding(view)
            return
        }

        // withTagOnly is true, so only tagged views are added to the collected list, but every
        // view is still visited and checked for a tag.
        findAllViewsAndApplyBranding(view, arrayListOf(), true)
    }

    /**
     * Falls back to the default purple whenever the branding entry is absent, for example before a
     * successful read.
     */
    fun getBrandingOrPrimaryColor(): Int {
        return getColor(COLOR_BRANDING) ?: getColorCompat(R.color.primary_tyto_purple)
    }


    /**
     * The COLOR_TYTO_DARK entry is put in at construction and kept by every path of
     * initBrandingHelper.
     */
    fun getTytoDarkColor(): Int {
        return getColor(COLOR_TYTO_DARK) ?: getColorCompat(R.color.primary_tyto_black)
    }

    /**
     * Toolbars tagged with "academyToolbarBranding" get a branding-colored background with white
     * title, navigation icon and menu. All other toolbars keep their background and get the dark
     * color for the title and menu.
     */
    fun applyBranding(toolbar: Toolbar) {
        // The tag is matched by substring, so it may be combined with other text in the same tag.
        val isAcademy = toolbar.tag?.toString()?.contains("academyToolbarBranding") == true
        val tytoDark = if (isAcademy) getColorCompat(android.R.color.white) else getTytoDarkColor()
        val brandingOrPrimaryColor = getBrandingOrPrimaryColor()
        if (isAcademy) {
            toolbar.setBackgroundColor(brandingOrPrimaryColor)
        }
        toolbar.setTitleTextColor(tytoDark)
        if (isAcademy) {
            // The navigation icon's own drawable is filtered without mutate, using
            // BlendModeColorFilter from API 29 and the older PorterDuff call below that.
            toolbar.navigationIcon?.let { drawable ->
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    drawable.colorFilter = BlendModeColorFilter(tytoDark, BlendMode.SRC_ATOP)
                } else {
                    drawable.setColorFilter(tytoDark, PorterDuff.Mode.SRC_ATOP)
                }
            }
        }
        val menu = toolbar.menu
        applyBranding(menu, isAcademy)
    }

    /**
     * Colors every item's icon, action view and title with one color: white for academy toolbars,
     * the dark color otherwise.
     */
    fun applyBranding(menu: Menu, isAcademy: Boolean = false) {
        val tytoDark = if (isAcademy) getColorCompat(android.R.color.white) else getTytoDarkColor()
        for (i in 0 until menu.size()) {
            val menuItem: MenuItem? = menu.getItem(i)
            // brandDrawable mutates the icon first, so the filter does not spread to other users
            // of the same drawable state.
            menuItem?.icon?.let {
                brandDrawable(it, tytoDark)
            }
            // Action views go through the full view-tree branding, so their own tags are honored.
            menuItem?.actionView?.let {
                applyBranding(it)
            }
            val title = menuItem?.title
            if (!title.isNullOrEmpty()) {
                // The span covers the whole title, from 0 to its length. Empty or null titles are
                // left as they are.
                val spanString = SpannableString(title)
                spanString.setSpan(
                    ForegroundColorSpan(tytoDark), 0, spanString.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                menuItem?.title = spanString
            }
        }
    }

    /**
     * Replaces the up indicator with a dark-tinted ic_nav_back. It paints the bar white only when
     * changeActionBarColor is true.
     */
    fun applyBranding(actionBar: ActionBar, changeActionBarColor: Boolean = true) {
        val tytoDark = getTytoDarkColor()
        // If the drawable cannot be loaded, setHomeAsUpIndicator receives null.
        val drawable: Drawable? = context.getDrawable(R.drawable.ic_nav_back)
        drawable?.let { brandDrawable(it, tytoDark) }
        actionBar.setHomeAsUpIndicator(drawable)
        if (changeActionBarColor) {
            actionBar.setBackgroundDrawable(context.getDrawable(R.color.white_100))
        }
    }

    /**
     * Only the drawer arrow's color changes. The toggle's state and behavior are untouched.
     */
    fun applyBranding(toggle: ActionBarDrawerToggle) {
        val tytoDark = getTytoDarkColor()
        toggle.drawerArrowDrawable.color = tytoDark
    }

    /**
     * Multiplies the HSV value (brightness) by the factor, so 1.0 keeps the color and 0.0 gives
     * black. The alpha of rawColor is not carried over, because the returned color is built from
     * HSV alone.
     */
    fun getDarkerColorVersion(rawColor: Int, darkening: Float): Int {
        val hsv = FloatArray(3)
        Color.colorToHSV(rawColor, hsv)
        hsv[2] *= darkening // value component
        return Color.HSVToColor(hsv)
    }

    /**
     * Mutates and tints the given drawable in place and returns that same instance for chaining.
     */
    fun brandDrawable(drawable: Drawable, @ColorInt color: Int): Drawable {
        // Mutating first gives the drawable its own state, so the color filter does not change
        // other drawables loaded from the same resource.
        drawable.mutate()
        applyColorToDrawable(color, drawable)
        return drawable
    }

    /**
     * Configures the status bar using the mode of an [IStatusBarMode] activity and the color of an
     * [IStatusBarColor] activity, falling back to the branded mode and the mode's color
     * */
    private fun applyBrandingToWindow(activity: Activity) {
        val statusBarMode = (activity as? IStatusBarMode)?.statusBarColor() ?: StatusBarMode.BRANDED
        val statusBarColor: Int? = (activity as? IStatusBarColor)?.statusBarColorAsInt()
        val window = activity.window
        configureStatusBar(window, statusBarMode, statusBarColor)
    }

    /**
     * An explicit color wins over the mode. The icon style is then chosen from the brightness of
     * the resulting color.
     */
    fun configureStatusBar(window: Window, statusBarMode: StatusBarMode, color: Int?) {
        window.let {
            // clear FLAG_TRANSLUCENT_STATUS flag
            it.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // Drawing the system bar background is needed for the statusBarColor set below to be
            // shown, and the translucent flag is cleared first so it does not override that color.
            it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // change the color
            it.statusBarColor = color ?: getStatusBarColor(statusBarMode)
            // Reads back the color just set, so the light or dark choice always matches what is on
            // screen.
            val isLight =
                isStatusBarColorLight(it.statusBarColor)
            // The legacy light-status-bar bit is set or cleared while the other systemUiVisibility
            // bits are kept.
            if (isLight) {
                it.decorView.systemUiVisibility =
                    it.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                it.decorView.systemUiVisibility =
                    it.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
            // The insets controller is updated as well, so both APIs agree on the icon style.
            ViewCompat.getWindowInsetsController(it.decorView)?.isAppearanceLightStatusBars =
                isLight
        }
    }

    /**
     * BLACK and WHITE are fixed colors. BRANDED uses the darkened header color only while branding
     * is enabled, otherwise the purple hover color. SAME_AS_BACKGROUND uses the background entry
     * or purple. Any other mode gives transparent.
     */
    private fun getStatusBarColor(statusBarMode: StatusBarMode): Int {
        return when (statusBarMode) {
            StatusBarMode.BLACK -> {
                android.graphics.Color.BLACK
            }
            StatusBarMode.WHITE -> {
                android.graphics.Color.WHITE
            }
            // Before a successful read the dark branding entry is absent, so the purple hover
            // fallback is used.
            StatusBarMode.BRANDED -> {
                colors[COLOR_BRANDING_DARK]?.let {
                    if (isBrandingColorEnabled()) {
                        it
                    } else {
                        getColorCompat(R.color.primary_tyto_purple_hover)
                    }
                } ?: run { getColorCompat(R.color.primary_tyto_purple_hover) }
            }
            StatusBarMode.SAME_AS_BACKGROUND -> {
                colors[COLOR_BACKGROUND] ?: getColorCompat(R.color.primary_tyto_purple)
            }
            else -> {
                getColorCompat(R.color.transparent)
            }
        }
    }

    /**
     * Visits the tree depth-first, parent before children. Each view's tag is processed before its
     * children are visited, and viewList collects either all visited views or only the tagged
     * ones.
     */
    private fun findAllViewsAndApplyBranding(
        view: View,
        viewList: ArrayList<View?>,
        withTagOnly: Boolean = false
    ) {
        // Only the collecting depends on withTagOnly. applyBrandingByTagInfo runs for every view
        // either way.
        if (withTagOnly) {
            view.takeIf { it.tag != null }?.also {
                viewList.add(it)
            }
        } else {
            viewList.add(view)
        }
        // Views without a String tag get nothing from this call, but their children are still
        // visited.
        applyBrandingByTagInfo(view)
        if (view is ViewGroup) {
            val childCount = view.childCount
            for (i in 0 until childCount) {
                view.getChildAt(i)?.also {
                    findAllViewsAndApplyBranding(it, viewList, withTagOnly)
                }
            }
        }
    }

    /**
     * Used when no branding profile exists. It applies the font, the branding logo and the dark
     * text handle color to the whole subtree, whatever the tags say.
     */
    private fun findAllViewsAndApplyCustomizationOutsideOfBranding(view: View) {
        checkFont(view)
        checkBrandingLogo(view)
        checkCursorBubbleColor(view)
        if (view is ViewGroup) {
            val childCount = view.childCount
            for (i in 0 until childCount) {
                view.getChildAt(i)?.also {
                    findAllViewsAndApplyCustomizationOutsideOfBranding(it)
                }
            }
        }
    }

    /**
     * Any String tag triggers the font and edge-effect checks. Only tags holding both markers are
     * parsed and applied.
     */
    private fun applyBrandingByTagInfo(view: View) {
        val tagInfo = view.tag as? String
        tagInfo?.let { info ->
            checkFont(view)
            checkRecyclerViews(view)
            checkScrollViews(view)
            // Both markers must appear somewhere in the tag. Their order and position are not
            // checked here.
            if (info.contains(KEY_BRANDING) && info.contains(KEY_BRANDING_END)) {
                val params = parseTag(info)
                applyBrandingToView(view, params)
            }
        }
    }

    /**
     * On the non-branded path, only the logo image and the logo-driven visibility are honored. All
     * other keys in the spec are ignored.
     */
    private fun checkBrandingLogo(view: View) {
        val tagInfo = view.tag as? String
        tagInfo?.let { info ->
            if (info.contains(KEY_BRANDING) && info.contains(KEY_BRANDING_END)) {
                val params = parseTag(info)
                for (entry in params) {
                    when (entry.key) {
                        "src" -> {
                            if (entry.value == "brandingLogo") {
                                setDrawable(view, entry.value)
                            }
                        }
                        "visibility" -> {
                            if (entry.value == "isBrandingLogoEnabled") {
                                setVisibility(view, entry.value)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only TextInputLayout gets a font. Every other view type is left unchanged.
     */
    private fun checkFont(view: View) {
        when (view) {
            is TextInputLayout -> {
                view.typeface = ResourcesCompat.getFont(
                    TorbeVikApplication.instance,
                    R.font.inter_regular
                )
            }
        }
    }

    /**
     * Applies the fixed dark color to every EditText's selection handles and cursor, regardless of
     * tags.
     */
    private fun checkCursorBubbleColor(view: View) {
        if (view !is EditText) {
            return
        }
        setTextSelectionCursorBubbleColor(view, getColorCompat(R.color.primary_tyto_black))
    }

    /**
     * Replaces the RecyclerView's edge-effect factory, so each edge effect it creates afterwards
     * gets the given color. Other view types are ignored.
     */
    private fun setRecyclerViewEdgeEffect(
        view: View,
        @ColorInt color: Int
    ) {
        if (view is RecyclerView) {
            view.edgeEffectFactory = object : RecyclerView.EdgeEffectFactory() {
                override fun createEdgeEffect(recyclerView: RecyclerView, direction: Int): EdgeEffect {
                    return EdgeEffect(recyclerView.context).apply {
                        this.color = color
                    }
                }
            }
        } else {
            return
        }
    }

    /**
     * Does nothing when the branding entry is absent, for example before a successful read.
     */
    fun checkRecyclerViews(view: View) {
        getColor(COLOR_BRANDING)?.let {
            trySetEdgeEffect(view, it)
        }
    }

    /**
     * Same behavior as checkRecyclerViews. Both go through trySetEdgeEffect, which picks the
     * technique by view type.
     */
    fun checkScrollViews(view: View) {
        getColor(COLOR_BRANDING)?.let {
            trySetEdgeEffect(view, it)
        }
    }

    /**
     * Only runs while branding is enabled. RecyclerViews get a factory; other views get two new
     * colored EdgeEffects written into their top and bottom glow fields.
     */
    private fun trySetEdgeEffect(view: View, @ColorInt color: Int) {
        if (isBrandingColorEnabled()) {
            if (view is RecyclerView) {
                setRecyclerViewEdgeEffect(view, color)
            } else {
                // Two separate EdgeEffect instances are needed, because each edge keeps its own
                // drawing state.
                val edgeGlowTop = EdgeEffect(view.context)
                val edgeGlowBottom = EdgeEffect(view.context)
                edgeGlowTop.color = color
                edgeGlowBottom.color = color

                try {
                    // getDeclaredField looks only at the view's own runtime class, not its
                    // superclasses. When a field is not found, the exception is swallowed and the
                    // view is left as it was.
                    val edgeGlowTopField = view.javaClass.getDeclaredField("mEdgeGlowTop")
                    val edgeGlowBottomField = view.javaClass.getDeclaredField("mEdgeGlowBottom")
                    edgeGlowTopField.isAccessible = true
                    edgeGlowBottomField.isAccessible = true
                    edgeGlowTopField[view] = edgeGlowTop
                    edgeGlowBottomField[view] = edgeGlowBottom
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Swaps the ViewPager's left and right edge effects for branding-colored ones, only while
     * branding is enabled and the entry exists.
     */
    fun checkViewPager(view: View) {
        if (view is ViewPager && isBrandingColorEnabled()) {
            getColor(COLOR_BRANDING)?.let { color ->
                try {
                    // The lookup uses ViewPager::class, so the fields are found for subclasses
                    // too. A failure is logged as a warning and nothing changes.
                    val fieldLeft = ViewPager::class.java.getDeclaredField("mLeftEdge")
                    val fieldRight = ViewPager::class.java.getDeclaredField("mRightEdge")
                    fieldLeft.isAccessible = true
                    fieldRight.isAccessible = true
                    EdgeEffect(view.context).apply {
                        this@apply.color = color
                    }.also {
                        fieldLeft.set(view, it)
                    }
                    EdgeEffect(view.context).apply {
                        this@apply.color = color
                    }.also {
                        fieldRight.set(view, it)
                    }
                } catch (e: Exception) {
                    TytoLogger.w(
                        TytoModule.TytoModuleGeneral,
                        "BrandingHelper.kt:checkViewPager() failed with exception:",
                        e.message
                    )
                }
            }
        }
    }

    /**
     * Brands the RecyclerView inside a ViewPager2 by reading its mRecyclerView field. A missing
     * field or a failed cast is logged and skipped.
     */
    fun checkViewPager2(view: View) {
        if (view !is ViewPager2) {
            return
        }
        try {
            val fieldRV = ViewPager2::class.java.getDeclaredField("mRecyclerView")
            fieldRV.isAccessible = true
            val recyclerView = fieldRV.get(view)
            checkRecyclerViews(recyclerView as RecyclerView)
        } catch (e: Exception) {
            TytoLogger.w(
                TytoModule.TytoModuleGeneral,
                "BrandingHelper.kt:checkViewPager2() failed with exception:",
                e.message
            )
        }
    }

    /**
     * Splits the tag on '_' into pairs, then splits each pair at its first '.'. For example,
     * "branding.Button_textColor.colorBranding_brandingEnd" becomes {branding=Button,
     * textColor=colorBranding}.
     */
    private fun parseTag(tagInfo: String): HashMap<String, String> {
        val result: HashMap<String, String> = HashMap()
        val keyValuePairs = tagInfo.split(PAIRS_DELIMITER)

        for (entry in keyValuePairs) {
            // Pairs without a '.', such as "brandingEnd", or starting with one, give an index of 0
            // or less and are dropped. A repeated key keeps its last value.
            val index = entry.indexOf(PAIR_DELIMITER)
            if (index > 0) {
                result[entry.substring(0, index)] = entry.substring(index + 1)
            }
        }
        return result
    }

    /**
     * Applies every parsed pair to the view. TextInputLayout first gets the generic focus-based
     * stroke, so a later "strokeColor" pair in the tag overrides it.
     */
    private fun applyBrandingToView(view: View, params: Map<String, String>) {
        if (view is TextInputLayout) {
            updateTextInputLayoutGenericStyle(view)
        }
        for (entry in params) {
            // Pairs that name a branding or background color are skipped while that color is
            // disabled. For example, "textColor.colorBranding" does nothing when the branding
            // entry equals 0xFFFFFF.
            if ((!isBrandingColorEnabled() && (entry.value == COLOR_BRANDING || entry.value == COLOR_BRANDING_DARK || entry.value == COLOR_BRANDING_SECONDARY))
                ||
                (!isBrandingBackgroundColorEnabled() && (entry.value == COLOR_BACKGROUND || entry.value == COLOR_BACKGROUND_DARK))
            ) {
                continue
            } else {
                when (entry.key) {
                    "src" -> {
                        setDrawable(view, entry.value)
                    }
                    "backgroundColor" -> {
                        colors[entry.value]?.also {
                            view.setBackgroundColor(it)
                        }
                    }
                    "backgroundTint" -> {
                        colors[entry.value]?.also {
                            setBackgroundTint(view, it)
                        }
                    }
                    "backgroundTintSimple" -> {
                        colors[entry.value]?.also {
                            setBackgroundTintSimple(view, it)
                        }
                    }
                    "backgroundTintFull" -> {
                        colors[entry.value]?.also {
                            setBackgroundTint(view, it, true)
                        }
                    }
                    "drawablesTint" -> {
                        // The "branding" pair's value is the view class name, which the tint
                        // setters compare with the view's actual type.
                        val viewClass = params[KEY_BRANDING]
                        colors[entry.value]?.also {
                            setDrawablesTint(view, viewClass, it)
                        }
                    }
                    "secondaryDrawablesTint" -> {
                        val viewClass = params[KEY_BRANDING]
                        colors[entry.value]?.also {
                            setSecondaryDrawablesTintStateList(view, viewClass, it)
                        }
                    }
                    "tint" -> {
                        colors[entry.value]?.also {
                            setTint(view, it)
                        }
                    }
                    "secondaryButtonTextColor" -> {
                        colors[entry.value]?.also {
                            setSecondaryButtonTextColorStateList(view, it)
                        }
                    }
                    "passwordToggleTint" -> {
                        colors[entry.value]?.also {
                            setPasswordToggleHint(view, it)
                        }
                    }
                    "buttonTextColorList" -> {
                        // The value is a list name, not a color key, so it is passed through
                        // without a map lookup.
                        setButtonTextColorStateList(view, entry.value)
                    }
                    "textColor" -> {
                        colors[entry.value]?.also {
                            setTextColor(view, it)
                        }
                    }
                    "textColorLink" -> {
                        colors[entry.value]?.also {
                            setTextColorLink(view, it)
                        }
                    }
                    "textColorHint" -> {
                        colors[entry.value]?.also {
                            setTextColorHint(view, it)
                        }
                    }
                    "textColorHintFull" -> {
                        colors[entry.value]?.also {
                            setTextColorHint(view, it, true)
                        }
                    }
                    "buttonTint" -> {
                        colors[entry.value]?.also {
                            setButtonTint(view, it)
                        }
                    }
                    "tabSelectedTextColor" -> {
                        colors[entry.value]?.also {
                            setSelectedTabTextColor(view, it)
                        }
                    }
                    "visibility" -> {
                        setVisibility(view, entry.value)
                    }
                    "checkedColor" -> {
                        colors[entry.value]?.also {
                            setCheckedColor(view, it)
                        }
                    }
                    "strokeColor" -> {
                        colors[entry.value]?.also {
                            setStrokeColor(view, it)
                        }
                    }
                    "textSelectionCursorBubbleColor" -> {
                        colors[entry.value]?.also {
                            setTextSelectionCursorBubbleColor(view, it)
                        }
                    }
                    "tabIndicatorColor" -> {
                        colors[entry.value]?.also {
                            setTabIndicatorColor(view, it)
                        }
                    }
                    "enabledBackgroundTint" -> {
                        colors[entry.value]?.also {
                            setEnabledButtonBackgroundTint(view, it)
                        }
                    }
                    "disabledBackgroundTint" -> {
                        colors[entry.value]?.also {
                            setDisabledButtonBackgroundTint(view, it)
                        }
                    }
                    "edgeEffect" -> {
                        colors[entry.value]?.also {
                            trySetEdgeEffect(view, it)
                        }
                    }
                    // The class-name pair is only read by other keys and is not applied on its
                    // own.
                    KEY_BRANDING -> {
                        // Do Nothing
                    }
                    else -> {
                        // Unknown keys are logged and skipped, so a misspelled key leaves the view
                        // unchanged.
                        TytoLogger.e(
                            TytoModule.TytoModuleGeneral,
                            "BrandingHelper.kt:applyBrandingToView() No implementation for ${entry.key}._ branding found"
                        )
                    }
                }
            }
        }
    }

    /**
     * Focused boxes get the branding or purple stroke, and unfocused boxes get button_disabled.
     */
    private fun updateTextInputLayoutGenericStyle(textInputLayout: TextInputLayout) {
        val states = arrayOf(
            intArrayOf(android.R.attr.state_focused),
            intArrayOf(-android.R.attr.state_focused)
        )
        val colors = intArrayOf(
            getBrandingOrPrimaryColor(),
            getColorCompat(R.color.button_disabled)
        )
        textInputLayout.setBoxStrokeColorStateList(ColorStateList(states, colors))
    }

    /**
     * Keeps the current default text color for unselected tabs and uses the given color for the
     * selected tab. Without existing colors, unselected tabs become transparent.
     */
    private fun setSelectedTabTextColor(view: View, @ColorInt color: Int) {
        if (0xFFFFFF != color && view is TabLayout) {
            val textColors = view.tabTextColors
            view.setTabTextColors(textColors?.defaultColor ?: Color.TRANSPARENT, color)
        }
    }

    /**
     * Ignores the 0xFFFFFF value and views that are not TabLayout.
     */
    private fun setTabIndicatorColor(view: View, @ColorInt color: Int) {
        if (0xFFFFFF != color && view is TabLayout) {
            view.setSelectedTabIndicatorColor(color)
        }
    }

    /**
     * Like most setters here, this one skips the 0xFFFFFF value and views of other types.
     */
    private fun setTextColor(view: View, @ColorInt color: Int) {
        if (0xFFFFFF != color && view is TextView) {
            view.setTextColor(color)
        }
    }

    private fun setTextColorLink(view: View, @ColorInt color: Int) {
        if (0xFFFFFF != color && view is TextView) {
            view.setLinkTextColor(color)
        }
    }

    /**
     * TextInputLayout sets its default hint color, and plain TextViews set their hint color. The
     * when branches are tried in order.
     */
    private fun setTextColorHint(view: View, @ColorInt color: Int, tintDefaultColor: Boolean = false) {
        if (0xFFFFFF != color) {
            when (view) {
                is TextInputLayout -> {
                    view.setDefaultHintTextColor(ColorStateList.valueOf(color))
                }
                is TextView -> {
                    view.setHintTextColor(color)
                }
                is TytoTextView -> {
                    view.setHintTextColor(color)
                }
            }
        }
    }

    /**
     * Checked boxes get the given color, and unchecked boxes get branding_color_primary_dark.
     */
    fun setButtonTint(view: View, @ColorInt color: Int) {
        if (0xFFFFFF != color) {
            when (view) {
                is CheckBox -> {
                    val states = arrayOf(
                        intArrayOf(
                            android.R.attr.state_checked
                        ),
                        intArrayOf(-android.R.attr.state_checked)
                    )
                    val colors = intArrayOf(
                        color,
                        getColorCompat(R.color.branding_color_primary_dark)
                    )
                    view.buttonTintList = ColorStateList(states, colors)
                }
                is TytoCheckBox -> {
                    val states = arrayOf(
                        intArrayOf(
                            android.R.attr.state_checked
                        ),
                        intArrayOf(-android.R.attr.state_checked)
                    )
                    val colors = intArrayOf(
                        color,
                        getColorCompat(R.color.branding_color_primary_dark)
                    )
                    view.buttonTintList = ColorStateList(states, colors)
                }
            }
        }
    }

    /**
     * The tint form depends on the view type. The when branches are tried in order, so subclasses
     * must come before their base classes: TextInputEditText before EditText, and MaterialButton
     * before Button.
     */
    fun setBackgroundTint(
        view: View,
        @ColorInt color: Int,
        tintDefaultColor: Boolean = false,
    ) {
        if (0xFFFFFF == color) {
            return
        }
        // TextInputEditText is itself an EditText, so this branch must stay above the EditText
        // branch to get the AppCompat tint as well.
        when (view) {
            is TextInputEditText, is TytoImeSupportEditText -> {
                val states = arrayOf(
                    intArrayOf(android.R.attr.state_focused),
                    intArrayOf(-android.R.attr.state_focused)
                )

                // With tintDefaultColor, as set by "backgroundTintFull", both focus states use the
                // color. Otherwise unfocused fields use branding_color_primary_dark.
                val chooseColor =
                    if (tintDefaultColor) color else getColorCompat(R.color.branding_color_primary_dark)
                val colors = intArrayOf(color, chooseColor)
                ViewCompat.setBackgroundTintList(view, ColorStateList(states, colors))
                // The tint is also set through AppCompat's support tint. A failed cast is logged
                // and the ViewCompat tint above stays in place.
                try {
                    val appCompatEditText = (view as AppCompatEditText)
                    appCompatEditText.supportBackgroundTintList =
                        ColorStateList(states, colors)
                } catch (e: Exception) {
                    TytoLogger.e(
                        TytoModule.TytoModuleGeneral,
                        "BrandingHelper.kt (view as AppCompatEditText).supportBackgroundTintList failed! $e"
                    )
                }
            }
            is EditText, is TytoEditText, is TytoAutoCompleteTextView -> {
                val states = arrayOf(
                    intArrayOf(android.R.attr.state_focused),
                    intArrayOf(-android.R.attr.state_focused)
                )
                val chooseColor =
                    if (tintDefaultColor) color else getColorCompat(R.color.branding_color_primary_dark)
                val colors = intArrayOf(color, chooseColor)
                (view as EditText).backgroundTintList =
                    ColorStateList(states, colors)
            }
            is ExtendedFloatingActionButton, is FloatingActionButton -> {
                val states = arrayOf(
                    intArrayOf(android.R.attr.state_focused),
                    intArrayOf(-android.R.attr.state_focused)
                )
                // Floating buttons use the same color in both states, so focus does not change
                // them.
                val colors = intArrayOf(color, color)
                view.backgroundTintList = ColorStateList(states, colors)
            }
            is MaterialButton, is TytoMaterialButton -> {
                // The color argument is not used in this branch. Enabled buttons take the branding
                // or purple color and disabled ones take opacityColorGray.
                val states = arrayOf(
                    intArrayOf(android.R.attr.state_enabled),
                    intArrayOf(-android.R.attr.state_enabled)
                )

                val colors = intArrayOf(
                    getBrandingOrPrimaryColor(),
                    getColorCompat(R.color.opacityColorGray)
                )
                val csl = ColorStateList(states, colors)
                (view as MaterialButton).backgroundTintList = csl
            }
            is Button, is TytoButton -> {
                // Plain buttons have their enabled and disabled background layers recolored
                // separately.
                setEnabledButtonBackgroundTint(view, color)
                setDisabledButtonBackgroundTint(view, getColorCompat(R.color.opacityColorGray))
            }
            else -> {
                view.backgroundTintList = ColorStateList.valueOf(color)
            }
        }
    }

    /**
     * Sets a single tint for every state on any view type. Neither the 0xFFFFFF check nor
     * tintDefaultColor is used here.
     */
    private fun setBackgroundTintSimple(
        view: View,
        @ColorInt color: Int,
        tintDefaultColor: Boolean = false,
    ) {
        view.backgroundTintList = ColorStateList.valueOf(color)
    }

    /**
     * Expects a RippleDrawable background whose first layer is a DrawableContainer. It recolors
     * that container's first child when it is a GradientDrawable, and otherwise falls back to
     * MyDrawableCompat.setColorFilter on the whole background.
     */
    fun setEnabledButtonBackgroundTint(view: View, @ColorInt color: Int) {
        if (view is Button) {
            var isDone = false
            try {
                // Any cast or lookup failure in this chain is caught, and the fallback below is
                // used.
                val drawable = (view.background as? RippleDrawable)?.getDrawable(0)
                (drawable?.constantState as? DrawableContainer.DrawableContainerState)?.children?.getOrNull(
                    0
                )?.let {
                    if (it is GradientDrawable) {
                        it.setColor(color)
                        isDone = true
                    }
                }
            } catch (e: Exception) {
                isDone = false
            }

            // The fallback runs whenever the GradientDrawable path did not finish, including when
            // the background has another shape.
            if (!isDone) {
                (view.background)?.let {
                    MyDrawableCompat.setColorFilter(it, color)
                }
            }
        }
    }

    /**
     * Recolors the container's second child the same way. There is no fallback, and failures are
     * ignored.
     */
    fun setDisabledButtonBackgroundTint(view: View, @ColorInt color: Int) {
        if (view is Button) {
            try {
                val drawable = (view.background as? RippleDrawable)?.getDrawable(0)
                (drawable?.constantState as? DrawableContainer.DrawableContainerState)?.children?.getOrNull(
                    1
                )?.let {
                    if (it is GradientDrawable) {
                        it.setColor(color)
                    }
                }
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Clears the image tint list and sets the CLEAR mode on the ImageView.
     */
    fun removeTint(view: ImageView) {
        view.imageTintList = null
        view.imageTintMode = PorterDuff.Mode.CLEAR
    }

    /**
     * Skips the 0xFFFFFF value, then delegates to the applyTint extension for the view.
     */
    fun setTint(view: View, @ColorInt color: Int) {
        if (0xFFFFFF == color) {
            return
        }
        view.applyTint(color)
    }

    /**
     * From API 29 the public handle getters are tinted. Below that, reflection reloads the handle
     * and cursor drawables, tints them and writes them into the TextView's editor.
     */
    private fun setTextSelectionCursorBubbleColor(view: View, @ColorInt color: Int) {
        if (0xFFFFFF == color || view !is TextView) {
            return
        }
        // Older versions have no public getters for the handle drawables, hence the reflective
        // branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setTextSelectionCursorBubbleColorForAndroidQ(view, color)
        } else {
            // The handle resource ids are read from TextView, then reloaded, tinted and stored
            // into the editor's three handle fields. Any failure is logged and the cursor step
            // below still runs.
            try {
                val fieldHandle =
                    TextView::class.java.getDeclaredField("mTextSelectHandleRes")
                val fieldLeftHandle =
                    TextView::class.java.getDeclaredField("mTextSelectHandleLeftRes")
                val fieldRightHandle =
                    TextView::class.java.getDeclaredField("mTextSelectHandleRightRes")
                fieldHandle.isAccessible = true
                fieldLeftHandle.isAccessible = true
                fieldRightHandle.isAccessible = true
                val mTextSelectHandleRes = fieldHandle.getInt(view)
                val mTextSelectHandleLeftRes = fieldLeftHandle.getInt(view)
                val mTextSelectHandleRightRes = fieldRightHandle.getInt(view)
                val editorField = TextView::class.java.getDeclaredField("mEditor")
                editorField.isAccessible = true
                val editor = editorField[view]
                val drawableMiddle: Drawable? =
                    ContextCompat.getDrawable(view.getContext(), mTextSelectHandleRes)
                val drawableLeft: Drawable? =
                    ContextCompat.getDrawable(view.getContext(), mTextSelectHandleLeftRes)
                val drawableRight: Drawable? =
                    ContextCompat.getDrawable(view.getContext(), mTextSelectHandleRightRes)
                drawableMiddle?.let {
                    applyColorToDrawable(color, it)
                }
                drawableLeft?.let {
                    applyColorToDrawable(color, it)
                }
                drawableRight?.let {
                    applyColorToDrawable(color, it)
                }
                val mSelectHandleLeftField =
                    editor!!.javaClass.getDeclaredField("mSelectHandleLeft")
                val mSelectHandleRightField =
                    editor.javaClass.getDeclaredField("mSelectHandleRight")
                val mSelectHandleCenterField =
                    editor.javaClass.getDeclaredField("mSelectHandleCenter")

                mSelectHandleLeftField.isAccessible = true
                mSelectHandleRightField.isAccessible = true
                mSelectHandleCenterField.isAccessible = true

                mSelectHandleLeftField[editor] = drawableLeft
                mSelectHandleRightField[editor] = drawableRight
                mSelectHandleCenterField[editor] = drawableMiddle
            } catch (e: Exception) {
                TytoLogger.w(
                    TytoModule.TytoModuleGeneral,
                    "BrandingHelper.kt:setTextSelectionCursorBubbleColor() failed with exception: $e"
                )
            }

            // A separate try block, so a failure with the handles does not stop the cursor from
            // being tinted.
            try {
                val editorField = TextView::class.java.getDeclaredField("mEditor")
                editorField.isAccessible = true
                val editor = editorField[view]
                val cursorDrawableResField =
                    TextView::class.java.getDeclaredField("mCursorDrawableRes")
                cursorDrawableResField.isAccessible = true
                val mCursorDrawableRes = cursorDrawableResField.getInt(view)
                val mCursorDrawableField =
                    editor!!.javaClass.getDeclaredField("mCursorDrawable")
                mCursorDrawableField.isAccessible = true

                // The editor's cursor field is assigned a two-element array, each holding its own
                // tinted copy of the cursor drawable.
                val drawables = arrayOf(
                    view.context.getDrawable(mCursorDrawableRes),
                    view.context.getDrawable(mCursorDrawableRes)
                )
                drawables[0]?.let {
                    applyColorToDrawable(color, it)
                }
                drawables[1]?.let {
                    applyColorToDrawable(color, it)
                }
                mCursorDrawableField[editor] = drawables
            } catch (e: Exception) {
                TytoLogger.w(
                    TytoModule.TytoModuleGeneral,
                    "BrandingHelper.kt:setTextSelectionCursorBubbleColor() failed with exception:  $e"
                )
            }
        }
    }

    /**
     * SRC_IN keeps the drawable's alpha shape and replaces its colors with the given color.
     * BlendModeColorFilter is used from API 29 and the PorterDuff call below that.
     */
    private fun applyColorToDrawable(color: Int, drawable: Drawable) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            drawable.colorFilter = BlendModeColorFilter(color, BlendMode.SRC_IN)
        } else {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
    }

    /**
     * Tints the handle drawables the TextView returns, in place and without mutate.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    private fun setTextSelectionCursorBubbleColorForAndroidQ(view: View, @ColorInt color: Int) {
        if (0xFFFFFF == color || view !is TextView) {
            return
        }
        (view as TextView).apply {
            textSelectHandleRight?.let {
                DrawableCompat.setTint(it, color)
            }
            textSelectHandleLeft?.let {
                DrawableCompat.setTint(it, color)
            }
            textSelectHandle?.let {
                DrawableCompat.setTint(it, color)
            }
        }

    }

    /**
     * Only the "ColorStateListLoginButton" value is handled. Enabled buttons get
     * COLOR_TEXT_PRIMARY_INVERSE and disabled ones get its disabled entry, and both entries exist
     * only after a successful read.
     */
    private fun setButtonTextColorStateList(view: View, value: String) {
        if (value == "ColorStateListLoginButton" && colors[COLOR_TEXT_PRIMARY_INVERSE] != null &&
            colors[COLOR_TEXT_PRIMARY_INVERSE_DISABLED] != null
        ) {
            val states = arrayOf(
                intArrayOf(
                    android.R.attr.state_enabled
                ),

                intArrayOf(-android.R.attr.state_enabled)
            )

            val colors = intArrayOf(
                colors[COLOR_TEXT_PRIMARY_INVERSE]!!,
                colors[COLOR_TEXT_PRIMARY_INVERSE_DISABLED]!!
            )

            when (view) {
                is Button -> {
                    view.setTextColor(ColorStateList(states, colors))
                }
                is TytoButton -> {
                    view.setTextColor(ColorStateList(states, colors))
                }
            }
        }
    }

    /**
     * Disabled text becomes gray_4 and every other state uses the given color.
     */
    private fun setSecondaryButtonTextColorStateList(view: View, @ColorInt enabledColor: Int) {
        if (0xFFFFFF != enabledColor) {
            val colorStateList =
                createSecondaryButtonColorStateList(enabledColor)

            if (view is TextView) {
                view.setTextColor(colorStateList)
            }
        }
    }


    /**
     * Tints compound drawables only when the tag's class name matches the view's type, either
     * "Button" or "TytoButton".
     */
    private fun setSecondaryDrawablesTintStateList(
        view: View,
        viewClass: String?,
        @ColorInt enabledColor: Int
    ) {
        if (0xFFFFFF != enabledColor) {
            val colorStateList =
                createSecondaryButtonColorStateList(enabledColor)
            if (viewClass == "Button" && view is Button) {
                TextViewCompat.setCompoundDrawableTintList(view, colorStateList)
            } else if (viewClass == "TytoButton" && view is TytoButton) {
                TextViewCompat.setCompoundDrawableTintList(view, colorStateList)
            }
        }
    }

    /**
     * States are matched in order, first match winning. The empty state set matches everything, so
     * it must come last, after the disabled state.
     */
    private fun createSecondaryButtonColorStateList(@ColorInt enabledColor: Int): ColorStateList {
        val colors =
            intArrayOf(
                ContextCompat.getColor(TorbeVikApplication.instance, R.color.gray_4),
                enabledColor
            )

        val states = arrayOf(
            intArrayOf(
                -android.R.attr.state_enabled
            ),
            intArrayOf()
        )

        return ColorStateList(states, colors)
    }

    /**
     * Only ImageViews with the "brandingLogo" value are handled, and only while the logo
     * preference is on.
     */
    private fun setDrawable(view: View, value: String) {
        if (view is ImageView) {
            when (value) {
                "brandingLogo" -> {
                    if (brandingDataStore.getPrefBrandingLogoEnabled()) {
                        // The bitmap arrives through the listener. On failure the error is logged
                        // and the current image is kept.
                        brandingDataStore.getLogoBitmap(object :
                            BrandingDataStore.FileBitmapListener {
                            override fun onComplete(isSuccessful: Boolean, bitmap: Bitmap?) {
                                if (isSuccessful) {
                                    view.setImageBitmap(bitmap)
                                } else {
                                    TytoLogger.e(
                                        TytoModule.TytoModuleGeneral,
                                        "BrandingHelper.kt:setDrawable() Failed to retrieve branding logo bitmap"
                                    )
                                }
                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * ClearableEditText uses its own tint method. Buttons get one tint for every state, only when
     * the tag's class name matches.
     */
    private fun setDrawablesTint(view: View, viewClass: String?, @ColorInt color: Int) {
        if (0xFFFFFF != color) {
            if (viewClass == "ClearableEditText" && view is ClearableEditText) {
                view.setDrawablesTint(color)
            }
            if (viewClass == "Button" && view is Button) {
                val colorStateList =
                    ColorStateList.valueOf(color)
                view.setCompoundDrawableTintList(colorStateList)
            } else if (viewClass == "TytoButton" && view is TytoButton) {
                val colorStateList =
                    ColorStateList.valueOf(color)
                view.setCompoundDrawableTintList(colorStateList)
            }
        }
    }

    /**
     * Accepts "visible", "gone" or "isBrandingLogoEnabled". Any other value leaves the visibility
     * unchanged, and the last option also triggers the lazy read.
     */
    private fun setVisibility(view: View, visibility: String) {
        when (visibility) {
            "visible" -> view.visibility = View.VISIBLE
            "gone" -> view.visibility = View.GONE
            "isBrandingLogoEnabled" -> {
                if (isBrandingLogoEnabled()) {
                    view.visibility = View.VISIBLE
                } else {
                    view.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Tints the end icon of a TextInputLayout, such as its password toggle, with SRC_IN.
     */
    private fun setPasswordToggleHint(view: View, @ColorInt color: Int) {
        if (0xFFFFFF != color && view is TextInputLayout) {
            view.setEndIconTintList(ColorStateList.valueOf(color))
            view.setEndIconTintMode(PorterDuff.Mode.SRC_IN)
        }
    }

    /**
     * Checked radio buttons get the color, and unchecked ones get branding_color_primary_dark.
     */
    private fun setCheckedColor(view: View, @ColorInt color: Int) {
        if (0xFFFFFF != color && view is RadioButton) {
            val states = arrayOf(
                intArrayOf(
                    android.R.attr.state_checked
                ),
                intArrayOf(-android.R.attr.state_checked)
            )
            val colors = intArrayOf(
                color,
                getColorCompat(R.color.branding_color_primary_dark)
            )
            view.buttonTintList = ColorStateList(states, colors)
        }
    }

    /**
     * Both focus states use the same color, so the stroke stays the same whether or not the view
     * has focus.
     */
    private fun setStrokeColor(view: View, @ColorInt color: Int) {
        if (view is TextInputLayout) {
            val states = arrayOf(
                intArrayOf(
                    android.R.attr.state_focused
                ),
                intArrayOf(-android.R.attr.state_focused)
            )
            val colors = intArrayOf(
                color,
                color
            )
            view.setBoxStrokeColorStateList(ColorStateList(states, colors))
        }
        if (view is MaterialButton) {
            val states = arrayOf(
                intArrayOf(
                    android.R.attr.state_focused
                ),
                intArrayOf(-android.R.attr.state_focused)
            )
            val colors = intArrayOf(
                color,
                color
            )
            view.setStrokeColor(ColorStateList(states, colors))
        }
    }

    /**
     * Returns the branding or purple RGB with the given alpha. For example, an alpha of 128 on
     * opaque purple gives the same purple at half opacity. If the call throws, the unchanged color
     * is returned.
     */
    fun getPrimaryColorWithOpacity(alpha: Int): Int {
        val brandingOrPrimaryColor = getBrandingOrPrimaryColor()
        return try {
            Color.argb(
                alpha,
                Color.red(brandingOrPrimaryColor),
                Color.green(brandingOrPrimaryColor),
                Color.blue(brandingOrPrimaryColor)
            )
        } catch (e: Exception) {
            brandingOrPrimaryColor
        }
    }

    /**
     * Uses weighted luminance and ignores alpha. White gives 255, which counts as light; pure red
     * gives about 76, which counts as dark. The threshold is 150.
     */
    private fun isStatusBarColorLight(bgColor: Int): Boolean {
        val red = (bgColor shr 16) and 0xff
        val green = (bgColor shr 8) and 0xff
        val blue = (bgColor shr 0) and 0xff

        // Green carries the largest weight, so green colors cross the threshold before red or blue
        // ones do.
        val brightness = red * 0.299 + green * 0.587 + blue * 0.114
        return brightness > 150
    }

    /**
     * The COLOR_ values are the map keys, and tag values refer to them by name. The KEY_ values
     * and delimiters define the tag syntax that parseTag reads.
     */
    companion object {
        const val COLOR_BRANDING_DARK = "colorBrandingDark"
        const val COLOR_BRANDING_SECONDARY = "colorBrandingSecondary"
        const val COLOR_BACKGROUND = "colorBackground"
        const val COLOR_BRANDING_HEADER = "colorBrandingHeader"
        const val COLOR_BACKGROUND_DARK = "colorBackgroundDark"
        const val COLOR_BRANDING = "colorBranding"
        const val KEY_BRANDING = "branding"
        const val KEY_BRANDING_END = "brandingEnd"
        /**
         * Values are split at this character, so color key names must not contain it.
         */
        const val PAIRS_DELIMITER = '_'
        const val PAIR_DELIMITER = '.'
        const val COLOR_TYTO_DARK = "colorTytoDark"
        const val COLOR_COOL_GREY = "colorCoolGrey"
        const val COLOR_SURVEY = "colorSurvey"
        const val COLOR_TEXT_PRIMARY_INVERSE = "colorTextPrimaryInverse"
        const val COLOR_TEXT_PRIMARY_INVERSE_DISABLED = "colorTextPrimaryInverseDisabled"
        const val COLOR_PRIMARY_TYTO_BLACK = "colorPrimaryTytoBlack"
        const val COLOR_TRANSPARENT = "colorTransparent"

        @Volatile
        private var brandingHelperInstance: BrandingHelper? = null

        /**
         * Draws a drawable into a new bitmap of its intrinsic size. The drawable must exist and
         * have positive intrinsic dimensions, or createBitmap throws.
         */
        fun getBitmapFromVectorDrawable(context: Context, drawableId: Int): Bitmap {
            val drawable = ContextCompat.getDrawable(context, drawableId)!!
            val bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight, Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            return bitmap
        }

        /**
         * Returns a new bitmap filled with the color wherever the source is opaque, keeping the
         * source's alpha. The input bitmap is left unchanged.
         */
        fun tintImage(bitmap: Bitmap, color: Int): Bitmap {
            val paint = Paint()
            paint.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
            val bitmapResult =
                Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmapResult)
            canvas.drawBitmap(bitmap, 0f, 0f, paint)
            return bitmapResult
        }

        /**
         * Keeps the RGB channels and replaces the alpha. For example, 0xAB with an opaque color
         * gives that color at 171 of 255.
         */
        fun getColorWithAlpha(alpha: Int, baseColor: Int): Int {
            val red: Int = Color.red(baseColor)
            val green: Int = Color.green(baseColor)
            val blue: Int = Color.blue(baseColor)
            return Color.argb(alpha, red, green, blue)
        }

        /**
         * Returns the stored instance, or creates and stores one while holding the companion's
         * lock.
         */
        fun getInstance(): BrandingHelper =
            brandingHelperInstance ?: synchronized(this) {
                BrandingHelper().also {
                    brandingHelperInstance = it
                }
            }

        /**
         * Replaces the shared instance with a new one, so the next getInstance call returns a
         * helper that reads the data store again.
         */
        fun refresh() {
            brandingHelperInstance = BrandingHelper()
        }
    }
}
