package com.beldetro.chatuikit.shared.models

import android.content.Context
import com.beldetro.chat.models.BaseMessage
import com.beldetro.chat.models.Group
import com.beldetro.chatuikit.shared.interfaces.Function3

/**
 * How the message list treats messages of one category and type, including the options it
 * offers on them.
 */
class BeldeTroMessageTemplate(
    val category: String,
    val type: String,
    var options: Function3<Context, BaseMessage?, Group?, List<BeldeTroMessageOption>?>,
)
