package com.torbevik.ui.helper

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.app.Activity
import android.app.ActivityManager
import android.app.Dialog
import android.app.KeyguardManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.util.Base64
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.ActionMode
import android.view.ContextThemeWrapper
import android.view.Display
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.webkit.URLUtil
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.core.string_retriever.StringsRetriever
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.models.Gender
import com.torbevik.domain.models.ImageInfo
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule.TytoModuleGeneral
import com.torbevik.ui.base.RouteUrlBuilder
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.base.branding.MyDrawableCompat
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.base.tts.TextToSpeechHelper
import com.torbevik.ui.base.tts.TextToSpeechHolder
import com.torbevik.ui.external_exam.base.EEGalleryItem
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.widget.StatusView
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.ui.widget.device_connection.DeviceConnectionIndicatorView
import com.torbevik.ui.widget.device_connection.DeviceConnectionState
import com.torbevik.utils.AccessibilityUtils
import com.torbevik.utils.imageloader.ImageModifier
import com.torbevik.utils.imageloader.TytoImageLoader

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlin.math.abs

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil

private const val DEFAULT_TIME_FORMAT = "dd-MM-yyyy HH:mm"

private const val US_TIME_FORMAT = "MM-dd-yyyy HH:mm"

/**
 * Set [View.OnClickListener] in relevant function
 */
infix fun View.onClick(body: (() -> Unit)?) {
    this.setOnClickListener {
        body?.invoke()
    }
}

/**
 * Animate [View] show with fade animation
 */
fun View.animateShow(duration: Long = 500) {
    // Only alpha is animated. Visibility is left as it is, so a GONE view stays GONE.
    animate().alpha(1f).setDuration(duration).interpolator = AccelerateDecelerateInterpolator()
}

/**
 * Animate [View] hide with fade animation
 */
fun View.animateHide(duration: Long = 500) {
    animate().alpha(0f).setDuration(duration).interpolator = AccelerateDecelerateInterpolator()
}

/**
 * Show a [View] by setting its [visibility] to [VISIBLE]
 */
fun View.visible() {
    visibility = View.VISIBLE
}

/**
* Hide a [View] by setting its [visibility] to [INVISIBLE]
*/
fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * Determine if [visibility] of this view is set to [VISIBLE]
 */
fun View.isVisibleAndGone(): Boolean = visibility == View.VISIBLE

/**
 * Assign false to assign [visibility] of a [View] to [GONE], and true to [VISIBLE]
 */
fun View.setVisibleAndGone(value: Boolean) {
    this.visibility = if (value) View.VISIBLE else View.GONE
}

/**
 * Determine if [visibility] of this view is set to [VISIBLE]
 */
fun View.isVisible(): Boolean = visibility == View.VISIBLE

/**
 * Assign false to assign [visibility] of a [View] to [INVISIBLE], and true to [VISIBLE]
 */
fun View.setVisible(value: Boolean) {
    this.visibility = if (value) View.VISIBLE else View.INVISIBLE
}

/**
 * Set [visibility] of a [View] to [GONE]
 */
fun View.gone() {
    visibility = View.GONE
}

/**
 * This function will show view if it has text or gone if it has not
 */
fun TextView.visibleOrGoneIfTextNotBlank() = setVisibleAndGone(!text.isNullOrBlank())

/**
 * Show keyboard for an [EditText]
 */
fun Activity.showKeyboard(editText: EditText) {
    // Deferred 150 ms through the EditText's own message queue rather than run at once.
    editText.postDelayed({ UIUtil.showKeyboard(this, editText) }, 150)
}

/**
 * Force show keyboard for current activity
 */
fun Activity.forceShowKeyboard() {
    val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
}

/**
 * Hides keyboard
 * It will always retrieve information from current focused view
 */
fun Activity.hideKeyboard() {
    try {
        UIUtil.hideKeyboard(this)
    } catch (e: Exception) {
        TytoLogger.e(TytoModuleGeneral, "hideKeyboard: exception: $e")
    }
}

/**
 * Hides keyboard
 * It will always retrieve information from current focused view
 */
fun View.hideKeyboardOnFocusedView() {
    try {
        UIUtil.hideKeyboard(context, this)
    } catch (e: Exception) {
        TytoLogger.e(TytoModuleGeneral, "hideKeyboardInCurrentViewWindow: exception: $e")
    }
}

fun Activity.showPinCodeScreenIfNeeded() {
    (this.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).apply {
        // Does nothing when the device has no secure lock.
        if (isKeyguardSecure) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Method requires api lvl 26
                requestDismissKeyguard(this@showPinCodeScreenIfNeeded, null)
            } else {
                // Before API 26 the window flag is used instead of `requestDismissKeyguard`.
                this@showPinCodeScreenIfNeeded.window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
            }
        }
    }
}

fun Fragment.showKeyboard(editText: EditText) {
    activity?.showKeyboard(editText)
}

fun Fragment.forceShowKeyboard() {
    activity?.forceShowKeyboard()
}

fun Fragment.hideKeyboard() {
    activity?.hideKeyboard()
}

/**
 * Convert string to spannable, with part of it gets different font color and clickable behavior
 */
fun Fragment.wrapSpannable(completeString: CharSequence, partToClick: String, action: () -> Unit): SpannableString {
    val brandedColor = BrandingHelper.getInstance().getBrandingOrPrimaryColor()
    val spanString = SpannableString(completeString)
    val clickable: ClickableSpan = object : StyleableClickableSpan(brandedColor) {
        override fun onClick(widget: View) {
            // Cancels input events still pending on the widget, so a queued click on the TextView
            // itself isn't delivered after the span's action.
            widget.cancelPendingInputEvents()
            action()
        }
    }
    // The span runs from the first occurrence to the end of the last occurrence, so text between
    // two repeats is covered too.
    val startIndexOfLink: Int = completeString.indexOf(partToClick)
    val endIndexOfLink = completeString.lastIndexOf(partToClick) + partToClick.length
    // If `partToClick` isn't found, the start index is -1 and `setSpan` throws. The error is
    // logged and the string is returned without the clickable part.
    try {
        spanString.setSpan(
            clickable,
            startIndexOfLink,
            endIndexOfLink,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    } catch (e: Exception) {
        TytoLogger.e(TytoModuleGeneral, "wrapSpannable: exception: $e")
    }
    return spanString
}

/**
 * decorate all string with the primary tinted color, with an optional underline
 */
fun Fragment.spannable(text: CharSequence, underline: Boolean): SpannableString {
    val brandedColor = BrandingHelper.getInstance().getBrandingOrPrimaryColor()
    val spanString = SpannableString(text)
    spanString.setSpan(
        StyleableSpan(brandedColor, underline),
        0,
        text.length,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return spanString
}

/**
 * Show keyboard for an [EditText] from a view
 * Propped upon easy access to variable for inverse functions in [Activity] ans [Fragment]
 */
fun View.showKeyboard(editText: EditText) {
    (context as? Activity)?.showKeyboard(editText)
}

/**
 * Hides keyboard
 * It will always retrieve information from current focused view
 * Propped upon easy access to variable for inverse functions in [Activity] ans [Fragment]
 */
fun View.hideKeyboard() {
    (context as? Activity)?.hideKeyboard()
}

/**
 * Helper function to add arguments to bundle
 */
fun <T : Fragment> T.with(bundle: Bundle): T {
    // Replaces any arguments already set on the fragment.
    arguments = bundle
    return this
}

/**
 * Format time fron millis to minute: seconds
 */
fun TextView.setTimeMinutesSeconds(millis: Long) {
    // The seconds part is what remains after whole minutes. For example, 125000 ms gives "02:05".
    // Minutes are not wrapped, so 3725000 ms gives "62:05".
    text = String.format("%02d:%02d",
        TimeUnit.MILLISECONDS.toMinutes(millis),
        TimeUnit.MILLISECONDS.toSeconds(millis) -
                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
    )
}

/**
 * Apply branding to an [ImageView] in relevant place
 */
fun ImageView.brandImage() {
    val brandedColor = BrandingHelper.getInstance().getBrandingOrPrimaryColor()
    this.setColorFilter(brandedColor, android.graphics.PorterDuff.Mode.SRC_IN)
}

/**
 * Toggle image state of source [ImageView]
 */
fun ImageView.updateCheckbox(state : Boolean) {
    setImageDrawable(
        if(state) {
            val brandedColor = BrandingHelper.getInstance().getBrandingOrPrimaryColor()
            this.context.getTintedDrawable(R.drawable.ic_checkbox_checked, brandedColor)
        } else {
            ContextCompat.getDrawable(this.context, R.drawable.ic_checkbox_unchecked)
        })
}

fun genderAsString(gender: Gender?): Int{
    // Null, or any value not listed here, maps to the male string.
    return when (gender) {
        Gender.MALE -> R.string.Male
        Gender.FEMALE -> R.string.Female
        Gender.OTHER -> R.string.OTHER
        else -> R.string.Male
    }
}

/**
 * Check if current device is a tablet or not
 */
fun isTablet(context: Context): Boolean {
    // 15 is the screen-size mask of `screenLayout`. 4 is the xlarge size class and 3 is large.
    val xlarge = (context.resources.configuration.screenLayout and 15 == 4)
    val large = (context.resources.configuration.screenLayout and 15 == 3)
    return xlarge || large
}

/**
 * Get dimension pixel size through [dimenId]
 */
fun dimensToPx(context: Context, dimenId: Int): Int =
    context.resources.getDimensionPixelSize(dimenId)

/**
 * Helper showToast([message]: String, [context]: Context) function
 */
fun Context.showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/**
 * Helper showToast([message]: String, [context]: Context) function
 */
fun Fragment.showToast(message: String) {
    context?.showToast(message)
}

fun <T, VB : ViewBinding, R : Cell.Listener<T>?> Cell<T, VB, R>.getTytoString(
    resId: Int,
    vararg args: Any): String = itemView.context.getTytoString(resId, *args)

fun Fragment.getStringByNativeId(nativeStringId: Int, vararg params: Any) =
        requireContext().getTytoString(
            nativeStringId, *params)

fun <T, VB : ViewBinding, R : Cell.Listener<T>?> Cell<T, VB, R>.getStringByNativeId(nativeStringId: Int, vararg params: Any) =
        itemView.context.getTytoString(
            nativeStringId, *params)

/**
 * An unknown name resolves to id 0. When the lookup throws `NotFoundException`, the retriever is
 * tried next, and then the name itself is returned.
 */
fun Context.getStringByResourceName(name: String): String {
    try {
        val identifier = resources.getIdentifier(name, "string", packageName)
        return resources.getTytoString(identifier)
    } catch (@Suppress("SwallowedException") ex: Resources.NotFoundException) {
        val string = StringsRetriever.getString(name)
        return if (string.isNotEmpty()) string else name
    }
}

/**
 * Get font identifier by resource name
 * null for invalid name
 */
fun Context.getFontByResourceName(name: String): Typeface? {
    try {
        val identifier = resources.getIdentifier(name, "font", packageName)
        return ResourcesCompat.getFont(this, identifier)
    } catch (@Suppress("SwallowedException") ex: Resources.NotFoundException) {
        return null

    }
}

/**
 * A safer implementation of [getDrawableByResourceName].
 * if drawable not found, or any other error will occur null will be returned
 */
fun Context.safeGetDrawableIdByResourceName(name: String): Int? {
    // `getIdentifier` returns 0 rather than throwing for an unknown name, so a missing drawable
    // usually yields 0, not null.
    return try {
        resources.getIdentifier(name, "drawable", packageName)
    } catch (ex: Exception) {
        null
    }
}

/**
 * Get drawable by resource name, only drawables for now
 */
fun Context.getDrawableByResourceName(name: String): Drawable {
    // Throws `Resources.NotFoundException` for an unknown name, because id 0 is not a valid
    // resource.
    val identifier = resources.getIdentifier(name, "drawable", packageName)
    return resources.getDrawable(identifier)
}

/**
 * Get drawable by resource name, only drawables for now
 * If not found, will return null, and won't throw an exception.
 */
fun Context.getDrawableByResourceNameSafe(name: String): Drawable? {
    return try {
        this.getDrawableByResourceName(name)
    } catch (ex: Resources.NotFoundException) {
        null
    }
}


/**
 * Get dimension by name
 */
fun Context.getDimenByResourceName(name: String) : Float? {
    // A missing dimen gives id 0; `getDimension` then throws, and that is mapped to null.
    return try{
        val identifier = resources.getIdentifier(name, "dimen", packageName)
        resources.getDimension(identifier)
    } catch (ex: Resources.NotFoundException){
        null
    }
}

/**
 * Get id by name
 */
fun Context.getIdByName(name: String): Int{
    return resources.getIdentifier(name, "id", packageName)
}

@Suppress("RethrowCaughtException")
fun getFirstLastNamePairFromString(firstLastName: String): Pair<String, String> {
    // `split` always returns at least one element, so `names[0]` exists. Examples: "John;Smith"
    // gives ("John", "Smith"), "John" gives ("John", ""), and "a;b;c" gives ("a", "b"), dropping
    // the rest.
    val names = firstLastName.split(';')
    return (
            if (names.isNotEmpty()) names[0] else ""
            ) to (
            if (names.size > 1) names[1] else "")
}

@Suppress("RethrowCaughtException")
fun getStringFromFirstLastName(firstName: String, lastName: String): String {
    // This is the inverse of `getFirstLastNamePairFromString`. A ';' inside either name won't
    // survive the round trip.
    return firstName + ';' + lastName
}

fun EditText.onKeyboardAction(actionId: Int, action: () -> Unit) {
    // Only one editor-action listener is kept per EditText, so calling another `onKeyboard…`
    // helper replaces this one.
    this.setOnEditorActionListener { _, actionCode, _ ->
        if (actionCode == actionId) {
            try {
                // Exceptions from the action are logged and don't reach the caller.
                action()
            } catch (ex: Exception) {
                TytoLogger.e(TytoModuleGeneral, "onKeyboardAction " + ex)
            }
        }
        // Returns true for every action, including ones other than `actionId`, so the keyboard's
        // default handling never runs.
        true
    }
}

fun EditText.onKeyboardDoneClicked(action: () -> Unit) {
    this.onKeyboardAction(EditorInfo.IME_ACTION_DONE, action)
}

fun EditText.onKeyboardNextClicked(action: () -> Unit) {
    this.onKeyboardAction(EditorInfo.IME_ACTION_NEXT, action)
}

fun EditText.onKeyboardSearchClicked(action: () -> Unit) {
    this.onKeyboardAction(EditorInfo.IME_ACTION_SEARCH, action)
}

fun EditText.setAccessibilityFocus() {
    this.requestFocus()
    contentDescription = getTytoString(R.string.CONTENT_DESCRIPTION_EDIT_BOX, this.hint, this.text)
    AccessibilityUtils.accessibilityFocus(this)
    this.postDelayed({ UIUtil.showKeyboard(this.context, this) }, 150)
}

/**
 * Return the originating context that was used when showing any dialog.
 * While [Dialog] context might vary in context wrappers, it still needs to keep languages and themes consistent.
 */
fun Dialog.originContext(): Context = (context as ContextThemeWrapper)
        .let { (it.baseContext as ContextThemeWrapper).baseContext }

fun Context.safeUnregisterReceiver(receiver: BroadcastReceiver) {
    try {
        this.unregisterReceiver(receiver)
    } catch (ex: IllegalArgumentException) {
        // The receiver was not registered
    }
}

fun playRingtoneSound(context: Context) = playSound(context, RingtoneManager.TYPE_RINGTONE)

fun playNotificationSound(context: Context) = playSound(context, RingtoneManager.TYPE_NOTIFICATION)

fun playSound(context: Context, soundId: Int) {
    val audioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    // This sets the mode on the shared system AudioManager, not only for this player.
    audioManager.mode = AudioManager.MODE_NORMAL

    val player = MediaPlayer()
    val defaultUri = RingtoneManager.getDefaultUri(soundId)
    try {
        // Any failure to load, prepare or play is ignored, and no sound plays.
        player.setDataSource(context, defaultUri)
        player.setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build())
        // The player is released once the sound has played through, or when playback fails.
        player.setOnCompletionListener { it.release() }
        player.setOnErrorListener { mp, _, _ -> mp.release(); true }
        player.prepare()
        player.start()
    } catch (ignore: Exception) {
        player.release()
    }
}

fun postDelay(r: () -> Unit, delay: Long = 1000L) {
    // Always runs on the main thread, whichever thread calls this.
    Handler(Looper.getMainLooper()).postDelayed({ r() }, delay)
}

/**
 * Retrieve TextToSpeechHelper instance based on context
 */
fun Context.getTextToSpeechHelper(): TextToSpeechHelper? {
    // Only a context that implements `TextToSpeechHolder` itself qualifies. Wrapping contexts are
    // not unwrapped, so they give null.
    return if (this is TextToSpeechHolder) {
        return this.textToSpeechHelperInstance
    } else {
        null
    }
}

fun Context.appInForeground(): Boolean {
    val runningProcesses: MutableList<ActivityManager.RunningAppProcessInfo> = mutableListOf<ActivityManager.RunningAppProcessInfo>()
    val activityManager = this.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // A null process list from the system counts as not in the foreground.
    runningProcesses.addAll(activityManager.runningAppProcesses ?: return false)

    if (runningProcesses.isEmpty()) {
        return false
    }

    runningProcesses.forEach {
        // Only the process whose name equals the package name is checked. Other processes of the
        // app never count.
        if (it.processName == this.packageName && it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
            return true
        }
    }

    return false
}

/**
 * Use to prevent user interaction with UI elements such as click or gestures (temporarily)
 * Should be used with care, as 'side effects' might occur in case of crash, or even when used wrongly
 */
fun Context.blockUI() {
    (this as? Activity)?.window?.setFlags(
        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
    )
}

/**
 * Use to allow UI interaction (gestures, touches and more) again
 * Should always pair with [blockUI] for obvious reason
 */
fun Context.unblockUI() {
    (this as? Activity)?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
}


/**
 * Whether the configuration layout direction of this view is right-to-left.
 */
fun View.isRtl() = (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL)

/**
 * Will show a view (animate height from 0 full height) for [seconds] seconds, and then hide it again with height animation 0 - [duration] seconds.
 */
fun View.showForSeconds(seconds: Int = 5, duration: Int = 1, animationEndHandler: (() -> Unit)? = null) {
    visibility = View.VISIBLE
    val vto: ViewTreeObserver = viewTreeObserver
    vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removes itself on the first layout pass, so the animation is set up once and uses
            // the measured height.
            viewTreeObserver.removeOnGlobalLayoutListener(this)

            // Shrinks from the measured height to 0 after `seconds` seconds. With the defaults,
            // the view stays fully shown for 5 s and then collapses over 1 s.
            ValueAnimator.ofInt(this@showForSeconds.height, 0).apply {
                this.duration = duration * 1000L
                this.startDelay = seconds * 1000L
                addUpdateListener {
                    (animatedValue as? Int)?.run {
                        // Writes the height straight into the layout params. After the end the
                        // view is GONE, and its layout height stays at 0 until someone resets it.
                        this@showForSeconds.layoutParams.height = this
                        this@showForSeconds.requestLayout()
                    }
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        this@showForSeconds.visibility = View.GONE
                        animationEndHandler?.invoke()
                    }
                })
            }.start()
        }
    })
}

/**
 * Will set the view [VISIBLE] when [show] is true and animate its height between 0 and [viewHeight] in [durationMilliSeconds] milliseconds.
 */
fun View.animateHeightShowHide(show: Boolean, durationMilliSeconds: Long, viewHeight: Int) {
    if(show) visibility = View.VISIBLE
    val vto: ViewTreeObserver = viewTreeObserver
    vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            // Animate view height. Only if it is not being transformed down to 0 and it is the required height already.
            if (!show || this@animateHeightShowHide.height != viewHeight) {
                ValueAnimator.ofInt(if (show) 0 else viewHeight, if (show) viewHeight else 0).apply {
                    this.duration = durationMilliSeconds
                    addUpdateListener {
                        (animatedValue as? Int)?.run {
                            layoutParams.height = this
                            requestLayout()
                        }
                    }
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            if (!show) this@animateHeightShowHide.visibility = View.GONE
                        }
                    })
                }.start()
            }
        }
    })
}

fun Menu.applyBranding(isAcademy: Boolean = false) = BrandingHelper.getInstance().applyBranding(this, isAcademy)

fun Context.getTintedDrawable(drawableRes: Int, color: Int): Drawable {
    // Mutates so the color filter doesn't change other users of the same drawable.
    val drawable = resources.getDrawable(drawableRes)
    drawable.mutate()
    drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    return drawable
}

fun Context.findActivity(): Activity? {
    if (this is Activity) return this
    var context = this
    // Walks the wrapper chain until it reaches an Activity. A chain that ends in a non-wrapper
    // base, as with the application context, gives null.
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}

/**
 * This fun will highlight the [stringToHighlight] in [fullText], can highlight whole string or each word in string if needed
 */
@Suppress("LongMethod", "SpreadOperator")
fun getHighlightedText(
    fullText: String,
    stringToHighlight: String,
    onlyWordsStart: Boolean = false,
    onlyLastEntry: Boolean = false
): CharSequence {
    var result: CharSequence = fullText
    val brandedColor = BrandingHelper.getInstance().getBrandingOrPrimaryColor()

    //Takes the string to be highlighted and (if needed) splits it to get separated words
    val strings = stringToHighlight.split(" ").filter { s -> s.isNotEmpty() }


    //This list will hold the first char index and the length of every instance of [strings]
    val contains = ArrayList<Pair<Int, Any>>()

    //Full string highlight
    if (!onlyWordsStart) {
        var index = 0

        // An empty search string would match at every position forever
        while (index >= 0 && stringToHighlight.isNotEmpty()) {
            // Matching ignores case (US locale). The search restarts one character after each hit,
            // so overlapping hits are all kept: "aa" in "aaa" gives indexes 0 and 1.
            index = fullText.lowercase(Locale.US)
                .indexOf(stringToHighlight.lowercase(Locale.US), index)
            if (index != -1) {
                contains.add(index to stringToHighlight.length)
                index += 1
            }
        }
    } else {
        //Word by word highlight
        strings.forEach { s ->
            var index = 0
            while (true) {
                val foundIndex = fullText.lowercase(Locale.US)
                    .indexOf(s.lowercase(Locale.US), index)
                if (foundIndex == -1) {
                    break
                }
                index = foundIndex + 1
                // Keeps a hit only at the start of the text or right after a space. For example,
                // "an" matches in "an ant" at 0 and 3, but not inside "plan".
                if (foundIndex > 0 && fullText[foundIndex - 1] == ' ' || foundIndex == 0) {
                    contains.add(foundIndex to s.length)
                }
            }
        }
    }

    // With no hits, the plain `fullText` string is returned without spans.
    if (contains.isNotEmpty()) {
        val stringSpan = SpannableString(fullText)
        // Only the last entry added to `contains` is styled. In word mode this is the last hit of
        // the last search word, which may not be the rightmost hit in the text.
        if (onlyLastEntry) {
            stringSpan.setSpan(
                TextAppearanceSpan(
                    null,
                    Typeface.BOLD,
                    -1,
                    if (brandedColor != Color.WHITE) ColorStateList.valueOf(brandedColor) else null,
                    null
                ),
                contains.last().first,
                contains.last().first + (contains.last().second as Int),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            for (i in 0 until contains.size) {
                stringSpan.setSpan(
                    TextAppearanceSpan(
                        null,
                        Typeface.BOLD,
                        -1,
                        if (brandedColor != Color.WHITE) ColorStateList.valueOf(brandedColor) else null,
                        null
                    ),
                    contains[i].first,
                    contains[i].first + (contains[i].second as Int),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        result = stringSpan
    }

    return result
}

/**
 * Compose a string with each words having a different specified color
 */
fun composeColoredText(texts: List<Pair<String, Int>>): CharSequence {
    // The full plain text is built first, so it can be returned unstyled if building the spans
    // fails.
    val text = texts.joinToString("") { s -> s.first }
    try {
        val stringSpan = SpannableString(text)
        var currentIndex = 0
        for (textPair in texts) {
            try {
                stringSpan.setSpan(
                    ForegroundColorSpan(textPair.second),
                    currentIndex,
                    currentIndex + textPair.first.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            } catch (ex: Exception) {
                // A failing piece is logged and skipped. Later pieces still get their colors.
                TytoLogger.e(TytoModuleGeneral, "UIExtensions - getHighlightedText error setting span $ex")
            }
            // Offsets build up piece by piece. For example, ("Hi ", red) and ("there", blue) give
            // red over 0..3 and blue over 3..8.
            currentIndex += textPair.first.length
        }

        return stringSpan
    } catch (ex: Exception) {
        TytoLogger.e(TytoModuleGeneral, "UIExtensions - getHighlightedText error $ex")
    }

    return text
}

/**
 * Calling this fun will set the highlighted text in the [textView]
 */
fun setHighlightedText(
    fullText: String,
    stringToHighlight: String,
    textView: TextView,
    onlyWordsStart: Boolean
) {
    textView.text = getHighlightedText(fullText, stringToHighlight, onlyWordsStart)
}

/**
 * Calling this fun will set the highlighted last entry in [stringToHighlight] text in the [textView]
 */
fun setHighlightedTextLastEntry(
    fullText: String,
    stringToHighlight: String,
    textView: TextView
) {
    textView.text =
        getHighlightedText(fullText, stringToHighlight, onlyLastEntry = true)
}


/**
 * Format date as in settings, falling back to [R.string.date_format]
 */
@Suppress("MaxLineLength")
@Deprecated(
    message = "Deprecated due to unclean and non-testable code",
    replaceWith = ReplaceWith("Use DateUtilHandler::localDateFormat")
)
fun localDateFormat(timestamp: Long): String {
    // If the format from settings can't be built or applied, the fallback below uses the
    // `date_format` resource. Errors in the fallback are not caught.
    try {
        return SimpleDateFormat(
            TorbeVikApplication.instance.settingsController.dateTimeFormat,
            TorbeVikApplication.instance.currentTranslationsLocale()
        ).format(timestamp)
    } catch (e: Exception) {
        TytoLogger.e(TytoModuleGeneral, "localDateFormat FAIL", e)
    }
    return SimpleDateFormat(
        TorbeVikApplication.instance.getTytoString(R.string.date_format),
        TorbeVikApplication.instance.currentTranslationsLocale()
    ).format(timestamp)
}

/**
 * Format date as in settings, falling back to [R.string.date_format]
 */
@Suppress("MaxLineLength")
@Deprecated(
    message = "Deprecated due to unclean and non-testable code",
    replaceWith = ReplaceWith("Use DateUtilHandler::localDateFormat")
)

fun localDateFormat(date: Date): String {
    try {
        return SimpleDateFormat(
            TorbeVikApplication.instance.settingsController.dateTimeFormat,
            TorbeVikApplication.instance.currentTranslationsLocale()
        ).format(date)
    } catch (e: Exception) {
        TytoLogger.e(TytoModuleGeneral, "localDateFormat FAIL", e)
    }
    return SimpleDateFormat(
        TorbeVikApplication.instance.getTytoString(R.string.date_format),
        TorbeVikApplication.instance.currentTranslationsLocale()
    ).format(date)
}

/**
 * gets two dates and returns the years between the dates
 */
fun getYearsBetweenDates(first: Date, second: Date): Int =
    (abs(first.time - second.time) / 31557600000.0).toInt()

/**
 * Helper function to set text to edit text and move cursor to end of text.
 */
fun EditText.setTextMoveCursor(text: String?) {
    // Clears and then appends, so the cursor ends up after the new text. Null is treated as empty.
    this.setText("")
    this.append(text ?: "")
}


/**
 * Returns string representation of a float with given fractions part. (When using string format, if the fractions are all zeroes, there is no change)
 */
fun Float.toStringWithMaxFractions(maxFractionsCount: Int): String {
    // A negative count is treated as 0, so the format string stays valid ("%.0f").
    val fractionsCountToUse = if (maxFractionsCount < 0) 0 else maxFractionsCount
    var stringValue = String.format("%.${fractionsCountToUse}f", this)

    var indexToTruncateFrom = -1
    // Without this check an integer string such as "10" (zero fractions) would lose its trailing
    // zero and become "1".
    if (stringValue.contains(".") || stringValue.contains(",")) {
        // Scans from the end, dropping trailing zeros and then the separator. Both '.' and ',' are
        // checked because `String.format` uses the default locale. Example: 2.50f with 2 gives
        // "2.50", then "2.5"; 3.0f with 2 gives "3.00", then "3".
        for (i in (stringValue.length - 1) downTo 0) {
            when (stringValue[i]) {
                '0' -> indexToTruncateFrom = i
                '.', ',' -> {
                    indexToTruncateFrom = i
                    break
                }
                else -> break
            }
        }
    }
    if (indexToTruncateFrom != -1) {
        stringValue = stringValue.substring(0, indexToTruncateFrom)
    }

    return stringValue
}

fun EditText.afterTextChanged(afterTextChanged: (String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            afterTextChanged.invoke(editable.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })
}

fun EditText.disableAutoFillContextMenu() {
    val disableMenu = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            try {
                menu?.removeItem(android.R.id.autofill)
            } catch (e: Exception) {
            }
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            return true
        }

        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
            return true
        }

        override fun onDestroyActionMode(mode: ActionMode?) {}
    }

    this.customSelectionActionModeCallback = disableMenu
    this.customInsertionActionModeCallback = disableMenu
}

fun setEEGalleryItemIntoImageView(item: EEGalleryItem, iv: ImageView, centerInside: Boolean) {
    // Any pending load into this view is cleared first, so a late result can't overwrite the item
    // set here.
    TytoImageLoader.Clear().clear(iv)
    // The in-memory bitmap takes priority over the local file. With neither, the view is cleared.
    if (item.bitmap != null) {
        iv.setImageBitmap(item.bitmap)
    } else if (!item.localFileSrc.isNullOrEmpty()) {
        TytoImageLoader.Builder("file://${item.localFileSrc}").apply {
            if (centerInside) {
                addModifiers(ImageModifier.CenterInside, ImageModifier.FitCenter)
            } else {
                addModifiers(ImageModifier.CenterCrop, ImageModifier.FitCenter)
            }
        }.build()
            .loadInto(iv)
    } else {
        iv.setImageDrawable(null)
    }
}

/**
 * Opens the URL outside the app:
 * 1. An android-app:// URL launches the matching installed package, if found
 * 2. Otherwise the URL is opened with ACTION_VIEW; if this app is the default handler of an http(s) URL,
 *    the device browser is used instead
 */
fun Context.openLinkInExternalApp(url: String, allowCrash: Boolean = false, extras: Bundle? = null) {
    // The URL is percent-decoded once, before any scheme check or parsing.
    val decodedUrl = Uri.decode(url)
    //OPEN ANDROID APP BY PACKAGE: android-app://com.company.myapp/...
    if (decodedUrl.startsWith("android-app://")) {
        val packageName = decodedUrl.substringAfter("android-app://").substringBefore("?")
        // If no launch intent exists for that package, this block is skipped and the URL falls
        // through to the generic ACTION_VIEW path below.
        packageManager?.getLaunchIntentForPackage(packageName)?.apply {
            // NEW_TASK is added because this may be started from a non-Activity context.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            data = Uri.parse(decodedUrl)
            if (extras != null) {
                putExtras(extras)
            }
        }?.run {
            if (!startIntent(this, allowCrash)) {
                TytoLogger.e(
                    TytoModuleGeneral, "UIExtensions::openLinkInExternalApp. Failed to open $url in external app"
                )
            }
            return
        }
    }
    var intent = Intent(Intent.ACTION_VIEW).apply {
        data = Uri.parse(decodedUrl)
        if (extras != null) {
            putExtras(extras)
        }
        flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_NEW_TASK
    }
    // Finds which package would handle the view intent by default. This is compared with this
    // app's own package below.
    val resolveInfo = packageManager?.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
    val packageForTheIntent = resolveInfo?.activityInfo?.packageName
    val isDefaultBrowserIsTyto = packageForTheIntent == this.packageName

    //If the default browser of the device is TorbeVik, load URLs only in the browser of the device.
    val scheme = when {
        URLUtil.isHttpUrl(decodedUrl) -> "http"
        URLUtil.isHttpsUrl(decodedUrl) -> "https"
        else -> null
    }
    if (scheme != null) {
        if (isDefaultBrowserIsTyto) {
            //If the default browser is Tyto, launch the OS browser
            val browserIntent: Intent = Intent(Intent.ACTION_VIEW, Uri.parse("$scheme://"))
            val resolvedActivityFlags = PackageManager.MATCH_DEFAULT_ONLY
            val componentName = packageManager?.resolveActivity(browserIntent, resolvedActivityFlags)?.run {
                ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name)
            } ?: packageManager?.resolveActivity(browserIntent, PackageManager.MATCH_ALL)?.run {
                ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name)
            }
            if (componentName != null) {
                // Pins the intent to the resolved component, so this app doesn't open its own link
                // again.
                intent.component = componentName
            }
        }
    }

    //Try to start the intent. If failed - log an error
    if(!startIntent(intent, allowCrash)) {
        TytoLogger.e(TytoModuleGeneral, "UIExtensions::openLinkInExternalApp. Failed to open $url in external app")
    }
}

fun Context.startIntent(intent: Intent, allowCrash: Boolean): Boolean {
    // With `allowCrash`, exceptions from `startActivity` reach the caller. Otherwise any failure
    // returns false and the caller logs it.
    return if(allowCrash) {
        startActivity(intent)
        true
    } else {
        try {
            startActivity(intent)
            true
        } catch (e: Exception) {
            false
        }
    }
}

/**
 * Opens rating prompt for the application
 */
fun Activity.rateApplication() {
    // Opens the store's details page for this package. The launch itself is delayed below.
    val uri = Uri.parse("market://details?id=" + this.packageName)
    val goToMarket = Intent(Intent.ACTION_VIEW, uri)
    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent .FLAG_ACTIVITY_MULTIPLE_TASK)
    // Runs 1000 ms later on the main looper, whichever thread calls this.
    postDelay ({ try {
        this.startActivity(goToMarket)
    } catch (e: ActivityNotFoundException) {
        // Used only when no app handles the store URI. The web page is opened instead.
        this.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + this.packageName)))
    } }, 1000)

}

fun Activity.launchCallIntent(number: String){
    val dialIntent = Intent(Intent.ACTION_DIAL)
    dialIntent.data = Uri.parse("tel:$number")
    this.startActivity(dialIntent)
}

/**
 * Will load the image from [imageInfo] to the [ImageView].
 *
 * 1. If [ImageInfo.localImage] is specified & exist as drawable - will load it.
 * 2. Else if [ImageInfo.imageBase64] is specified and can be parsed - will load it.
 * 3. else will try load [ImageInfo.imageUrl] if exist.
 * else will set gone the container.
 *
 * if [ImageInfo.branded] is specified as true, will apply app branding on the image.
 */
@Suppress("NestedBlockDepth")
fun ImageView.loadImage(imageInfo: ImageInfo?, brand: Boolean = false) {
    // Clears any earlier tint first, so a reused view doesn't keep branding from a previous image.
    clearColorFilter()
    // Source order is local drawable name, then Base64 data, then URL. A null `imageInfo` or an
    // all-empty one hides the view.
    imageInfo?.let { info ->
        if (info.localImage.isNotEmpty()) {
            try {
                setImageDrawable(this.context?.getDrawableByResourceName(info.localImage))
                // The `brand` argument applies only when the info doesn't specify branding itself.
                // `branded == true` always brands.
                when {
                    brand && !imageInfo.brandedSpesified -> brandImage()
                    info.branded == true -> brandImage()
                }
                visible()
                return
            } catch (ex: Resources.NotFoundException) { }
        }
        if (info.imageBase64.isNotEmpty()) {
            // Flag 0 is `Base64.DEFAULT`. Data that is no Base64 or no image goes on to the URL.
            val bitmap: Bitmap? = info.imageBase64.decodeBase64Bitmap()
            if (bitmap != null) {
                setImageDrawable(BitmapDrawable(resources, bitmap))
                visible()
                return
            }
        }
        if (info.imageUrl.isNotEmpty()) {
            BrandingHelper.getInstance().applyBranding(this)
            TytoImageLoader.Clear().clear(this)
            TytoImageLoader.Builder(info.imageUrl).build().loadInto(this)
            this.visible()
            return
        }
    }
    this.gone()
}

/**
 * Apply image from [ImageInfo] to button.
 */
fun MaterialButton.applyButtonImage(imageInfo: ImageInfo?) {
    // A null `imageInfo`, or no usable image, clears the button icon.
    icon = imageInfo?.toButtonDrawable(context)
}

/** Null for data that is no Base64 or no image. */
private fun String.decodeBase64Bitmap(): Bitmap? = try {
    val binaryData: ByteArray = Base64.decode(this, Base64.DEFAULT)
    BitmapFactory.decodeByteArray(binaryData, 0, binaryData.size)
} catch (ex: IllegalArgumentException) { null }

private fun ImageInfo.toButtonDrawable(context: Context): Drawable? {
    var drawable : Drawable? = null

    if (this.localImage.isNotEmpty()) {
        var tempDrawable = context.getDrawableByResourceNameSafe(this.localImage)
        if (tempDrawable != null) {
            // Mutates before tinting so the tint doesn't spread to other users of the same
            // drawable resource.
            tempDrawable = tempDrawable.mutate()
            drawable = tempDrawable
            if(this.branded == true) {
                drawable.setTint(BrandingHelper.getInstance().getBrandingOrPrimaryColor())
            }
        }
    }

    // Base64 is used only when no local drawable was found. If neither source yields a drawable,
    // the button icon is cleared.
    if (drawable == null && this.imageBase64.isNotEmpty()) {
        val bitmap: Bitmap? = this.imageBase64.decodeBase64Bitmap()
        drawable = bitmap?.let { BitmapDrawable(context.resources, it) }
    }

    return drawable
}

/**
 * Make type face for all cases, uses [setTypeface(Typeface)]
 */
fun TextView.setTypeface(style: Int) = this.setTypeface(this.typeface, style)

/**
 * Disable copy paste from [View]
 */
fun TextView.disableCopyPaste() {
    isLongClickable = false

    setTextIsSelectable(false)

    // Returning false from `onCreateActionMode` stops the selection action mode from starting, so
    // no copy menu appears.
    customSelectionActionModeCallback = object : ActionMode.Callback {
        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem) = false

        override fun onCreateActionMode(mode: ActionMode?, menu: Menu) = false

        override fun onDestroyActionMode(mode: ActionMode?) {}

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu) = false
    }
}

/**
 * Rotate animation to be used with [View.startAnimation]
 */
fun View.rotate(degrees: Int) {
    val animate = RotateAnimation(
        0f,
        degrees.toFloat(),
        Animation.RELATIVE_TO_SELF,
        0.5f,
        Animation.RELATIVE_TO_SELF,
        0.5f
    )
    // Keeps the final rotation after the animation ends. Each call starts again from 0°, not from
    // the previous angle.
    animate.fillAfter = true
    startAnimation(animate)
}

fun Context.validatePasswordInternally(password: String): String {
    // Fails unless all three rules pass: mixed case, a digit, and at least 8 characters. An empty
    // result means the password is valid.
    return if (!InputFilters.CONTAIN_UPPERCASE_AND_LOWERCASE_REGEX.matches(password)
        || !InputFilters.CONTAIN_NUMBERS.matches(password)
        || !InputFilters.MIN_LENGTH_REGEX(8).matches(password)) {
        this.getTytoString(R.string.ERROR_PASSWORD_VALIDATION_FAILED)
    } else {
        ""
    }
}

/**
 * ivtv -> imageView text-view
 */
fun ivtvSetNeutral(imageView : ImageView, textView : TextView) {
    // Neutral state: a transparent icon with no tint, and the plain text as the content
    // description.
    val color = imageView.resources.getColor(R.color.gray_6)
    imageView.setImageResource(R.drawable.ic_transparent_24dp)
    imageView.imageTintList = null
    imageView.imageTintMode = null
    textView.setTextColor(color)
    textView.contentDescription = textView.text
}

/**
 * ivtv -> imageView text-view
 */
fun ivtvSetError(imageView : ImageView, textView : TextView) {
    val color = imageView.resources.getColor(R.color.tyto_magenta)
    imageView.setImageResource(R.drawable.ic_close_black_24dp)
    imageView.imageTintList = ColorStateList.valueOf(color)
    imageView.imageTintMode  = PorterDuff.Mode.SRC_IN
    textView.setTextColor(color)
    // Error and OK states read the text through a matcher description, so accessibility announces
    // the state as well.
    textView.contentDescription = getTytoString(R.string.NOT_EXIST_MATCHER_CONTENT_DESCRIPTION, textView.text)
}

/**
 * ivtv -> imageView text-view
 */
fun ivtvSetOk(imageView : ImageView, textView : TextView) {
    val color = imageView.resources.getColor(R.color.tyto_green)
    imageView.setImageResource(R.drawable.ic_check_black_24dp)
    imageView.imageTintList = ColorStateList.valueOf(color)
    imageView.imageTintMode = PorterDuff.Mode.SRC_IN
    textView.setTextColor(color)
    textView.contentDescription = getTytoString(R.string.EXIST_MATCHER_CONTENT_DESCRIPTION, textView.text)
}

@Suppress("LongMethod")
@Deprecated(
    message = "Deprecated due to unclean and non-testable code",
    replaceWith = ReplaceWith("Use DispatchUtilHandler::showProgress")
)
fun showProgress(dispatcher: IActionDispatcher){
    val displayer =  {
        dispatcher.dispatchUrl(
            DialogUrlBuilder(
                "tyto://general/progress"
            ) {
                message(R.string.WAIT_LOADING)
            }.prepare()
        )
    }

    // Runs only while an activity context is available. Otherwise the dialog request is dropped.
    TorbeVikApplication.instance.contextProvider.activityContext?.run {
        runOnUiThread {
            displayer.invoke()
        }
    }
}

@Deprecated(
    message = "Deprecated due to unclean and non-testable code",
    replaceWith = ReplaceWith("Use DispatchUtilHandler::hideProgress")
)
fun hideProgress(dispatcher: IActionDispatcher){
    hideDialog(dispatcher, "tyto://general/progress")
}

@Deprecated(
    message = "Deprecated due to unclean and non-testable code",
    replaceWith = ReplaceWith("Use DispatchUtilHandler::hideDialog")
)
fun hideDialog(dispatcher: IActionDispatcher, route: String){
    val hideProgressInvoker = {
        dispatcher.dispatchUrl(
            DialogUrlBuilder(
                "tyto://general/dismiss"
            ) {
                // Names the dialog to dismiss by its route, so `hideProgress` passes the same URL
                // that `showProgress` opened.
                parameter(
                    "dialog_url",
                    route
                )
            }.prepare()
        )
    }
    TorbeVikApplication.instance.contextProvider.activityContext?.run {
        runOnUiThread {
            hideProgressInvoker()
        }
    }

}

@Deprecated(
    message = "Deprecated due to unclean and non-testable code",
    replaceWith = ReplaceWith("Use DispatchUtilHandler::playTutorial")
)
fun playTutorial(dispatcher: IActionDispatcher, url: String){
    val playTutorialInvoker =  {
        dispatcher.dispatchUrl(
            RouteUrlBuilder("tyto://video_player")
                    {
                        parameter("video_url", url)
                    }.prepare()
        )
    }
    TorbeVikApplication.instance.contextProvider.activityContext?.run {
        runOnUiThread {
            playTutorialInvoker()
        }
    }
}

/**
 * Shows a [StatusView] at the top of the activity content for a few seconds, then removes it.
 */
fun Activity.showStatus(text: String, icon: Int){
    val statusView = StatusView(this).apply {
        setText(text)
        setIcon(icon)
    }

    val rootView = this.findViewById<ViewGroup>(android.R.id.content)
    val layoutParams = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.WRAP_CONTENT)
    layoutParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
    // Added into the activity's content FrameLayout, full width and pinned to the top.
    rootView.addView(statusView, layoutParams)

    // The view removes itself when the collapse ends, about 6 s later with the defaults of
    // `showForSeconds`.
    statusView.showForSeconds {
        rootView.removeView(statusView)
    }
}

fun focusFirstWithError(vararg textInputLayout: TextInputLayout) {
    // Only the first layout with an error, in argument order, gets focus.
    for (layout in textInputLayout) {
        if (layout.error != null) {
            layout.requestFocus()
            break
        }
    }
}

/**
 * Would be triggered even on error, and even on cancel animation.
 */
fun ViewPropertyAnimator.onAnimationEnd(callback: (Animator?) -> Unit) {
    // `setListener` replaces any listener already set on this view's property animator. Only the
    // most recent callback is kept.
    setListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(p0: Animator?) {}
        override fun onAnimationEnd(p0: Animator?) = callback(p0)
        override fun onAnimationCancel(p0: Animator?) {}
        override fun onAnimationStart(p0: Animator?) {}
    })
}

/**
 * Would be triggered only on happy flow, and not on cancel nor error.
 */
fun ValueAnimator.onAnimationEnd(callback: (Animator?) -> Unit) {
    addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(p0: Animator?) {}
        // Runs the callback once, then removes every listener on this animator, including ones
        // added elsewhere, so a later restart doesn't call it again.
        override fun onAnimationEnd(p0: Animator?) = callback(p0).also {
            removeAllListeners()
        }
        // Removing all listeners here means the end callback the framework sends after a cancel
        // reaches nobody, so the callback never runs on cancel.
        override fun onAnimationCancel(p0: Animator?) {
            removeAllListeners()
        }
        override fun onAnimationStart(p0: Animator?) {}
    })
}


/**
 * Animate alpha of the view.
 * @param value the target alpha
 * @param startVisibility option to change the visibility state before starting the animation.
 * @param endVisibility option to change the visibility state when the animation finishes.
 * if either [startVisibility] or [endVisibility] are not provided - visibility will be ignored.
 */
fun View.animateAlpha(value: Float, startVisibility: Int? = null, endVisibility: Int? = null) {
    animation?.cancel()

    // Visibility is changed before the fade starts, so a fade-in from GONE is visible.
    if (startVisibility != null) visibility = startVisibility

    animate().apply {
        interpolator = LinearInterpolator()
        duration = 500
        alpha(value)
        // Because this uses the ViewPropertyAnimator variant, `endVisibility` is applied on cancel
        // as well.
        onAnimationEnd {
            if (endVisibility != null) visibility = endVisibility
        }
    }.start()
}

/**
 * Fade in the view - animate alpha to 1.
 * @param startVisibility option to change the visibility state before starting the animation.
 * @param endVisibility option to change the visibility state when the animation finishes.
 * if either [startVisibility] or [endVisibility] are not provided - visibility will be ignored.
 * This options are provided by default - with null behavior when {@link #animateAlpha} is invoked directly.
 */
fun View.fadeIn(startVisibility: Int? = View.VISIBLE, endVisibility: Int? = View.VISIBLE) =
    animateAlpha(1f, startVisibility, endVisibility)

/**
 * Fade out the view - animate alpha to 0.
 * @param startVisibility option to change the visibility state before starting the animation.
 * @param endVisibility option to change the visibility state when the animation finishes.
 * if either [startVisibility] or [endVisibility] are not provided - visibility will be ignored.
 * This options are provided by default - with null behavior when {@link #animateAlpha} is invoked directly.
 */
fun View.fadeOut(startVisibility: Int? = View.VISIBLE, endVisibility: Int? = View.INVISIBLE) =
    animateAlpha(0f, startVisibility, endVisibility)

/**
 * Report analytics of pairing with the device
 */
fun reportPairDeviceAnalytics(state: DeviceConnectionState, action: String) {
    // The `when` is an expression over the enum, so adding a connection state won't compile until
    // it gets a mapping here.
    val actionName = when (state) {
        DeviceConnectionState.CONNECTED -> AnalyticsActionNames.PAIR_GREEN
        DeviceConnectionState.DISCONNECTED -> AnalyticsActionNames.PAIR_RED
        DeviceConnectionState.CONNECTING -> AnalyticsActionNames.PAIR_ORANGE
        DeviceConnectionState.INCOMPATIBLE -> AnalyticsActionNames.DEVICE_NOT_SUPPORTED
    }

    TorbeVikApplication.instance.analyticsReporter.trackInfo(
        AnalyticsCategoryNames.NAVIGATION_BAR_CATEGORY,
        actionName,
        action,
        AnalyticsScreenNames.MAIN
    )
}

fun View.animateColor(from: Int, to: Int) {
    ValueAnimator.ofObject(ArgbEvaluator(), from, to).apply {
        addUpdateListener {
            val value = it.animatedValue as Int
            setBackgroundColor(value)
        }
        duration = 500
        startDelay = 0
    }.start()
}

fun View.animateColorChange(to: Int, defaultFromColor: Int = Color.WHITE) {
    // A null or non-color background falls back to `defaultFromColor`.
    val from = background.let {
        if (it is ColorDrawable) it.color else defaultFromColor
    }
    animateColor(from, to)
}

fun Menu.updateDeviceState(state: DeviceConnectionState, isUpdate: Boolean, allowAnimation: Boolean) {
    // Does nothing if the menu has no device-state item or its action view has no indicator.
    findItem(R.id.device_state)?.actionView?.findViewById<DeviceConnectionIndicatorView>(R.id.device_indicator)?.apply {
        setDeviceConnectionState(state, isUpdate, allowAnimation)
    }
}

/**
 * Wire the device connection indicator of this menu to the device state and messages items.
 */
fun Menu.wireToDevice() {
    findItem(R.id.device_state)?.actionView?.findViewById<DeviceConnectionIndicatorView>(R.id.device_indicator)?.apply {
        wireToMenu(this@wireToDevice, setOf(R.id.device_state, R.id.messages))
    }
}

fun RecyclerView.isLastCellVisible(skipLastCell: Boolean = false): Boolean {
    val layoutManager = layoutManager
    if (layoutManager is LinearLayoutManager) {
        // Returns NO_POSITION (-1) when nothing is laid out.
        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
        adapter?.itemCount?.let {
            return when {
                // Example with 10 items: position 9 gives true. Position 8 gives true only with
                // `skipLastCell`. With 0 items, -1 ≥ -1 also gives true.
                lastVisiblePosition >= it - 1 -> true
                skipLastCell && lastVisiblePosition >= it - 2 -> true
                else -> false
            }
        }
    }
    return false
}

/**
 * Is [Color] transparent.
 */
val Int.isTransparent: Boolean
    get() = Color.alpha(this) == 0

/**
 * Direction comes from a translated string resource, not from the configuration, so it follows the
 * translation in use.
 */
fun Context.isLTR() = resources.getTytoString(R.string.layout_direction) == "ltr"

fun View.isLTR(): Boolean {
    // Inherited or locale-based directions defer to the string resource through the context, or
    // through the application if there is none.
    return when (this.layoutDirection) {
        View.LAYOUT_DIRECTION_LTR -> true
        View.LAYOUT_DIRECTION_INHERIT, View.LAYOUT_DIRECTION_LOCALE -> {
            (this.context ?: TorbeVikApplication.instance).isLTR()
        }
        else -> false
    }
}

fun Context.layoutDirection() = if (isLTR()) View.LAYOUT_DIRECTION_LTR else View.LAYOUT_DIRECTION_RTL

fun View.animateCollapseBy(yShift: Float, duration: Long = 300L) = animate().translationYBy(yShift).setDuration(duration).start()

fun View.animateCollapse(yShift: Float, duration: Long = 300L) = animate().translationY(yShift).setDuration(duration).start()

fun animateAlpha(views: List<View>, duration: Long, initialAlpha: Float, targetAlpha: Float) {
    // Sets the start alpha right away, so views don't show at their old alpha before the first
    // frame.
    views.forEach { view -> view.alpha = initialAlpha }

    ValueAnimator.ofFloat(initialAlpha, targetAlpha).apply {
        this.duration = duration
        addUpdateListener {
            views.forEach { view -> view.alpha = animatedValue as Float }
        }
        start()
    }
}

fun List<View>.visible() {
    forEach { view ->
        view.visible()
    }
}

fun List<View>.gone() {
    forEach { view ->
        view.gone()
    }
}

fun showViews(show: Boolean, views: List<View>, duration: Long) {
    val startAlpha = if (show) 0f else 1f
    // Show goes from alpha 0 to 1, and hide from 1 to 0.
    val endAlpha = if (show) 1f else 0f
    if (show) {
        views.visible()
    } else {
        // The views are hidden after `duration` through a separate post, not on animator end, so
        // both finish at about the same time.
        postDelay({
            views.gone()
        }, duration)
    }

    animateAlpha(views, duration, startAlpha, endAlpha)
}

fun CompoundButton.uncheck() {isChecked = false}

fun View.applySelectableBackground() {
    val outValue = TypedValue()
    context?.also {
        val theme = it.theme
        if (theme != null) {
            // The attribute resolves through the view's context theme. Without a theme, the
            // background is left unchanged.
            it.theme.resolveAttribute(R.attr.selectableItemBackgroundBorderless, outValue, true)
            setBackgroundResource(outValue.resourceId)
        }
    }
}

fun Context?.getWindowHeight(): Int {
    // Display.getMetrics is deprecated, but still in use
    @Suppress("DEPRECATION")
    val displayMetrics = DisplayMetrics().also {
        // On older APIs only an Activity provides a display. On newer ones a context with no
        // display of its own, such as the application, gives none. Any other context, or a null
        // one, leaves the metrics empty, and the height is 0.
        val display: Display? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                this?.display
            } catch (ex: UnsupportedOperationException) {
                null
            }
        } else {
            (this as? Activity)?.windowManager?.defaultDisplay
        }
        display?.getMetrics(it)
    }
    // `heightPixels` stays 0 when no display was found.
    return displayMetrics.heightPixels
}

fun Context?.getToolbarHeight(): Int {
    return try {
        TypedValue().also { typedValue ->
            this?.theme?.resolveAttribute(R.attr.actionBarSize, typedValue, true)
        }.let { typedValue ->
            var toolbarHeight: Int? = null
            val px = typedValue.data
            this?.resources?.displayMetrics?.also {
              toolbarHeight = TypedValue.complexToDimensionPixelSize(px, it)
            } ?: this?.let {
              toolbarHeight = dpToPx(it, 50)
            }

            // The `return` inside `let` exits the whole function, so this bounded value is the
            // result on the normal path. The theme height is clamped to 0..200 px. 50 is used only
            // when no height was resolved at all; it is then a raw value, not dp.
            return toolbarHeight?.coerceIn(0, 200) ?: 50
         }
    } catch (error: Exception) {
        (this?.let {
            // Used when resolving or converting the attribute throws: 50 dp in pixels, or 50 with
            // no context, then clamped to 0..200 px like the normal path.
            dpToPx(it, 50)
        } ?: 50).coerceIn(0, 200)
    }
}

@Suppress("TooGenericExceptionCaught")
fun Context.getBackIconDrawable(): Drawable? {
    val attributes = this.theme.obtainStyledAttributes(
        null,
        R.styleable.ActionBar,
        R.attr.actionBarStyle,
        0
    )
    try {
        val drawable =
            attributes.getDrawable(R.styleable.ActionBar_homeAsUpIndicator) ?: return null
        MyDrawableCompat.setColorFilter(drawable, ContextCompat.getColor(this, R.color.primary_tyto_black))
        return drawable
    } catch (ex: Exception) {
        TytoLogger.e(TytoModuleGeneral, "UIExtensions::getBackIconDrawable - error:" + ex.message)
    } finally {
        // Recycled on every path, including the early `return null` when the theme has no
        // indicator.
        attributes.recycle()
    }
    return null
}

fun Int.colorSetAlphaComponent(alpha: Float): Int {
    // The input is clamped to 0..1 and truncated. For example, 0.5f gives 255 × 0.5 = 127.5, then
    // 127.
    val alphaChannel = (255 * alpha.coerceIn(0f, 1f)).toInt().coerceIn(0, 255)
    return ColorUtils.setAlphaComponent(this, alphaChannel)
}
