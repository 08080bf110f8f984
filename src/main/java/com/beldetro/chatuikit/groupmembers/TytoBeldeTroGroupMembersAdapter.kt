/*
 * Adapter that binds each row as the base adapter does, then hides the scope card on member rows.
 */
package com.beldetro.chatuikit.groupmembers

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.torbevik.ui.helper.gone

internal class TytoBeldeTroGroupMembersAdapter(context: Context) : GroupMembersAdapter(context) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        processViewHolder(holder)
    }

    /**
     * Holders of any other type are left exactly as the base adapter bound them.
     */
    private fun processViewHolder(viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder !is GroupMembersAdapter.MyViewHolder) {
            return
        }
        viewHolder.binding.scopeCard.gone()
    }
}
