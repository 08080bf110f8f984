package com.beldetro.chat.core

import com.beldetro.chat.exceptions.BeldeTroException
import com.beldetro.chat.models.GroupMember
import com.torbevik.feature.chat.domain.core.cometCallbackListenerToSingle
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule

import io.reactivex.Single

import kotlin.jvm.optionals.getOrNull

/**
 * Wraps [GroupMembersRequest] so each page from [fetchNext] is passed through
 * [processMembers] before it is delivered to the callback.
 */
internal class TytoBeldeTroGroupMembersRequest(
    builder: TytoBeldeTroGroupMembersRequestBuilder,
    private val processMembers: (List<GroupMember>) -> Single<List<GroupMember>>,
) : GroupMembersRequest(builder) {

    /**
     * Every page fetched by the SDK goes through processMembers first, and the callback gets
     * exactly one onSuccess or onError per call.
     */
    override fun fetchNext(callback: BeldeTro.CallbackListener<List<GroupMember>>) {
        cometCallbackListenerToSingle { innerCallback: BeldeTro.CallbackListener<List<GroupMember>> ->
            super.fetchNext(innerCallback)
        }
            .flatMap { optionalMembers ->
                val members: List<GroupMember> = optionalMembers.getOrNull() ?: emptyList()
                // An empty Optional from the SDK is passed on as an empty list, so processMembers
                // never receives null.
                processMembers(members)
            }
            .subscribe(
                { processedMembers ->
                    callback.onSuccess(processedMembers)
                },
                { throwable ->
                    TytoLogger.e(
                        TytoModule.TytoModuleChat,
                        "TytoBeldeTroGroupMembersRequest fetchNext error ${throwable?.message}",
                    )
                    // Errors that are not BeldeTroException, such as ones from processMembers,
                    // are wrapped so the callback always receives a BeldeTroException.
                    callback.onError(throwable as? BeldeTroException?:
                            BeldeTroException("TytoBeldeTroGroupMembersRequestError",
                                "TytoBeldeTroGroupMembersRequest error"))
                },
            )
    }
}
