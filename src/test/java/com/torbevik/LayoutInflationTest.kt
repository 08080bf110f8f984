package com.torbevik

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import com.beldetro.chatuikit.databinding.BeldetroConversationsListItemsBinding
import com.torbevik.databinding.ActivityLoginBinding
import com.torbevik.databinding.CellAssociatePatientBinding
import com.torbevik.databinding.FragmentAcademyNewWelcomeBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** One layout of each kind, inflated through its binding class with the app's theme, laid out and shown. */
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
}
