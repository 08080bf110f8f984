/*
 * Shows either a picture or the name's initials in an inflated layout. Each call chooses which of
 * the two views is visible.
 */
package com.beldetro.chatuikit.shared.views.avatar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.beldetro.chatuikit.databinding.BeldetroAvatarBinding
import com.bumptech.glide.Glide

/**
 * Picture of a user or group; shows the name's initials when there is no picture.
 */
class BeldeTroAvatar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding = BeldetroAvatarBinding.inflate(LayoutInflater.from(context), this, true)

    fun setAvatar(name: String?, avatarUrl: String?) {
        // Takes up to two initials from the first words. Runs of spaces leave blank parts, which
        // are dropped. For example, "ada  lovelace king" gives "AL", and a null or blank name
        // gives empty text.
        binding.tvAvatar.text = name.orEmpty()
            .split(' ')
            .filter { it.isNotBlank() }
            .take(2)
            .joinToString("") { it.first().uppercase() }
        val hasPicture = !avatarUrl.isNullOrBlank()
        binding.tvAvatar.visibility = if (hasPicture) View.GONE else View.VISIBLE
        binding.ivAvatar.visibility = if (hasPicture) View.VISIBLE else View.GONE
        if (hasPicture) {
            // The picture is loaded only when a non-blank URL is given. The initials are still set
            // but stay hidden.
            Glide.with(binding.ivAvatar).load(avatarUrl).into(binding.ivAvatar)
        }
    }
}
