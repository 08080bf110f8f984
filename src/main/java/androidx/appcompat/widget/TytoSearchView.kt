/*
 * Extends AppCompat's SearchView, placed in its package so it can reach the view's close button,
 * search button and query field, to tint those icons with the branding color and let callers swap,
 * show, hide and re-tint the close button. Each constructor saves the close button's original
 * drawable first, so that showCloseButton can restore it after showSearchButton has replaced it.
 * The close button's tint follows the query text. The click handler that clears the query is
 * installed only when initCloseButton is called.
 */
package androidx.appcompat.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.visible

class TytoSearchView : SearchView {

    /**
     * Saved at construction, because showSearchButton later overwrites the close button's image
     * and this is the only copy left to restore.
     */
    private val closeDrawable: Drawable
    private val colorPrimary: Int
    private val colorPrimaryDisabled: Int

    constructor(context: Context) : super(context) {
        closeDrawable = mCloseButton.drawable
        val brandingHelper = BrandingHelper.getInstance()
        colorPrimary = brandingHelper.getTytoDarkColor()
        // Darker variant of the primary color, at factor 0.7, used while the query is empty.
        colorPrimaryDisabled = brandingHelper.getDarkerColorVersion(colorPrimary, .7f)
        brandingHelper.brandDrawable(closeDrawable, colorPrimary)
        brandingHelper.brandDrawable(mSearchButton.drawable, colorPrimary)
    }

    /**
     * Same setup as the one-argument constructor; this is the form used when the view is inflated
     * from XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        closeDrawable = mCloseButton.drawable
        val brandingHelper = BrandingHelper.getInstance()
        colorPrimary = brandingHelper.getTytoDarkColor()
        colorPrimaryDisabled = brandingHelper.getDarkerColorVersion(colorPrimary, .7f)
        brandingHelper.brandDrawable(closeDrawable, colorPrimary)
        brandingHelper.brandDrawable(mSearchButton.drawable, colorPrimary)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        closeDrawable = mCloseButton.drawable
        val brandingHelper = BrandingHelper.getInstance()
        colorPrimary = brandingHelper.getTytoDarkColor()
        colorPrimaryDisabled = brandingHelper.getDarkerColorVersion(colorPrimary, .7f)
        brandingHelper.brandDrawable(closeDrawable, colorPrimary)
        brandingHelper.brandDrawable(mSearchButton.drawable, colorPrimary)
    }

    fun showSearchButton() {
        // Reuses the search button's own Drawable instance as the close button's image, without
        // copying it.
        mCloseButton.setImageDrawable(mSearchButton.drawable)
    }

    fun showCloseButton() {
        mCloseButton.setImageDrawable(closeDrawable)
    }

    fun showOrHideCloseButton(isShow: Boolean) {
        if (isShow) mCloseButton.visible()
        else mCloseButton.gone()
    }

    fun updateCloseButtonTintAccordingToText(text: String) {
        // For example, "" gives the darker disabled shade, while "a" gives the primary color.
        if (text.isEmpty()) setCloseButtonTint(colorPrimaryDisabled)
        else setCloseButtonTint(colorPrimary)
    }

    fun setCloseButtonTint(color: Int) {
        BrandingHelper.getInstance().setTint(mCloseButton, color)
    }


    fun initCloseButton() {
        if (mCloseButton != null) {
            // Clicking the close button clears the query and keeps the keyboard open
            mCloseButton.onClick {
                // Clearing with an empty string, rather than collapsing the view, keeps the search
                // field in place for new input.
                mSearchSrcTextView.setText("")
                mSearchSrcTextView.requestFocus()
                mSearchSrcTextView.setImeVisibility(true)
            }
        }
    }

}
