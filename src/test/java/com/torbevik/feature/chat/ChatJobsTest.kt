package com.torbevik.feature.chat

import android.app.NotificationManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewConfiguration
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.beldetro.chat.core.AppSettings
import com.beldetro.chat.core.BeldeTro
import com.google.firebase.messaging.RemoteMessage
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.domain.InitHelper
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.feature.chat.domain.TytoChatSearchUser
import com.torbevik.feature.chat.ui.chat_select_users.TytoChatSearchUsersWithQuery
import com.torbevik.feature.chat.ui.chat_select_users.TytoChatSelectUsersPresenter
import com.torbevik.ui.llm_chat.LLMWebViewPresenter
import com.torbevik.UserOnScreens
import com.torbevik.clinician
import com.torbevik.feature.chat.domain.core.TytoChatConnectorState
import com.torbevik.firebase.MessagingService
import com.torbevik.flows.core.presentation.bottom_sheet.TytoFlowBottomSheetDialogFragment
import com.torbevik.ui.login.LoginActivity
import com.torbevik.ui.main.MainActivity
import com.torbevik.ui.splash.SplashScreenActivity
import com.torbevik.waitFor
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import stubs.host.ShadowDeviceSecureSettings
import stubs.host.ShadowFirebaseApp
import stubs.host.ShadowTytoNativeLibBridge
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The care-team chat in the real app, on the chat service stand-in, whose server side is the backend replacement that
 * hands out the chat tokens (chat/tokens).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTytoNativeLibBridge::class, ShadowDeviceSecureSettings::class, ShadowFirebaseApp::class])
class ChatJobsTest : UserOnScreens() {

    private val chat = app.chatController

    /**
     * F1: the clinician's station makes a group with the seed patient and its chat push is tapped; she logs in through the
     * login screen, and the conversation opens in a sheet over the main screen. Her two messages are listed in order, and
     * the reply that the clinician's station posts arrives. She replies to her first message in its thread, and sees her reply
     * on screen.
     */
    @Test
    fun theChatPushOpensTheConversationAfterLogIn() {
        val group = JSONObject(clinician("POST", "chat/groups", """{"groupName":"Care team","userIds":[1]}""")).getString("groupId")
        val push = Bundle().apply {
            putString("EVENT_CODE", "CHAT_NOTIFICATION"); putString("vendor", "BeldeTro"); putString("userId", "1")
            putString("NotificationDetails", """{"conversationId":"group_$group"}"""); putString("title", "Care team"); putString("text", "New message")
        }
        Robolectric.setupService(MessagingService::class.java).onMessageReceived(RemoteMessage(push))
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        assertTrue("no notification", waitFor { notifications.allNotifications.isNotEmpty() })
        val tap = shadowOf(notifications.allNotifications.single().contentIntent).savedIntent
        top = Robolectric.buildActivity(SplashScreenActivity::class.java, tap).setup().get()
        assertTrue("reached ${top.javaClass.simpleName}", waitUntil { top is LoginActivity })
        logIn(savingCredentials = false)
        val main = top as MainActivity

        fun sheet() = main.supportFragmentManager.fragments.filterIsInstance<TytoFlowBottomSheetDialogFragment>().single().dialog!!.window!!.decorView
        assertTrue("no conversation", waitFor { runCatching { sheet().findViewById<View>(com.beldetro.chatuikit.R.id.beldetro_compose_box).isShown }.getOrDefault(false) })
        for (text in listOf("My inhaler is empty", "And I cough at night")) {
            sheet().findViewById<EditText>(com.beldetro.chatuikit.R.id.beldetro_compose_box).setText(text)
            (sheet().findViewById<View>(com.beldetro.chatuikit.R.id.send_button_card).parent as View).performClick()
        }
        clinician("POST", "chat/groups/$group/messages", """{"text":"A new one is on its way"}""")
        val messages = listOf("My inhaler is empty", "And I cough at night", "A new one is on its way")
        assertTrue("reply not listed", waitFor { listed(sheet().findViewById(com.beldetro.chatuikit.R.id.rv_message_list)) == messages })

        // She replies in a thread by finger: a long press on her first message, "Reply in thread", her reply typed and sent.
        finger(sheet().findViewById<RecyclerView>(com.beldetro.chatuikit.R.id.rv_message_list).getChildAt(0), ViewConfiguration.getLongPressTimeout() + 100L)
        val options = ArrayList<View>().also { shadowOf(app).latestPopupWindow.contentView.rootView.findViewsWithText(it, "Reply in thread", View.FIND_VIEWS_WITH_TEXT) }
        finger(options.single())
        fun replies() = sheet().findViewById<android.widget.TextView>(com.beldetro.chatuikit.R.id.tv_replies)
        assertTrue("no thread", waitFor { replies()?.isShown == true })
        sheet().findViewById<EditText>(com.beldetro.chatuikit.R.id.beldetro_compose_box).setText("It ran out yesterday")
        finger(sheet().findViewById<View>(com.beldetro.chatuikit.R.id.send_button_card).parent as View)
        // The reply's bubble lies within the phone's screen, and the thread's count follows it.
        val reply = ArrayList<View>()
        assertTrue("reply not shown", waitFor { reply.clear(); sheet().findViewsWithText(reply, "It ran out yesterday", View.FIND_VIEWS_WITH_TEXT); reply.any { it.isShown } })
        val bubble = reply.single { it.isShown }
        val box = IntArray(2).also { bubble.getLocationOnScreen(it) }
        val screen = app.resources.displayMetrics
        assertTrue("reply at ${box.toList()} off the ${screen.widthPixels}x${screen.heightPixels} screen",
            box[0] >= 0 && box[1] >= 0 && box[0] + bubble.width <= screen.widthPixels && box[1] + bubble.height <= screen.heightPixels)
        assertEquals("1", replies().text.toString())
    }

    /** The rows of the conversation's message list, each as its adapter binds it. */
    private fun listed(list: RecyclerView): List<String> {
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return (0 until adapter.itemCount).flatMap { position ->
            val row = adapter.createViewHolder(list, adapter.getItemViewType(position))
            adapter.bindViewHolder(row, position)
            // The bubble's message text; the link preview's and the edited / translated labels' placeholders are left out.
            listOfNotNull(row.itemView.findViewById<android.widget.TextView>(com.beldetro.chatuikit.R.id.beldetro_text_bubble_text_view)?.text?.toString())
        }
    }

    @Test
    fun theChatUserIsTheOneTheBackendIssuedTheTokenFor() {
        connectAs("ana.patient", "Blue-Harbor-58")
        assertEquals(chat.chatConnector.currentAuthInfo?.userId, BeldeTro.getLoggedInUser()?.uid)
    }

    /** The chat service is set up to send her the presence of all users, as the chat's settings ask. */
    @Test
    fun theChatSubscribesToThePresenceOfAllUsers() {
        connectAs("ana.patient", "Blue-Harbor-58")
        assertEquals(AppSettings.SUBSCRIPTION_TYPE_ALL_USERS, ReflectionHelpers.getStaticField<String>(BeldeTro::class.java, "presenceSubscription"))
    }

    /** The people search hands its results to its screen on the main thread, those of a cleared field too. */
    @Test
    fun theUserSearchAnswersOnTheMainThread() {
        InitHelper.isInitialized = true
        val presenter = TytoChatSelectUsersPresenter().also { TorbeVikApplication.appComponent.plus().plus().inject(it) }
        val threads = CopyOnWriteArrayList<Thread>()
        presenter.takeView(object : TytoChatSelectUsersPresenter.View {
            override fun setSearchUsers(searchUsersWithQuery: TytoChatSearchUsersWithQuery, selectedUsers: List<TytoChatSearchUser>) { threads += Thread.currentThread() }
            override fun setSelectedUsers(selectedUsers: List<TytoChatSearchUser>) {}
            override fun getAnalyticsScreenName() = null
            override fun args() = Bundle()
        })
        presenter.setSearchQuery("")
        assertTrue(waitFor { threads.size == 2 })
        assertEquals(listOf(Looper.getMainLooper().thread), threads.distinct())
    }

    /** The AI chat's exit popup reports its Cancel button as a cancel. */
    @Test
    fun theAiChatExitPopupReportsItsCancel() {
        start()
        val clicks = CopyOnWriteArrayList<String>()
        val reporter = app.analyticsReporter
        app.analyticsReporter = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsEventsManager::class.java)) { _, method, args ->
            if (method.name == "analyticsDialogClick") clicks += (args[0] as IAnalyticsActionNames).value
            method.invoke(reporter, *args.orEmpty())
        } as AnalyticsEventsManager
        LLMWebViewPresenter().also { TorbeVikApplication.appComponent.plus().plus().inject(it) }.showRestartExitPopup()
        press(R.id.neutralButton)
        assertEquals(listOf(AnalyticsActionNames.CANCEL.value), clicks)
    }

    private fun connectAs(userName: String, password: String) {
        var loggedIn = false
        app.loginManager.login(userName, password, null, false, false, { loggedIn = true }, { code, _, _, _ -> throw AssertionError(code) })
        assertTrue("not logged in", waitFor { loggedIn })
        chat.chatConnector.connect()
        assertTrue("chat not connected", waitFor { chat.chatConnector.state == TytoChatConnectorState.INITIALIZED })
    }
}
