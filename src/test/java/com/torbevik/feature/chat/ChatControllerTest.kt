package com.torbevik.feature.chat

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.EditText
import com.beldetro.chat.core.BeldeTro
import com.beldetro.chat.core.ConversationsRequest
import com.beldetro.chat.exceptions.BeldeTroException
import com.beldetro.chat.models.Conversation
import com.beldetro.chat.models.TextMessage
import com.beldetro.chat.models.User
import com.beldetro.chatuikit.messagecomposer.BeldeTroMessageComposer
import com.torbevik.LoopbackBackend
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.await
import com.torbevik.feature.chat.domain.core.TytoChatConnectorState
import com.torbevik.feature.chat.steps.TytoChatCreateStep
import com.torbevik.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.host.ShadowDeviceSecureSettings
import stubs.host.ShadowFirebaseApp
import stubs.host.ShadowTytoNativeLibBridge

/**
 * The care-team chat in the real app: the patient logs in, the app's chat controller (DomainModule.provideChatController)
 * connects with the credentials of the backend replacement's chat/tokens, a message goes out through the kit's composer
 * and the chat list lists it, all on the chat service stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTytoNativeLibBridge::class, ShadowDeviceSecureSettings::class, ShadowFirebaseApp::class])
class ChatControllerTest {

    private val app = RuntimeEnvironment.getApplication() as TorbeVikApplication
    private val chat = app.chatController

    @Test
    fun logsInSendsAndListsAMessage() {
        connectAs("ana.patient", "Blue-Harbor-58")
        // As TytoChatCreateStep opens a private chat with one user found by the search.
        val chatRepository = TytoChatCreateStep().also { TorbeVikApplication.appComponent.step().inject(it) }.chatRepository
        val doctor = chatRepository.searchChatUsers("Bergstrom").await().single()
        val uid = chatRepository.getChatUser(doctor.id).await().uid!!
        val user = chat.chatInteractor.getUser(uid).await().get()

        val sent = chat.onMessageSent.test()
        val composer = BeldeTroMessageComposer(ContextThemeWrapper(app, R.style.AppTheme)).apply { setUser(user) }
        composer.findViewById<EditText>(com.beldetro.chatuikit.R.id.beldetro_compose_box).setText("My inhaler is empty")
        (composer.findViewById<View>(com.beldetro.chatuikit.R.id.send_button_card).parent as View).performClick()
        assertEquals(listOf("My inhaler is empty"), sent.values().map { (it as TextMessage).text })

        // The chat list's request, as TytoChatListPresenter builds it.
        val conversations = fetch<List<Conversation>> {
            ConversationsRequest.ConversationsRequestBuilder().setSearchKeyword("").setLimit(20).build().fetchNext(it)
        }
        val withDoctor = conversations.single { (it.conversationWith as? User)?.uid == uid }
        assertEquals("My inhaler is empty", (withDoctor.lastMessage as TextMessage).text)
    }

    @Test
    fun theChatUserIsTheOneTheBackendIssuedTheTokenFor() {
        connectAs("ana.patient", "Blue-Harbor-58")
        assertEquals(chat.chatConnector.currentAuthInfo?.userId, BeldeTro.getLoggedInUser()?.uid)
    }

    private fun connectAs(userName: String, password: String) {
        var loggedIn = false
        app.loginManager.login(userName, password, null, false, false, { loggedIn = true }, { code, _, _, _ -> throw AssertionError(code) })
        assertTrue("not logged in", waitFor { loggedIn })
        chat.chatConnector.connect()
        assertTrue("chat not connected", waitFor { chat.chatConnector.state == TytoChatConnectorState.INITIALIZED })
    }

    private fun <T : Any> fetch(request: (BeldeTro.CallbackListener<T>) -> Unit): T {
        var result: T? = null
        request(object : BeldeTro.CallbackListener<T>() {
            override fun onSuccess(value: T) {
                result = value
            }

            override fun onError(e: BeldeTroException) = throw AssertionError(e.message)
        })
        return result!!
    }

    companion object {
        @ClassRule
        @JvmField
        val backend = LoopbackBackend()
    }
}
