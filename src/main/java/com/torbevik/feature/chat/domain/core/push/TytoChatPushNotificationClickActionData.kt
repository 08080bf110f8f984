/*
 * Carries the conversation a tapped chat notification should open and moves it through an Intent
 * or Bundle as a Parcelable. The manager builds it from push fields with the create function,
 * stores it under the shared extra key, and reads it back on click.
 */
package com.torbevik.feature.chat.domain.core.push

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

data class TytoChatPushNotificationClickActionData(
    val conversationId: String? = null,
    val conversationType: String? = null,
    val relevantForUserId: Int? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match createFromParcel exactly: id, then type, then a 0/1 flag, then
     * the user id only when the flag is 1.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(conversationId)
        parcel.writeString(conversationType)
        // A presence flag precedes the optional user id
        if (relevantForUserId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(relevantForUserId)
        }
    }

    companion object {
        /**
         * A null bundle, a missing extra and any exception while unparcelling all yield null.
         */
        fun getTytoChatPushNotificationClickActionData(extras: Bundle?) = runCatching {
            extras?.getParcelable<TytoChatPushNotificationClickActionData?>(
                TYTO_CHAT_PUSH_NOTIFICATION_CLICK_ACTION_DATA_EXTRA
            )
        }.getOrNull()

        fun createTytoChatPushNotificationClickActionData(
            conversationIdFromPush: String?,
            senderIdFromPush: String?,
            relevantForChatUserId: Int?,
        ): TytoChatPushNotificationClickActionData {
            // Example: "group_abc" splits to ["group", "abc"], giving id "abc" and type "group".
            // "x_user_y" has "user" second, so the id is the sender if present, else "x". A group
            // prefix wins, and any other shape gives a null id and type.
            val conversationIdArray = conversationIdFromPush?.split("_") ?: listOf()
            val shouldBeGroupConversation = conversationIdArray.getOrNull(0) == "group"
            val shouldBeUserToUserConversation = conversationIdArray.getOrNull(1) == "user"

            return TytoChatPushNotificationClickActionData(
                conversationId = when {
                    shouldBeGroupConversation -> conversationIdArray.getOrNull(1)
                    shouldBeUserToUserConversation -> senderIdFromPush ?: conversationIdArray.getOrNull(0)
                    else -> null
                },
                conversationType = when {
                    shouldBeGroupConversation -> "group"
                    shouldBeUserToUserConversation -> "user"
                    else -> null
                },
                relevantForUserId = relevantForChatUserId
            )
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<TytoChatPushNotificationClickActionData> {
            override fun createFromParcel(parcel: Parcel): TytoChatPushNotificationClickActionData =
                TytoChatPushNotificationClickActionData(
                    conversationId = parcel.readString(),
                    conversationType = parcel.readString(),
                    relevantForUserId = if (parcel.readInt() == 0) null else parcel.readInt()
                )

            override fun newArray(size: Int): Array<TytoChatPushNotificationClickActionData?> =
                arrayOfNulls(size)
        }
    }
}
