/*
 * Shows the first attachment of a list from the presenter as a preview screen. It fills in a
 * title, an optional date, a comment and a formatted value, then picks one media area by MIME
 * type: image gallery, video player, PDF document viewer or audio player. Every other media area
 * is hidden. For audio, the attachment's JSON descriptor is parsed into timestamped position
 * items, and a body diagram (guided dots or unguided parts) is highlighted in step with playback
 * by a Handler loop that polls the audio player while the fragment is started. The lifecycle flags
 * isUIActive and isUINotPaused gate those loops, and the view binding is valid only between
 * onCreateView and onDestroyView. Gallery tagging, deletion and edit-state changes reach the
 * presenter through the listener interfaces this class implements.
 */
package com.torbevik.ui.exam.attachments

import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentPreviewAttachmentBinding
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.models.AttachmentEntry
import com.torbevik.domain.models.AttachmentScreenMode
import com.torbevik.domain.models.AttachmentUploadMimeType
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.device.AttachmentDescriptorItem
import com.torbevik.ui.device.GuidedDotEntry
import com.torbevik.ui.device.PositionQuality
import com.torbevik.ui.device.PositionQualityEnum
import com.torbevik.ui.device.UnGuidedPartEntry
import com.torbevik.ui.device.attachmentDescriptorItemsArrayFromJsonString
import com.torbevik.ui.exam.attachments.cell.AttachmentCell
import com.torbevik.ui.external_exam.base.ExternalExam
import com.torbevik.ui.helper.applyBranding
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.visible
import com.torbevik.ui.tyto_document_viewer.TytoDocumentViewerActivity
import com.torbevik.ui.wheezes.cells.InsightCell
import com.torbevik.ui.widget.CheckupBodyView.CheckupModel
import com.torbevik.ui.widget.CheckupUnGuidedBodyView.UGPartStatus
import com.torbevik.ui.widget.CheckupUnGuidedBodyView.UnGuidedBodyViewStatus
import com.torbevik.ui.widget.TimeTagView
import com.torbevik.ui.widget.TimeTagView.TimeTagModel
import com.torbevik.ui.widget.celladapter.CellAdapter
import com.torbevik.ui.widget.gallery.EditTagListener
import com.torbevik.ui.widget.gallery.ImageGalleryCellModel
import com.torbevik.ui.widget.gallery.ImageGalleryListener
import com.torbevik.ui.widget.gallery.TagListener
import com.torbevik.ui.widget.tyto_document_viewer.TytoDocumentViewer

import java.io.File
import java.text.SimpleDateFormat

/**
 * Subclasses supply the concrete presenter type P and the navigation result type R1; this base
 * calls the presenter for the attachment list, settings, mode, patient and body-map lookups.
 */
abstract class PreviewAttachmentFragmentBase<P : PreviewAttachmentPresenterBase<*, *>, R1> :
    NavigationStepFragment<P, R1>(), PreviewAttachmentPresenterBase.View, ImageGalleryListener,
    TagListener, EditTagListener {

    /**
     * Kept so onStateChanged can toggle the untag item; stays null until onCreateOptionsMenu runs.
     */
    private var toolbarMenu: Menu? = null
    /**
     * Set in onCreateView and cleared in onDestroyView, so binding throws outside that window; the
     * polling loops check isUIActive, which onStop clears earlier, before touching it.
     */
    private var _binding: FragmentPreviewAttachmentBinding? = null
    private val binding get() = _binding!!

    /**
     * Attachment whose audio was last set up. isDisplayUnGuidedAudio and isDisplayGuidedAudio read
     * its checkup type, so both return false until playAudio stores it.
     */
    private var lastAttachment: AttachmentEntry? = null
    private var lastTitle: String? = null

    /**
     * State for the unguided body view: the body resource, the sorted position items from the
     * descriptor, and one (part, status) pair per body part. updateUnGuidedPartStatuses rewrites
     * these pairs in place.
     */
    private var unguidedResource: String? = null
    private var unguidedPartPositions: List<AttachmentDescriptorItem>? = null
    private var unguidedPartPairs: ArrayList<Pair<UnGuidedPartEntry, UGPartStatus>>? = null
    /**
     * Guided counterpart of the unguided state: the dots from the presenter and one
     * PositionQuality per dot, rewritten in place by updateGuidedPartStatuses.
     */
    private var guidedResource: String? = null
    private var guidedPartPositions: List<AttachmentDescriptorItem>? = null
    private var guidedDots: List<GuidedDotEntry>? = null
    private var guidedPartPairs: ArrayList<PositionQuality>? = null
    /**
     * Whether the player was playing at the previous poll. This lets each loop do one last redraw
     * after playback stops and then stay idle until it plays again.
     */
    private var isLastUGAudioPlayerStatusPlaying: Boolean = false
    private var isLastGAudioPlayerStatusPlaying: Boolean = false
    /**
     * isUINotPaused follows onResume/onPause and isUIActive follows onStart/onStop; the polling
     * loops skip work while paused and end for good once stopped.
     */
    private var isUINotPaused: Boolean = false
    private var isUIActive: Boolean = false
    /**
     * Handler() with no argument binds to the looper of the thread creating the fragment, so
     * posted runnables run on that thread.
     */
    private val handler: Handler = Handler()
    /**
     * Holds at most the one entry that displayAttachments gives it, shown as an InsightCell.
     */
    private val adapter = CellAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        _binding = FragmentPreviewAttachmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are set before displayAttachments so media loaded there already rewinds at its
        // end.
        setExoViewsListeners()
        // A null or empty list closes the preview; the rest of the setup below still runs
        // afterwards.
        presenter.attachments()?.let {
            if (it.isNotEmpty()) {
                displayAttachments(it)
            } else {
                presenter.closePreview()
            }
        } ?: presenter.closePreview()

        showOrHideBackButton(true)
        setHasOptionsMenu(true)
        // The adapter is registered and attached to the RecyclerView here, after
        // displayAttachments may already have handed it an item.
        createAdapter()
    }

    private fun setExoViewsListeners() {
        // At the end of playback each player is paused and rewound, so its control icon switches
        // back and the next tap replays from the start.
        binding.exoPlayerView.setEndListener {
            binding.exoPlayerView.pause()
            binding.exoPlayerView.resetPlaybackPosition()
            binding.exoPlayerView.updateControlButtonIcon()
        }
        binding.exoPlayerAudioView.setEndListener {
            binding.exoPlayerAudioView.pause()
            binding.exoPlayerAudioView.resetPlaybackPosition()
            binding.exoPlayerAudioView.updateControlButtonIcon()
        }
        // Starting playback only refreshes the control icon.
        binding.exoPlayerView.setStartListener { binding.exoPlayerView.updateControlButtonIcon() }
        binding.exoPlayerAudioView.setStartListener { binding.exoPlayerAudioView.updateControlButtonIcon() }
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The untag item starts hidden; onStateChanged shows it only while the gallery is in
        // tag-editing mode.
        inflater.inflate(R.menu.untag, menu)
        toolbarMenu = menu
        toolbarMenu?.findItem(R.id.image_untag)?.isVisible = false
        toolbarMenu?.applyBranding()
        super.onCreateOptionsMenu(menu, inflater)
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.image_untag -> {
                // Untagging is expressed as an empty tag passed to the gallery.
                binding.imageGallery.updateTag("")
            }
            else -> {
                print("PreviewAttachmentFragment onOptionsItemSelected id not found")
            }
        }
        // The superclass result is returned for every item, including the untag item.
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // The player views receive the same lifecycle calls as the fragment.
        binding.exoPlayerView.onStart()
        binding.exoPlayerAudioView.onStart()
        // isUIActive must be true before a loop is scheduled, because each loop returns at its
        // first tick while it is false. On a restart, the loop matching the last attachment
        // resumes. The unguided check comes first because HEART and LUNGS also pass the guided
        // check.
        isUIActive = true
        if (isDisplayUnGuidedAudio()) {
            startUnGuidedAudioPlayerStateListening()
        } else if (isDisplayGuidedAudio()) {
            startGuidedAudioPlayerStateListening()
        }
    }

    override fun onResume() {
        super.onResume()
        binding.exoPlayerView.onResume()
        binding.exoPlayerAudioView.onResume()
        isUINotPaused = true
    }

    override fun onStop() {
        super.onStop()
        binding.exoPlayerView.onStop()
        binding.exoPlayerAudioView.onStop()
        // Clearing this ends both polling loops and stops getUnGuidedAudioDuration from
        // rescheduling.
        isUIActive = false
    }

    override fun onPause() {
        super.onPause()
        binding.exoPlayerView.onPause()
        binding.exoPlayerAudioView.onPause()
        isUINotPaused = false
    }

    /**
     * The header is filled from the first entry only, while the whole list goes to showMedia so
     * several images can form a gallery.
     */
    private fun displayAttachments(list: List<AttachmentEntry>) {
        val firstAttachment = list.first()

        val title = getTitle(firstAttachment)
        setToolbarTitle(title)
        // Stored so onStateChanged can restore it when tag editing ends; showGallery may replace
        // it with the gallery title.
        this@PreviewAttachmentFragmentBase.lastTitle = title

        if (firstAttachment.creationDate != null) {
            binding.tvDate.visible()
            // The pattern comes from the user's settings and the locale from the app's current
            // translations.
            val format = SimpleDateFormat(presenter.settingsController.dateTimeFormat,
                TorbeVikApplication.instance.currentTranslationsLocale())
            binding.tvDate.text = firstAttachment.creationDate?.let { format.format(it) }
        } else {
            binding.tvDate.gone()
        }
        if (firstAttachment.comment == null || firstAttachment.comment.isNullOrEmpty()) {
            binding.layoutComment.gone()
        } else {
            binding.layoutComment.visible()
            binding.tvCommentText.text = firstAttachment.comment
        }

        binding.tvValue.text = AttachmentCell.formatResult(firstAttachment,
                presenter.userPreferences, true, false)
        // HEART entries never show the value line, even when formatResult returns text.
        if (binding.tvValue.text.isEmpty() || firstAttachment.checkupType == "HEART") {
            binding.tvValue.gone()
        } else {
            binding.tvValue.visible()
        }
        // The insight list is only filled here; when the presenter declines, the RecyclerView's
        // visibility is left as the layout defines it.
        if (presenter.canShowLungsInsight(firstAttachment)) {
            binding.recyclerView.visible()
            adapter.setItems(listOf(firstAttachment))
        }
        showMedia(list)
    }

    private fun createAdapter() {
        adapter.apply {
            registerCell(AttachmentEntry::class.java, InsightCell::class.java)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter
    }

    /**
     * LUNGS titles depend on front/back from isFront; other types ask ExternalExam for a title
     * resource. Without a context the title is an empty string.
     */
    private fun getTitle(firstAttachment: AttachmentEntry): String {
        return if (firstAttachment.checkupType == "LUNGS") {
            context?.getTytoString(if (isFront(firstAttachment)) R.string.checkup_title_lungs_front else R.string.checkup_title_lungs_back) ?: ""
        } else {
            context?.getTytoString(ExternalExam.examTitleRes(
                firstAttachment.checkupType,
                firstAttachment)) ?: ""
        }
    }

    /**
     * Returning true consumes every back press: inside tag editing the first press only closes the
     * editor, and the next one closes the preview.
     */
    override fun onBackpressed(): Boolean {
        if (binding.imageGallery.isInTagEditing())
            binding.imageGallery.hideEditTagView()
        else
            presenter.closePreview()
        return true
    }

    /**
     * Re-anchors the date under the given view by changing its ConstraintLayout top constraint.
     * Reassigning layoutParams makes the view lay itself out again.
     */
    private fun setDateTopConstraintTo(topId: Int, textAlignment: Int) {
        (binding.tvDate.layoutParams as ConstraintLayout.LayoutParams).apply {
            topToBottom = topId
            binding.tvDate.layoutParams = this
        }
        binding.tvDate.textAlignment = textAlignment
    }

    /**
     * Only the first entry's type picks the branch. Each branch hides the views of the other
     * types. Images and documents also hide the date, while video and audio move it under their
     * player and align it to the end.
     */
    private fun showMedia(items: List<AttachmentEntry>) {
        val item = items.first()
        when (item.type) {
            is AttachmentUploadMimeType.Image -> {
                binding.exoPlayerView.gone()
                binding.clAudioPlayer.gone()
                binding.tytoDocumentViewer.gone()
                binding.tvDate.gone()
                showGallery(items)
            }
            is AttachmentUploadMimeType.Video -> {
                binding.imageGallery.gone()
                binding.clAudioPlayer.gone()
                binding.tytoDocumentViewer.gone()
                setDateTopConstraintTo(R.id.exoPlayerView, View.TEXT_ALIGNMENT_TEXT_END)
                showVideo(item)
            }
            is AttachmentUploadMimeType.Document -> {
                binding.exoPlayerView.gone()
                binding.imageGallery.gone()
                binding.clAudioPlayer.gone()
                binding.tvDate.gone()
                showDocument(item)
            }
            is AttachmentUploadMimeType.Audio -> {
                binding.exoPlayerView.gone()
                binding.imageGallery.gone()
                binding.tytoDocumentViewer.gone()
                setDateTopConstraintTo(R.id.cl_audioPlayer, View.TEXT_ALIGNMENT_TEXT_END)
                playAudio(items)
            }
            else -> {
                binding.exoPlayerView.gone()
                binding.imageGallery.gone()
                binding.clAudioPlayer.gone()
                binding.tvDate.gone()
                binding.tytoDocumentViewer.gone()
            }
        }
    }

    private fun showVideo(attachment: AttachmentEntry) {
        // A non-empty local path wins over the remote URL; when both are null the player is
        // hidden.
        val file = attachment.localPath.takeUnless { it.isNullOrEmpty() } ?: attachment.fileUrl
        file?.let {
            binding.exoPlayerView.setUrl(it)
            binding.exoPlayerView.visible()
        } ?: run { binding.exoPlayerView.gone() }
    }

    private fun showDocument(attachment: AttachmentEntry) {
        // The viewer is shown first. Without a local path the document goes through fetchDocument,
        // and the viewer is hidden again if the URL is null.
        binding.tytoDocumentViewer.visible()
        attachment.localPath.takeUnless { it.isNullOrEmpty() }?.let {
            showLocalDocument(it)
        } ?: fetchDocument(attachment.fileUrl)
    }

    /**
     * runOnUiThread lets this presenter-facing method be called from any thread; nothing happens
     * when the fragment has no activity. The inline viewer gets the document with true, and a tap
     * opens TytoDocumentViewerActivity with the same URL and false.
     */
    override fun showLocalDocument(url: String?) {
        this.activity?.runOnUiThread {
            url?.let { documentUrl ->
                val params = TytoDocumentViewer.TytoDocumentPdfViewer(documentUrl, true)
                binding.tytoDocumentViewer.setViewer(params)
                binding.tytoDocumentViewer.visible()
                binding.tytoDocumentViewer.setOnClickListener {
                    TytoDocumentViewer.TytoDocumentPdfViewer(documentUrl, true)
                    TytoDocumentViewerActivity.start(requireContext(),
                        TytoDocumentViewer.TytoDocumentPdfViewer(documentUrl, false))
                }
            } ?: run {
                binding.tytoDocumentViewer.gone()
            }
        }
    }

    /**
     * A null or empty URL bypasses the presenter and goes straight to showLocalDocument.
     */
    private fun fetchDocument(url: String?) {
        if (url.isNullOrEmpty()) showLocalDocument(url)
        else presenter.fetchDocument(url)
    }

    private fun showGallery(items: List<AttachmentEntry>) {
        val imageGalleryCellModelList: ArrayList<ImageGalleryCellModel> = arrayListOf()
        // Tagging is allowed only for SKIN, and editing only for SKIN shown in EXAM_IN_ACTIVE_EDIT
        // mode.
        val allowTagging = items.first().checkupType == "SKIN"
        val editImage = allowTagging && presenter.mode == AttachmentScreenMode.EXAM_IN_ACTIVE_EDIT

        for (item in items) {
            item.localPath.let { path ->
                val file = if (path.isNullOrEmpty() || !File(path).exists()) {
                    item.fileUrl
                } else {
                    path
                }
                if (!file.isNullOrEmpty()) {
                    imageGalleryCellModelList.add(
                        ImageGalleryCellModel(
                            item.id,
                            file,
                            item.bodyPartTag,
                            allowTagging,
                            editImage,
                            item.creationDate
                        )
                    )
                }
            }
        }

        if (imageGalleryCellModelList.isNotEmpty()) {
            // Listeners are attached only in edit mode, so the tag, delete and edit-state
            // callbacks below reach this fragment only then.
            if (editImage) {
                binding.imageGallery.tagListener = this@PreviewAttachmentFragmentBase
                binding.imageGallery.imageStateListener = this@PreviewAttachmentFragmentBase
                binding.imageGallery.editTagListener = this@PreviewAttachmentFragmentBase
            }
            // The gallery title replaces the exam title, including the copy in lastTitle that
            // editing restores.
            val title = context?.getTytoString(R.string.REVIEW_IMAGES)
            this@PreviewAttachmentFragmentBase.lastTitle = title
            setToolbarTitle(title ?: "")
            binding.imageGallery.setItems(imageGalleryCellModelList)

            // SKIN images get Point(4, 3) with false; all other types get no point and true.
            if (items.first().checkupType == "SKIN") {
                binding.imageGallery.setScaleMode(Point(4, 3), false)
            } else {
                binding.imageGallery.setScaleMode(null, true)
            }

            binding.imageGallery.visible()
        } else {
            binding.imageGallery.gone()
        }
    }

    override fun removeImageGalleryItem(model: ImageGalleryCellModel) {
        // Only the gallery view drops the cell here; the presenter is not called.
        binding.imageGallery.removeItemFromList(model)
    }

    override fun onTagChanged(id: String, tag: String) {
        // Callbacks with an empty id are ignored, so only cells with an id reach
        // presenter.updateTag.
        if (id.isNotEmpty()) {
            presenter.updateTag(id, tag)
        }
    }

    override fun onDelete(model: ImageGalleryCellModel) {
        // Deletion goes to the presenter for confirmation rather than removing the cell directly.
        presenter.confirmDeleteAttachment(model)
    }

    override fun onLastItemRemoved() {
        // An emptied gallery closes the preview.
        presenter.closePreview()
    }

    override fun onStateChanged(editMode: Boolean) {
        // Edit mode shows the untag item and a tag title; leaving it restores lastTitle.
        toolbarMenu?.findItem(R.id.image_untag)?.isVisible = editMode
        if (editMode) {
            setToolbarTitle(getTytoString(R.string.KEY_TAG))
        } else {
            setToolbarTitle(lastTitle ?: "")
        }
    }

    /**
     * Parses the first entry's descriptor JSON, keeps only items named "position" and sorts them
     * by timestampMs. A parse failure is logged and returns with the audio area visible but no
     * diagram and no URL set. An empty descriptor or no positions also return early, leaving
     * lastAttachment unset, so onStart restarts no loop.
     */
    private fun playAudio(items: List<AttachmentEntry>) {
        if (items.isNotEmpty()) {
            binding.clAudioPlayer.visible()
            val patient = presenter.patient()
            val model = items.first()
            if (model.descriptor.isEmpty()) return
            var parts: List<AttachmentDescriptorItem>? = null
            try {
                parts = attachmentDescriptorItemsArrayFromJsonString(model.descriptor)
                    .filter { it.name == "position" }
                    .sortedBy { it.timestampMs }
            } catch (e: Exception) {
                TytoLogger.d(TytoModule.TytoModuleExams, "PreviewAttachmentFragmentBase.kt:playAudio():attachmentDescriptorItemsArrayFromJsonString error: $e")
                return
            }
            parts?.let { positions ->
                if (positions.isNotEmpty()) {
                    // Front/back and the patient select which body resource the presenter returns.
                    val resource = presenter.getBodyResourceType(isFront(model), patient, null)
                    // Must be stored before isDisplayUnGuidedAudio, which reads it.
                    this@PreviewAttachmentFragmentBase.lastAttachment = model
                    if (isDisplayUnGuidedAudio()) {
                        processUnGuidedAudio(model, positions, resource)
                    } else {
                        processGuidedAudio(model, positions, resource)
                    }
                    // The same source choice as for video: a non-empty local path, otherwise the
                    // remote URL; the player is hidden when both are null.
                    val file = model.localPath.takeUnless { path -> path.isNullOrEmpty() } ?: model.fileUrl
                    file?.let { path ->
                        binding.exoPlayerAudioView.setUrl(path)
                        binding.exoPlayerAudioView.visible()
                    } ?: run { binding.exoPlayerAudioView.gone() }
                }
            }
        }
    }

    private fun isFront(model: AttachmentEntry): Boolean {
        // HEART, HEART_RATE and AUDIO always count as front; other types rely on checkupStep, so a
        // LUNGS entry with step BACK gives false.
        return model.checkupStep == "FRONT" || model.checkupType == "HEART" ||
                model.checkupType == "HEART_RATE" || model.checkupType == "AUDIO"
    }

    private fun isDisplayUnGuidedAudio(): Boolean {
        // True only for HEART or LUNGS when the presenter skips the guided flow; every other case
        // takes the guided path in playAudio.
        return presenter.skipGuidedFlow() &&
            (lastAttachment?.checkupType == "HEART" || lastAttachment?.checkupType == "LUNGS")
    }

    private fun processUnGuidedAudio(model: AttachmentEntry, parts: List<AttachmentDescriptorItem>,
                                     resource: String) {
        // hide the guided and display unguided. Save data.
        binding.viewCheckupBody.root.gone()
        binding.viewUnGuidedBodyView.visible()
        presenter.getBodyUGPartEntries(resource, model.checkupType).let {
            val partPairs: ArrayList<Pair<UnGuidedPartEntry, UGPartStatus>> = arrayListOf()
            it.forEach { entry -> partPairs.add(Pair(entry, UGPartStatus.REGULAR)) }
            this@PreviewAttachmentFragmentBase.unguidedResource = resource
            this@PreviewAttachmentFragmentBase.unguidedPartPositions = parts
            this@PreviewAttachmentFragmentBase.unguidedPartPairs = partPairs
            binding.viewUnGuidedBodyView.setData(UnGuidedBodyViewStatus(resource, partPairs), false)
            // draw bullets under seek bar
            drawSeekBarTimeTags()
        }
        startUnGuidedAudioPlayerStateListening()
    }

    private fun startUnGuidedAudioPlayerStateListening() {
        // Self-rescheduling runnable. Every REDRAW_DELAY_MS it redraws while playing, and once
        // more on the first tick after playback stops so the final position is drawn. It does
        // nothing while paused. Returning without re-posting ends the chain once isUIActive is
        // false.
        handler.postDelayed(object : Runnable {
            override fun run() {
                if (isUIActive) {
                    if (isUINotPaused) {
                        if (binding.exoPlayerAudioView.isPlaying()) {
                            updateUnGuidedPartStatuses()
                            isLastUGAudioPlayerStatusPlaying = true
                        } else {
                            if (isLastUGAudioPlayerStatusPlaying) {
                                updateUnGuidedPartStatuses()
                                isLastUGAudioPlayerStatusPlaying = false
                            }
                        }
                    }
                } else {
                    return
                }
                handler.postDelayed(this, REDRAW_DELAY_MS)
            }
        }, REDRAW_DELAY_MS)
    }

    /**
     * Each part resets to REGULAR. A part whose name matches an item with timestamp ≤ the current
     * position becomes ON if the next item starts later or there is none, DONE otherwise. A later
     * match overwrites an earlier one. Example: A@0, B@5000, A@9000 at 6000 ms: A@0 is followed by
     * 5000, so DONE, and A@9000 is not reached, so A stays DONE; B@5000 is followed by 9000 >
     * 6000, so ON.
     */
    private fun updateUnGuidedPartStatuses() {
        val resource = this.unguidedResource
        val positions = this.unguidedPartPositions
        val pairs = this.unguidedPartPairs

        if (resource == null || positions.isNullOrEmpty() ||
            pairs.isNullOrEmpty()) {
            return
        }
        // we have to update unguidedPartPairs according to unguidedPartPositions
        val currPosition = binding.exoPlayerAudioView.currentPosition()
        // No redraw happens when the player reports no position.
        currPosition?.let { pos ->
            for (ind1 in pairs.indices) {
                // 'rawkey'  is element of pair, for which status is calculated
                val rawkey = pairs[ind1].first
                pairs[ind1] = Pair(rawkey, UGPartStatus.REGULAR)
                for (ind2 in positions.indices) {
                    // 'name' is element of 'position' for which 'startAt' is searched.
                    val name = positions[ind2]
                    if (name.value == rawkey.name) {
                        if (name.timestampMs <= pos) {
                            if (ind2 + 1 < positions.size) {
                                if (positions[ind2 + 1].timestampMs > pos) {
                                    pairs[ind1] = Pair(rawkey, UGPartStatus.ON)
                                } else {
                                    pairs[ind1] = Pair(rawkey, UGPartStatus.DONE)
                                }
                            } else {
                                pairs[ind1] = Pair(rawkey, UGPartStatus.ON)
                            }
                        }
                    }
                }
            }
            binding.viewUnGuidedBodyView.setData(UnGuidedBodyViewStatus(resource, pairs), false)
        }
    }

    /**
     * Once the duration is known, builds one time tag at timestampMs for each position item that
     * maps to an image name, skipping items that map to null. view.post hands the tags to the
     * TimeTagView after its next layout pass.
     */
    private fun drawSeekBarTimeTags() {
        val resources: ArrayList<TimeTagModel> = arrayListOf()
        val positions = this.unguidedPartPositions
        val model = this.lastAttachment
        if ((positions != null) && (model != null)) {
            getUnGuidedAudioDuration { duration ->
                positions.forEach { pos ->
                    mapDotNameToTimeTagImageName(pos.value, model)?.let { item ->
                        resources.add(TimeTagModel(item, TIME_TAG_VIEW_VERTICAL_HEIGHT_PERCENT, pos.timestampMs))
                    }
                }
                val timeTagView = this.view?.findViewById<TimeTagView>(R.id.ttv_time_tags_view)
                timeTagView?.visible()
                this.view?.post {
                    timeTagView?.setData(resources, 20.0f, 20.0f, duration)
                }
            }
        }
    }

    /**
     * Retries every RETRY_DELAY_MS until the player reports a positive duration other than
     * TIME_UNSET, then calls onResult once. When isUIActive is false, retrying ends without
     * calling onResult.
     */
    private fun getUnGuidedAudioDuration(onResult: (duration: Long) -> Unit) {
        handler.postDelayed(object : Runnable {
            override fun run() {
                if (isUIActive) {
                    val duration = binding.exoPlayerAudioView.duration()
                    if (duration != null && duration != TIME_UNSET && duration > 0) {
                        onResult(duration)
                    } else {
                        handler.postDelayed(this, RETRY_DELAY_MS)
                    }
                }
            }
        }, RETRY_DELAY_MS)
    }

    /**
     * Lung names depend on front/back. For example, LEFT_2 gives exam_audio_lungs_rll on a front
     * LUNGS recording and exam_audio_lungs_lll on the back, and null for non-LUNGS types. Heart
     * names map the same way for any type.
     */
    private fun mapDotNameToTimeTagImageName(name: String, model: AttachmentEntry): String? {
        val isFront : Boolean = isFront(model)
        val isLungs : Boolean = (model.checkupType == "LUNGS")
        return when (name) {
            "LEFT_2" -> if (isLungs) { if (isFront) "exam_audio_lungs_rll" else "exam_audio_lungs_lll" } else null
            "RIGHT_1" -> if (isLungs) { if (isFront) "exam_audio_lungs_lul" else"exam_audio_lungs_rul" } else null
            "RIGHT_2" -> if (isLungs) { if (isFront) "exam_audio_lungs_lll" else "exam_audio_lungs_rll" } else null
            "LEFT_1" -> if (isLungs) { if (isFront) "exam_audio_lungs_rul" else "exam_audio_lungs_lul" } else null
            "RIGHT" -> "exam_audio_heart_mitral"
            "CENTER_BOTTOM" -> "exam_audio_heart_tricuspid"
            "LEFT" -> "exam_audio_heart_aortic"
            "CENTER_TOP" -> "exam_audio_heart_pulmonary"
            else -> null
        }
    }

    private fun isDisplayGuidedAudio(): Boolean {
        // True for AUDIO, LUNGS, HEART and HEART_RATE; onStart tests it only after the unguided
        // check.
        return lastAttachment?.checkupType == "AUDIO" || lastAttachment?.checkupType == "LUNGS" ||
                lastAttachment?.checkupType == "HEART" || lastAttachment?.checkupType == "HEART_RATE"
    }

    private fun processGuidedAudio(model: AttachmentEntry, parts: List<AttachmentDescriptorItem>,
                                   resource: String) {
        // Every dot starts at NONE and the state is stored for the poller. The diagram is drawn
        // with index -1, the same value updateGuidedPartStatuses passes when no dot is reached,
        // and then polling starts.
        if (parts.isEmpty()) {
            return
        }
        // show guided body, hide unguided
        binding.viewCheckupBody.root.visible()
        binding.viewUnGuidedBodyView.gone()
        presenter.getBodyMapDots(resource, model.checkupType).let { dots ->
            val partPairs: ArrayList<PositionQuality> = arrayListOf()
            dots.forEach { dot -> partPairs.add(PositionQuality(dot.name, PositionQualityEnum.NONE)) }

            this.guidedResource = resource
            this.guidedPartPositions = parts
            this.guidedDots = dots
            this.guidedPartPairs = partPairs
            val checkupModel = CheckupModel("".javaClass, -1, resource, dots)
            binding.viewCheckupBody.checkupBodyView.setData(checkupModel, null, partPairs, false)
        }
        startGuidedAudioPlayerStateListening()
    }

    private fun startGuidedAudioPlayerStateListening() {
        // Same scheduling as the unguided loop, with its own last-playing flag.
        handler.postDelayed(object : Runnable {
            override fun run() {
                if (isUIActive) {
                    if (isUINotPaused) {
                        if (binding.exoPlayerAudioView.isPlaying()) {
                            updateGuidedPartStatuses()
                            isLastGAudioPlayerStatusPlaying = true
                        } else {
                            if (isLastGAudioPlayerStatusPlaying) {
                                updateGuidedPartStatuses()
                                isLastGAudioPlayerStatusPlaying = false
                            }
                        }
                    }
                } else {
                    return
                }
                handler.postDelayed(this, REDRAW_DELAY_MS)
            }
        }, REDRAW_DELAY_MS)
    }

    /**
     * Each dot resets to NONE. The highlighted dot is the last one in dot order with a matching
     * item whose timestamp is ≤ the current position. A dot becomes HIGH when such an item is
     * followed by one that started strictly earlier than the position. Example: A@0, B@4000 at
     * 5000 ms: A is HIGH, and B is highlighted but stays NONE because no item follows it.
     */
    private fun updateGuidedPartStatuses() {
        val resource = this.guidedResource
        val positions = this.guidedPartPositions
        val dots = this.guidedDots
        val pairs = this.guidedPartPairs

        if (resource == null || positions.isNullOrEmpty() ||
            dots.isNullOrEmpty() || pairs == null || positions.isEmpty()) {
            return
        }
        // we have to update guidedPartPairs according to guidedPartPositions
        val currPosition = binding.exoPlayerAudioView.currentPosition()
        currPosition?.let {  pos ->
            var highlighted: String? = null
            var highlightedInd: Int = -1
            for (ind1 in pairs.indices) {
                // 'rawkey'  is element of pair, for which status is calculated
                val rawkey = pairs[ind1]
                pairs[ind1] = PositionQuality(rawkey.position, PositionQualityEnum.NONE)
                for (ind2 in positions.indices) {
                    // 'name' is element of 'position' for which 'startAt' is searched.
                    val name = positions[ind2]
                    if (name.value == rawkey.position) {
                        if (name.timestampMs <= pos) {
                            highlighted = rawkey.position
                            highlightedInd = ind1
                            if (ind2 + 1 < positions.size) {
                                if ((positions[ind2 + 1].timestampMs < pos)) {
                                    pairs[ind1] = PositionQuality(rawkey.position, PositionQualityEnum.HIGH)
                                }
                            }
                        }
                    }
                }
            }
            // highlightedInd indexes pairs, which were built in dots order, so it also indexes
            // dots.
            binding.viewCheckupBody.checkupBodyView.setData(CheckupModel("".javaClass, highlightedInd, resource, dots),
                highlighted, pairs, false)
        }
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = AnalyticsScreenNames.EXAM_PREVIEW

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing after super lets the view hierarchy be collected; any binding access after this
        // throws.
        _binding = null
    }

    override fun isSecureView(): Boolean = true

    companion object {
        /**
         * Both delays are 200 ms, so the diagram refreshes about five times a second and the
         * duration is retried at the same rate.
         */
        private const val REDRAW_DELAY_MS = 200L
        private const val RETRY_DELAY_MS = 200L
        /**
         * Height fraction given to every time tag on the seek bar.
         */
        private const val TIME_TAG_VIEW_VERTICAL_HEIGHT_PERCENT = 0.33f

        // player value reported while the duration is not known yet
        private const val TIME_UNSET = Long.MIN_VALUE + 1
    }
}
