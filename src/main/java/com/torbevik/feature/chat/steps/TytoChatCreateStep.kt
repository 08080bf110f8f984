/*
 * Creates or looks up a chat conversation from the users picked earlier in the flow and moves on
 * with its descriptor. On enter it reads chatSearchUsers and chatName through their FlowSerialize
 * keys. It builds a Single that resolves one user to a direct conversation, or creates a named
 * group for several users. It then shows progress while that Single runs. Success stores the
 * descriptor in the model and calls onNext, and failure shows the HTTP error and goes back.
 */
package com.torbevik.feature.chat.steps

import com.torbevik.data.api.model.getTytoHttpErrorData
import com.torbevik.feature.chat.data.TytoChatRepository
import com.torbevik.feature.chat.domain.TytoChatController
import com.torbevik.feature.chat.domain.TytoChatConversationDescriptor
import com.torbevik.feature.chat.domain.TytoChatSearchUser
import com.torbevik.feature.chat.domain.toConversationDescriptor
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.flows.core.step.base.showError
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler
import io.reactivex.Single
import javax.inject.Inject

class TytoChatCreateStep : DispatchStep() {

  @FlowSerialize(key = "KEY_CHAT_SEARCH_USERS", allowClear = false, serialize = false)
  var chatSearchUsers: List<TytoChatSearchUser>? = null

  @FlowSerialize(key = "KEY_CHAT_NAME", serialize = false)
  var chatName: String? = null

  @Inject
  lateinit var chatRepository: TytoChatRepository

  @Inject
  lateinit var chatController: TytoChatController

  @Inject
  lateinit var dispatchUtilHandler: DispatchUtilHandler

  override fun onEnter(flowDirection: FlowDirection) {
    super.onEnter(flowDirection)

    // takeIf turns an empty list into null, so both cases take the same discard path.
    val searchUsers = chatSearchUsers?.takeIf { it.isNotEmpty() }

    if (searchUsers == null) {
      TytoLogger.e(TytoModule.TytoModuleChat, "TytoChatCreateStep onEnter chatSearchUsers empty or null")
      onDiscard()
      return
    }

    val single: Single<TytoChatConversationDescriptor>?

    // If a single user was selected, open a direct conversation with that user.
    if (searchUsers.size == 1) {
      val searchUser = searchUsers.firstOrNull()

      // Looks up the repository chat user by id, then fetches the interactor user by its uid; an
      // empty result becomes an error that reaches the error callback.
      single = chatRepository.getChatUser(searchUser?.id ?: -1).flatMap { chatUser ->
        chatController.chatInteractor.getUser(chatUser.uid ?: "")
      }.map { user ->
        user.orElseThrow {
          Exception("Chat User is null")
        }.toConversationDescriptor()
      }
    } else if (!chatName.isNullOrBlank()) { // If multiple user selected and chat name exist
      // For example, three users and name "Team" give createChat("Team", [three ids]), then
      // getGroup with the returned groupId; an empty group becomes an error.
      single = chatRepository.createChat(chatName ?: "", searchUsers.map { it.id }).flatMap { chatGroup ->
        chatController.chatInteractor.getGroup(chatGroup.groupId ?: "")
      }.map { group ->
        group.orElseThrow {
          Exception("Chat Group is null")
        }.toConversationDescriptor()
      }
    } else {
      TytoLogger.e(TytoModule.TytoModuleChat, "TytoChatCreateStep onEnter chatName is null or blank but users size is: ${searchUsers.size}")
      single = null
    }

    // Reached only from the blank-name branch, which goes back rather than discarding.
    if (single == null) {
      TytoLogger.e(TytoModule.TytoModuleChat, "TytoChatCreateStep onEnter single is null")
      onBack()
      return
    }

    // Both subscribe callbacks hide this progress again.
    dispatchUtilHandler.showProgress()

    addDisposable(
      single.subscribe({ chatConversationDescriptor ->
        TytoLogger.i(TytoModule.TytoModuleChat, "TytoChatCreateStep onEnter single subscribe chat creation success")
        dispatchUtilHandler.hideProgress()
        // Stored before onNext so the following step can read the descriptor from the model.
        modelSafe?.addChatConversationDescriptor(chatConversationDescriptor)
        onNext()
      }, { error ->
        TytoLogger.e(TytoModule.TytoModuleChat, "TytoChatCreateStep onEnter single subscribe error:${error.message}")
        dispatchUtilHandler.hideProgress()
        showError(error.getTytoHttpErrorData()) {
          // onBack is handed to showError as its callback rather than called directly.
          onBack()
        }
      })
    )
  }
}
