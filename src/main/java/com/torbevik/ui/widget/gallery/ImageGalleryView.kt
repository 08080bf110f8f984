/*
 * Shows a horizontal strip of image thumbnails above one large preview of the active image.
 * Setting items, removing one, or the callback registered for a cell all go through
 * loadImagePreview. That method records the active model, shows its date and loads the image, and
 * once loading ends, whether it worked or not, it shows the tag badge and delete button. The badge
 * can open an inline editor with suggestions; a chosen or typed tag is written into the active
 * model and reported to tagListener, and the matching thumbnail is rebound. Child views are looked
 * up by id on each use, so the layout inflated in init must contain them all. Every listener is
 * optional and is skipped when null.
 */
package com.torbevik.ui.widget.gallery

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.text.InputFilter
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.InputFilters
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.getTintedDrawable
import com.torbevik.ui.helper.hideKeyboard
import com.torbevik.ui.helper.isVisible
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.showKeyboard
import com.torbevik.ui.helper.visible
import com.torbevik.ui.widget.celladapter.select.SelectableCellAdapter
import com.torbevik.ui.widget.celladapter.select.mode.SingleSelectionManager
import com.torbevik.utils.imageloader.ImageModifier
import com.torbevik.utils.imageloader.TytoImageListener
import com.torbevik.utils.imageloader.TytoImageLoader

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class ImageGalleryView : FrameLayout {
    private val adapter = SelectableCellAdapter(SingleSelectionManager())
    var tagListener: TagListener? = null
    var editTagListener: EditTagListener? = null
    var imageStateListener: ImageGalleryListener? = null
    /**
     * The model whose image is in the preview. It is assigned only in loadImagePreview and read by
     * the delete click, updateTag and the thumbnail refresh.
     */
    private var activeModel: ImageGalleryCellModel? = null
    private var bodyPartAdapter: BodyPartAdapter? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context, attrs, defStyleAttr, defStyleRes
    ) {
        init()
    }

    /**
     * Each constructor calls this. It inflates the layout into this view and registers the cell
     * type, so the cell callback hands its model to loadImagePreview; a model of any other type
     * arrives as null and leaves the preview cleared.
     */
    private fun init() {
        inflate(context, R.layout.view_image_gallery, this)
        adapter.registerCell(
            ImageGalleryCellModel::class.java,
            ImageGalleryCell::class.java
        ) { model -> loadImagePreview(model as? ImageGalleryCellModel) }

        val llm = LinearLayoutManager(context)
        val rvImages = findViewById<RecyclerView>(R.id.rvImages)!!
        llm.orientation = RecyclerView.HORIZONTAL
        rvImages.layoutManager = llm
        rvImages.adapter = adapter

        initEditTag()
        initDeleteImage()
        BrandingHelper.getInstance().checkRecyclerViews(rvImages)
    }

    /**
     * The date uses the app's date-time pattern and translation locale. A null date hides the
     * label, so the date of the previously shown image does not linger.
     */
    private fun showDate(date: Date?) {
        if (date != null) {
            findViewById<View>(R.id.tvDate)!!.visible()
            val sdf = SimpleDateFormat(
                TorbeVikApplication.instance.settingsController.dateTimeFormat,
                TorbeVikApplication.instance.currentTranslationsLocale()
            )
            findViewById<TextView>(R.id.tvDate)!!.text = sdf.format(date)
        } else {
            findViewById<View>(R.id.tvDate)!!.gone()
        }
    }

    /**
     * The delete button appears only for models whose editTag is true; a null model hides it.
     */
    private fun showDeleteImage(model: ImageGalleryCellModel?) {
        if (model?.editTag == true) {
            findViewById<View>(R.id.deleteImage)!!.visible()
        } else {
            findViewById<View>(R.id.deleteImage)!!.gone()
        }
    }

    private fun initDeleteImage() {
        // A click does nothing unless there is both an active model and a listener; what deletion
        // means is left to the listener.
        findViewById<View>(R.id.deleteImage)!!.onClick {
            activeModel?.let {
                imageStateListener?.let {
                    it.onDelete(activeModel!!)
                }
            }
        }
    }

    /**
     * The item is removed by equality and the whole list is refreshed. If any items remain, the
     * first is selected and previewed. If the list is now empty, the listener is told, and the
     * tag, editor, preview and delete button are all hidden.
     */
    fun removeItemFromList(item: ImageGalleryCellModel) {
        adapter.clearSelections(false)
        adapter.items.remove(item)
        adapter.notifyDataSetChanged()
        if (adapter.items.isNotEmpty()) {
            adapter.setSingleSelectionAndRebind(0, true)
            loadImagePreview(adapter.items[0] as ImageGalleryCellModel)
        } else {
            imageStateListener?.onLastItemRemoved()
            // hide edit tag view
            hideEditTagView()
            hideTag()
            findViewById<View>(R.id.ivPreview)!!.gone()
            findViewById<View>(R.id.deleteImage)!!.gone()
        }
    }

    /**
     * The editing state is read only from whether the editor layout is visible.
     */
    fun isInTagEditing(): Boolean {
        return findViewById<View>(R.id.editTagLayout)!!.isVisible()
    }

    private fun initEditTag() {
        val autoCompleteTextView =
            findViewById<BodyPartAutoCompleteTextView>(R.id.edtTagName)!!
        autoCompleteTextView.threshold = 0
        bodyPartAdapter = BodyPartAdapter(context, R.layout.body_part_dropdown_item)
        autoCompleteTextView.setAdapter(bodyPartAdapter)
        // Typed input passes the emoji filter and is capped at 20 characters.
        autoCompleteTextView.filters = arrayOf<InputFilter>(InputFilters.EmojiInputFilter,
            InputFilter.LengthFilter(20))
        autoCompleteTextView.setOnItemClickListener { parent , _, position, _ ->
            val item = parent.getItemAtPosition(position) as BodyItem?
            if (item != null) {
                updateTag(item.value)
            }
        }
        // Pressing Done commits the typed text. Returning false leaves the editor action
        // unconsumed, so the default Done handling still runs.
        autoCompleteTextView.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                updateTag(autoCompleteTextView.text.toString())
            }
            false
        }
    }

    /**
     * The editor closes in every case. If the new tag equals the badge text, nothing else happens,
     * so picking "Knee" while the badge shows "Knee" sends no event. Otherwise the tag goes into
     * the active model, the listener hears of it only when the model has an id, and the badge and
     * thumbnail are refreshed.
     */
    fun updateTag(tag: String) {
        hideEditTagView()
        if (findViewById<TextView>(R.id.tvTagText)!!.text == tag)
            return
        activeModel?.tag = tag
        if (activeModel?.id != null) {
            tagListener?.onTagChanged(activeModel!!.id, tag)
        }
        updatePreviewTag(tag)
        updateThumbnailTagImage()
    }

    /**
     * An empty tag removes the dot behind the badge; any other tag gets a dot tinted with the
     * branding or primary color.
     */
    private fun updatePreviewTag(tag: String) {
        findViewById<TextView>(R.id.tvTagText)!!.text = tag
        if (tag.isEmpty()) {
            findViewById<ImageView>(R.id.tagImage)!!.background = null
        } else {
            val color = BrandingHelper.getInstance().getBrandingOrPrimaryColor()
            findViewById<ImageView>(R.id.tagImage)!!.background =
                context.getTintedDrawable(R.drawable.ic_dot_primary, color)
        }
        BrandingHelper.getInstance().applyBranding(findViewById<View>(R.id.tagImage)!!)
    }

    /**
     * Thumbnails are matched by the active model's id, so with a null id the first item whose id
     * is also null is rebound. When nothing matches, the index is -1 and nothing is rebound.
     */
    private fun updateThumbnailTagImage() {
        val index = adapter.items.indexOfFirst {
            (it as? ImageGalleryCellModel)?.id == activeModel?.id
        }
        if (index != -1) {
            adapter.notifyItemChanged(index)
        }
    }

    /**
     * The badge shows only when showTag is true and the model is either editable or has a
     * non-empty tag. For example, showTag true, editTag false and tag "" hides it.
     */
    private fun showTag(model: ImageGalleryCellModel?) {
        if (model?.showTag == true && (model.editTag || (model.tag?:"").isNotEmpty())) {
            configureTag(model)
        } else {
            hideTag()
        }
    }

    private fun configureTag(model: ImageGalleryCellModel?) {
        val tag = model?.tag ?: ""
        updatePreviewTag(tag)
        if (model?.editTag == true) {
            findViewById<View>(R.id.tagHolder)!!.onClick {
                showEditTagView()
            }
            findViewById<View>(R.id.editTagLayout)!!.onClick { hideEditTagView() }
        }
        findViewById<View>(R.id.tagHolder)!!.visible()
    }

    /**
     * The previous tag goes to the suggestion adapter and the field starts empty. With a non-empty
     * previous tag, the suggestions are filtered and the dropdown opens at once, before the editor
     * and keyboard appear.
     */
    private fun showEditTagView() {
        editTagListener?.onStateChanged(true)
        val edtTag = findViewById<BodyPartAutoCompleteTextView>(R.id.edtTagName)!!
        val tag = activeModel?.tag ?: ""
        bodyPartAdapter?.setPreviousTag(tag)
        edtTag.text.clear()
        edtTag.requestFocus()
        if (tag.isNotEmpty()) {
            edtTag.filterPreviousTag()
            edtTag.showDropDown()
        }
        findViewById<View>(R.id.editTagLayout)!!.visible()
        showKeyboard(edtTag)
    }

    fun hideEditTagView() {
        editTagListener?.onStateChanged(false)
        hideKeyboard()
        findViewById<View>(R.id.editTagLayout)!!.gone()
    }

    private fun hideTag() {
        findViewById<View>(R.id.tagHolder)!!.gone()
    }

    /**
     * With a ratio, the height is set to 0 so the constraint derives it from the width; Point(4,
     * 3) gives "H,4:3". Without one, the preview wraps its content and the ratio is cleared.
     * requestLayout makes the new parameters take effect.
     */
    fun setScaleMode(aspectRatio: Point?, scaleToFit: Boolean) {
        val ivPreview = findViewById<ImageView>(R.id.ivPreview)!!
        ivPreview.scaleType = if (scaleToFit) ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.CENTER_CROP
        val params = ivPreview.layoutParams as ConstraintLayout.LayoutParams
        if (aspectRatio != null) {
            params.height = 0
            params.dimensionRatio = "H," + aspectRatio.x + ":" + aspectRatio.y
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.dimensionRatio = ""
        }
        ivPreview.requestLayout()
    }

    /**
     * The items are replaced and the first is selected and previewed. An empty list leaves the
     * current preview, badge and delete button as they were.
     */
    fun setItems(items: List<ImageGalleryCellModel>) {
        adapter.clearSelections(false)
        adapter.setItems(items)
        if (items.isNotEmpty()) {
            adapter.setSingleSelectionAndRebind(0, true)
            loadImagePreview(items[0])
        }
    }

    /**
     * The target width comes from the activity window's display. If the context is not an
     * Activity, the metrics keep their default and the width stays 0.
     */
    private fun loadImagePreview(model: ImageGalleryCellModel?) {
        val metrics = DisplayMetrics()
        val wm = (context as? Activity)?.window?.windowManager
        wm?.defaultDisplay?.getMetrics(metrics)
        val width = metrics.widthPixels
        var uri = model?.url
        activeModel = model
        showDate(model?.date)
        val imageView = findViewById<ImageView>(R.id.ivPreview)!!

        // Clearing runs before every load. For a null or empty url no new load starts, so the tag
        // and delete button are not updated for that model.
        val clear = TytoImageLoader.Clear()
        clear.clear(imageView)
        if (uri?.isNotEmpty() == true) {
            try {
                val file = File(uri)
                if (file.exists()) {
                    uri = "file://$uri"
                }
            } catch (e: Exception) {
                // do nothing
            }
            val progress = findViewById<ProgressBar>(R.id.progress)!!
            progress.visibility = View.VISIBLE
            val builder = TytoImageLoader.Builder(uri)
                .addModifiers(ImageModifier.OnlyScaleDown, ImageModifier.CenterInside)
                .resize(width, 0)

            // Both callbacks hide the spinner and show the tag and delete button, so these
            // controls appear even when the image fails. An error is logged only when an exception
            // is supplied.
            val listener = TytoImageListener.Base({
                progress.visibility = View.GONE
                showTag(model)
                showDeleteImage(model)
            }, { e ->
                progress.visibility = View.GONE
                if (e != null)
                    TytoLogger.e(TytoModule.TytoModuleGeneral, "Failed to load image preview: ${e.message}")
                showTag(model)
                showDeleteImage(model)
            })
            builder.build().loadInto(imageView, listener)
        }
    }
}
