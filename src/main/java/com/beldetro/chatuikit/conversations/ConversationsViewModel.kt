/*
 * Fetches conversations with a request built fresh from requestBuilder on each refreshList, and
 * routes the outcome to the result or error handler supplied by the view.
 */
package com.beldetro.chatuikit.conversations

import com.beldetro.chat.core.BeldeTro
import com.beldetro.chat.core.ConversationsRequest
import com.beldetro.chat.exceptions.BeldeTroException
import com.beldetro.chat.models.Conversation

/**
 * Loads the first page of conversations with the current request builder and hands the result to
 * the view.
 */
class ConversationsViewModel internal constructor(
    private val resultHandler: (List<Conversation>) -> Unit,
    private val errorHandler: (BeldeTroException) -> Unit,
) {
    /**
     * Defaults to pages of 30. The view replaces it through setConversationsRequestBuilder.
     */
    internal var requestBuilder: ConversationsRequest.ConversationsRequestBuilder =
        ConversationsRequest.ConversationsRequestBuilder().setLimit(30)

    fun refreshList() {
        requestBuilder.build().fetchNext(object : BeldeTro.CallbackListener<List<Conversation>>() {
            override fun onSuccess(result: List<Conversation>?) {
                // A null result is passed on as an empty list, so the view shows its empty state
                // instead of failing.
                resultHandler(result.orEmpty())
            }

            override fun onError(e: BeldeTroException) {
                errorHandler(e)
            }
        })
    }
}
