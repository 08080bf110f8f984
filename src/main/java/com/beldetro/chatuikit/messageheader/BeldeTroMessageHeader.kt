/*
 * Fills the header from setUser or setGroup. Each clears the other target and rebuilds the
 * trailing view through updateTrailingView. The provider receives the context and whichever of
 * user and group is current, with the other passed as null.
 */
package com.beldetro.chatuikit.messageheader

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.beldetro.chat.models.Group
import com.beldetro.chat.models.User
import com.beldetro.chatuikit.databinding.BeldetroMessageHeaderBinding

/**
 * Header of a conversation: back button, avatar, name, the user's status, and a trailing view the
 * app supplies.
 */
class BeldeTroMessageHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding = BeldetroMessageHeaderBinding.inflate(LayoutInflater.from(context), this, true)
    private var user: User? = null
    private var group: Group? = null
    private var trailingView: ((Context, User?, Group?) -> View?)? = null

    fun setOnBackButtonPressed(listener: () -> Unit) {
        // Each call replaces the previous click listener on the back button.
        binding.ivMessageHeaderBack.setOnClickListener { listener() }
    }

    /** The view is made again whenever the user or group changes. */
    fun setTrailingView(provider: (Context, User?, Group?) -> View?) {
        trailingView = provider
        updateTrailingView()
    }

    fun setUser(user: User) {
        this.user = user
        this.group = null
        binding.tvMessageHeaderName.text = user.name
        binding.messageHeaderAvatarView.setAvatar(user.name, user.avatar)
        binding.tvMessageHeaderSubtitle.text = user.status
        // A null or blank status hides the subtitle instead of leaving empty space under the name.
        binding.tvMessageHeaderSubtitle.visibility = if (user.status.isNullOrBlank()) View.GONE else View.VISIBLE
        updateTrailingView()
    }

    fun setGroup(group: Group) {
        this.group = group
        this.user = null
        binding.tvMessageHeaderName.text = group.name
        binding.messageHeaderAvatarView.setAvatar(group.name, group.icon)
        // Groups show no subtitle, which also hides one left from an earlier user.
        binding.tvMessageHeaderSubtitle.visibility = View.GONE
        updateTrailingView()
    }

    private fun updateTrailingView() {
        // Old views are removed before the provider runs, so a null result leaves the slot empty
        // rather than keeping the previous view.
        binding.messageHeaderTailView.removeAllViews()
        trailingView?.invoke(context, user, group)?.let { binding.messageHeaderTailView.addView(it) }
    }
}
