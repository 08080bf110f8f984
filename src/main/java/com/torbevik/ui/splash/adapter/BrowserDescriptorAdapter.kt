/*
 * Shows a list of BrowserDescriptor items in a RecyclerView, each row with an icon and a label.
 * Lists given to this ListAdapter are diffed with DIFF_CALLBACK, and only rows that differ are
 * rebound. Each row comes from one item layout and is filled by the holder's bindTo.
 */
package com.torbevik.ui.splash.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.torbevik.R
import com.torbevik.utils.browser.BrowserDescriptor

class BrowserDescriptorAdapter : ListAdapter<BrowserDescriptor, BrowserDescriptorAdapter.BrowserDescriptorViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Both checks compare the same three fields: package name, version and custom-tab flag. A
         * change only in icon or label counts as no change, so the row is not rebound. A change in
         * any of the three fields counts as a different item, so it shows as a removal plus an
         * insertion rather than an update.
         */
        val DIFF_CALLBACK: DiffUtil.ItemCallback<BrowserDescriptor> = object : DiffUtil.ItemCallback<BrowserDescriptor>() {

            override fun areItemsTheSame(oldItem: BrowserDescriptor, newItem: BrowserDescriptor): Boolean {
                return oldItem.packageName == newItem.packageName
                        && oldItem.version == newItem.version
                        && oldItem.useCustomTab == newItem.useCustomTab
            }

            override fun areContentsTheSame(oldItem: BrowserDescriptor, newItem: BrowserDescriptor): Boolean {
                return oldItem.packageName == newItem.packageName
                        && oldItem.version == newItem.version
                        && oldItem.useCustomTab == newItem.useCustomTab
            }
        }
    }

    /**
     * Passing parent with attachToRoot false applies the parent's layout params but leaves adding
     * the view to RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrowserDescriptorViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.view_item_imageview_textview, parent, false)
        return BrowserDescriptorViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: BrowserDescriptorViewHolder, position: Int) {
        holder.bindTo(getItem(position))
    }

    class BrowserDescriptorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Both views are looked up with findViewById on every bind rather than cached in the
         * holder.
         */
        fun bindTo(browserDescriptor: BrowserDescriptor) {
            itemView.findViewById<ImageView>(R.id.iv_image).setImageDrawable(browserDescriptor.icon)
            itemView.findViewById<TextView>(R.id.tv_text).text = browserDescriptor.label
        }

    }
}
