/*
 * Builds a Material bottom-sheet dialog that opens expanded and, by default, not cancelable, sized
 * to a fraction of the window height minus the toolbar. onCreateDialog creates the dialog; its
 * onCreate sets the sheet height, registers a back callback and adds a global-layout listener that
 * shrinks the sheet while the keyboard is up and restores it afterwards. On API 30 and above, a
 * window-insets listener pads the sheet instead, and the shared wasKeyboardInsetApplied flag stops
 * the layout listener from resizing once insets arrive. Subclasses supply getRoot and can
 * intercept back and cancel through onDialogBackPressed and onDialogCancel.
 */
package com.torbevik.flows.core.presentation.bottom_sheet

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.graphics.Rect
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.ui.helper.Injector
import com.torbevik.ui.helper.getToolbarHeight
import com.torbevik.ui.helper.getWindowHeight
import kotlin.math.max

abstract class TytoBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * Injection runs during construction, and any exception from it is swallowed, so the fragment
     * is still built if injection fails.
     */
    init {
        val injector =
            Injector(TorbeVikApplication.appComponent.plus())
        try {
            if (injector.isInjectable(this)) {
                injector.inject(this)
            }
        } catch (_: Exception) {
        }
        isCancelable = false
    }

    /**
     * When true, setBottomSheetHeight never changes the sheet's layout height, so neither
     * full-height sizing nor keyboard shrinking applies.
     */
    var isWrapContent: Boolean = false

    /**
     * Read once in onCreateDialog, so changing it after the dialog exists does not affect that
     * dialog's behavior.
     */
    var isDraggable: Boolean = true

    /**
     * Used by setupFullHeight: for a 2000 px window, a 200 px toolbar and a ratio of 0.5, the
     * sheet gets (2000 - 200) * 0.5 = 900 px.
     */
    var screenHeightRatio: Double = 1.0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        // Shared by the layout listener and the insets listener; once the insets listener has run,
        // the layout listener only tracks keyboard state and no longer resizes.
        var wasKeyboardInsetApplied = false

        val dialog = object : BottomSheetDialog(
            context,
            R.style.TytoFlowBottomSheetDialogFragmentStyle
        ) {

            // Lets each keyboard show or hide transition resize the sheet once, instead of on
            // every layout pass.
            private var isKeyboardShowing = false

            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                isKeyboardShowing = false
                setupFullHeight(this)
                setupOnBackPressed()
                val layout = findViewById<FrameLayout>(R.id.design_bottom_sheet)
                val viewTreeObserver = getRoot().viewTreeObserver
                // Detects the keyboard from the visible display frame and resizes the sheet
                viewTreeObserver?.addOnGlobalLayoutListener {
                    val rect = Rect()
                    getRoot().getWindowVisibleDisplayFrame(rect)
                    val screenHeight = getWindowHeightWithoutToolbar()
                    // For example, with screenHeight 1800 and rect.bottom 1000, keypadHeight is
                    // 800, which exceeds the 15% threshold of 270, so the keyboard counts as
                    // shown.
                    val keypadHeight = screenHeight - rect.bottom

                    if (keypadHeight > screenHeight * 0.15) {
                        if (!isKeyboardShowing) {
                            if (!wasKeyboardInsetApplied) {
                                // Continuing the example with a 1800 px sheet and a 200 px
                                // toolbar, the height becomes 1800 - 800 - 200 = 800 px.
                                val keyboardHeight =
                                    (layout?.height ?: screenHeight) - keypadHeight - this.context.getToolbarHeight()
                                setBottomSheetHeight(this, keyboardHeight)
                            }
                            isKeyboardShowing = true
                        }
                    } else {
                        if (isKeyboardShowing) {
                            isKeyboardShowing = false
                            if (!wasKeyboardInsetApplied) {
                                setupFullHeight(this)
                            }
                        }
                    }
                }
            }

            // Routes cancellation through onDialogCancel so a subclass can act around super.cancel
            // or skip it.
            override fun cancel() = onDialogCancel {
                super.cancel()
            }

            private fun setupOnBackPressed() {
                val dialog = this
                onBackPressedDispatcher.addCallback(
                    owner = this,
                    onBackPressedCallback = object : OnBackPressedCallback(true) {
                        // Disables this callback for the duration of the nested dispatch, so the
                        // back press reaches the dialog's remaining handlers instead of
                        // re-entering here; it is then re-enabled for the next press.
                        override fun handleOnBackPressed() = onDialogBackPressed {
                            isEnabled = false
                            dialog.onBackPressedDispatcher.onBackPressed()
                            isEnabled = true
                        }
                    }
                )
            }
        }.apply {
            // skipCollapsed makes hiding skip the peek state, so the sheet goes from expanded
            // straight to hidden.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
            behavior.isDraggable = isDraggable
            behavior.peekHeight = context.getToolbarHeight()
            setCanceledOnTouchOutside(false)
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        // From API 30 the window draws edge to edge, and insets are handled by padding the sheet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            dialog.window?.setDecorFitsSystemWindows(false)
            dialog.setOnShowListener {
                val bottomSheet =
                    dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return@setOnShowListener
                ViewCompat.setOnApplyWindowInsetsListener(bottomSheet) { v, insets ->
                    val keyboardInset = insets.getInsets(WindowInsetsCompat.Type.ime())
                    val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                    wasKeyboardInsetApplied = true
                    // Takes the larger of the keyboard and system-bar insets on each edge, so
                    // content clears whichever is taller. Returning CONSUMED keeps child views
                    // from applying the same insets again.
                    val bottomInset = max(keyboardInset.bottom, systemBarInsets.bottom)
                    val topInset = max(keyboardInset.top, systemBarInsets.top)
                    v.setPadding(0, topInset, 0, bottomInset)
                    WindowInsetsCompat.CONSUMED
                }
            }
        }
        return dialog
    }

    open fun onDialogBackPressed(superCall: () -> Unit) = superCall()

    open fun onDialogCancel(superCall: () -> Unit) = superCall()

    /**
     * Uses dismissAllowingStateLoss so dismissing after state is saved does not throw, and any
     * other exception is swallowed.
     */
    override fun dismiss() {
        try {
            super.dismissAllowingStateLoss()
        } catch (e: Exception) {
        }
    }

    abstract fun getRoot(): View

    /**
     * Open so subclasses can choose a different full height; the keyboard listener calls it to
     * restore the sheet when the keyboard hides.
     */
    open fun setupFullHeight(bottomSheetDialog: BottomSheetDialog) {
        setBottomSheetHeight(
            bottomSheetDialog,
            (getWindowHeightWithoutToolbar() * screenHeightRatio).toInt()
        )
    }

    fun setBottomSheetHeight(bottomSheetDialog: BottomSheetDialog, height: Int) {
        bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let { layout ->
            var layoutParams = layout.layoutParams
            // Skips the write when the height is unchanged, which avoids a layout request on every
            // pass.
            if (layoutParams.height != height && !isWrapContent) {
                layoutParams = layoutParams?.apply { this.height = height }
                layout.layoutParams = layoutParams
            }
        }
    }

    override fun getTheme(): Int = R.style.TytoFlowBottomSheetDialogFragmentStyle

    /**
     * Base height for both setupFullHeight and the keyboard threshold: window height minus toolbar
     * height.
     */
    internal fun getWindowHeightWithoutToolbar(): Int {
        val toolbarHeight = context.getToolbarHeight()
        return context.getWindowHeight() - toolbarHeight
    }
}
