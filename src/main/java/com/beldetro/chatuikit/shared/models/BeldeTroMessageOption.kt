package com.beldetro.chatuikit.shared.models

/**
 * An action offered on a message. Without onClick the message list runs the kit's own action for
 * the id.
 */
class BeldeTroMessageOption(
    val id: String,
    val title: String,
    val onClick: (() -> Unit)? = null,
)
