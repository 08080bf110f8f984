package com.beldetro.chatuikit.shared.cometchatuikit

import android.content.Context
import com.beldetro.chat.core.AppSettings
import com.beldetro.chat.core.BeldeTro
import com.beldetro.chat.exceptions.BeldeTroException
import com.beldetro.chat.models.User

/**
 * Entry point of the kit: sets up the chat SDK, logs the user in and out, and passes the kit's
 * requests to open a chat on to the app.
 */
object BeldeTroUIKit {
    @Volatile
    private var settings: UIKitSettings? = null

    @Volatile
    private var onOpenChat: ((User) -> Unit)? = null

    fun init(context: Context, settings: UIKitSettings, callback: BeldeTro.CallbackListener<String>) {
        this.settings = settings
        val appSettings = AppSettings.AppSettingsBuilder().setRegion(settings.region)
        if (settings.subscribePresenceForAllUsers) appSettings.subscribePresenceForAllUsers()
        BeldeTro.init(context.applicationContext, settings.appId, appSettings.build(), callback)
    }

    fun getLoggedInUser(): User? = BeldeTro.getLoggedInUser()

    /** Opens the socket after login only when the settings ask for it. */
    fun loginWithAuthToken(authToken: String, callback: BeldeTro.CallbackListener<User>) {
        BeldeTro.login(authToken, object : BeldeTro.CallbackListener<User>() {
            override fun onSuccess(result: User?) {
                val user = result
                if (settings?.autoEstablishSocketConnection == true) {
                    BeldeTro.connect(object : BeldeTro.CallbackListener<String>() {
                        override fun onSuccess(result: String?) { callback.onSuccess(user) }
                        override fun onError(e: BeldeTroException) { callback.onError(e) }
                    })
                } else {
                    callback.onSuccess(user)
                }
            }

            override fun onError(e: BeldeTroException) {
                callback.onError(e)
            }
        })
    }

    fun logout(callback: BeldeTro.CallbackListener<String>) {
        BeldeTro.logout(callback)
    }

    fun setOnOpenChatListener(listener: (User) -> Unit) {
        onOpenChat = listener
    }

    /** Asks the app to open the logged-in user's conversation with user. */
    internal fun openChat(user: User) {
        onOpenChat?.invoke(user)
    }
}
