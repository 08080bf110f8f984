package com.beldetro.chatuikit.shared.models

/**
 * Settings of a message list that its templates may depend on.
 */
class AdditionParameter {
    var replyInThreadOptionVisibility: Int = android.view.View.VISIBLE
    var messageReactionOptionVisibility: Int = android.view.View.VISIBLE
}
