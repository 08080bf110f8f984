package com.torbevik

import android.app.Application
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.os.Looper
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.view.ContextThemeWrapper
import com.beldetro.chatuikit.databinding.BeldetroConversationsListItemsBinding
import com.google.android.material.button.MaterialButton
import com.torbevik.databinding.ActivityLoginBinding
import com.torbevik.databinding.CellAssociatePatientBinding
import com.torbevik.databinding.FragmentAcademyNewWelcomeBinding
import com.torbevik.domain.models.Branding
import com.torbevik.domain.models.ImageInfo
import com.torbevik.domain.models.parseColorString
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.applyButtonImage
import com.torbevik.ui.helper.getHighlightedText
import com.torbevik.ui.helper.getWindowHeight
import com.torbevik.ui.helper.loadImage
import com.torbevik.ui.helper.playNotificationSound
import com.torbevik.ui.widget.TytoUniversalVisual
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import stubs.host.ShadowDeviceSecureSettings
import stubs.host.ShadowFirebaseApp
import stubs.host.ShadowTytoNativeLibBridge
import java.time.Duration

/** One layout of each kind, inflated through its binding class with the app's theme, laid out and shown; and the app's ui helpers on plain input. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LayoutInflationTest {

    private val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
    private val parent = FrameLayout(inflater.context)

    private fun shown(root: View, vararg views: View) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        views.forEach { view -> assertTrue(generateSequence(view) { it.parent as? View }.last() === root) }
        assertEquals(1080, root.width)
        assertTrue(root.height > 0)
    }

    @Test
    fun activityLayout() {
        val binding = ActivityLoginBinding.inflate(inflater)
        shown(binding.root, binding.edtUserName, binding.edtPassword, binding.btnLogin)
    }

    @Test
    fun fragmentLayout() {
        val binding = FragmentAcademyNewWelcomeBinding.inflate(inflater, parent, false)
        shown(binding.root, binding.title, binding.subtitle, binding.buttonHolder)
    }

    @Test
    fun listCellLayout() {
        val binding = CellAssociatePatientBinding.inflate(inflater, parent, false)
        shown(binding.root, binding.tvPatientName, binding.tvAge, binding.ivAvatar)
    }

    @Test
    fun chatKitLayout() {
        val binding = BeldetroConversationsListItemsBinding.inflate(inflater, parent, false)
        shown(binding.root, binding.conversationsAvatar, binding.conversationsTitleView)
    }

    /** An image whose Base64 data is no image, with nothing else to show, leaves its view hidden. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun anImageThatIsNoPictureHidesItsView() {
        val view = ImageView(inflater.context)
        view.loadImage(ImageInfo.create(imageBase64 = "bm90IGEgcGljdHVyZQ=="))
        assertEquals(View.GONE, view.visibility)
    }

    /** A visual given image data that is no Base64 still shows, with an empty image. */
    @Test
    fun aVisualWithMalformedBase64ShowsAnEmptyImage() {
        val visual = TytoUniversalVisual(inflater.context)
        visual.setAsset(ImageInfo.create(imageBase64 = "not Base64!"), false, false)
        assertEquals(1, visual.childCount)
    }

    /** A button image whose Base64 data is no image, and no drawable of that name, leaves the button without an icon. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aButtonImageThatIsNoPictureClearsTheIcon() {
        val button = MaterialButton(inflater.context)
        button.applyButtonImage(ImageInfo.create(localImage = "no_such_drawable", imageBase64 = "bm90IGEgcGljdHVyZQ=="))
        assertNull(button.icon)
    }

    /** Asked from the application, which has no display, the window height is 0. */
    @Test
    fun theApplicationHasNoWindowHeight() {
        assertEquals(0, RuntimeEnvironment.getApplication().getWindowHeight())
    }

    /** A notification sound is released once it has played through, and at once when it cannot be played. */
    @Test
    fun aNotificationSoundIsReleasedAfterItPlaysOrFails() {
        val players = mutableListOf<ShadowMediaPlayer>()
        ShadowMediaPlayer.setCreateListener { _: MediaPlayer, shadow -> players += shadow }
        val context = RuntimeEnvironment.getApplication()
        playNotificationSound(context)
        val sound = DataSource.toDataSource(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        ShadowMediaPlayer.addMediaInfo(sound, ShadowMediaPlayer.MediaInfo(500, 0))
        playNotificationSound(context)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertEquals(listOf(ShadowMediaPlayer.State.END, ShadowMediaPlayer.State.STARTED), players.map { it.state })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(ShadowMediaPlayer.State.END, players[1].state)
    }

    /** With an opaque white brand, highlighted words keep the text's own color instead of turning white. */
    @Test
    @Config(application = TorbeVikApplication::class, shadows = [ShadowTytoNativeLibBridge::class, ShadowDeviceSecureSettings::class, ShadowFirebaseApp::class])
    fun anOpaqueWhiteBrandLeavesHighlightsInTheTextColor() {
        val store = BrandingHelper.getInstance().brandingDataStore
        val before = store.getBrandingInfo()
        store.setOrganizationBranding(Branding("", "FFFFFF".parseColorString(), before.backgroundColor, before.headerColor, ""))
        try {
            val text = getHighlightedText("Anna Berg", "berg") as Spanned
            assertNull(text.getSpans(0, text.length, TextAppearanceSpan::class.java).single().textColor)
        } finally {
            store.setOrganizationBranding(before)
        }
    }
}
