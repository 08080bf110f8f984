/*
 * ListView/Spinner-style BaseAdapter that lists audio output devices. Each row shows an icon and a
 * localized title for the device type, and the device equal to AudioVideoFacade's current active
 * audio device gets a " ✓" suffix. Rows reuse views through a tag-held view holder. The device
 * list can be swapped with setNewModel, but only reads of the list see the change.
 */
package com.torbevik.web_rtc.chimeNativeSdk.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoFacade
import com.amazonaws.services.chime.sdk.meetings.device.MediaDevice
import com.torbevik.R
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.online_exam.getImageForDeviceType
import com.torbevik.ui.online_exam.getTitleForDeviceType
import com.torbevik.web_rtc.chimeNativeSdk.AudioDeviceManager

class DeviceAdapter constructor(
    val context: Context,
    private var devices: List<MediaDevice>,
    private val audioVideo: AudioVideoFacade,
    private val audioManager: AudioDeviceManager
) : BaseAdapter() {

    override fun getCount(): Int {
        return devices.size
    }

    /**
     * Indexes the list directly, so an out-of-range position throws instead of returning null.
     */
    override fun getItem(position: Int): Any? {
        return devices[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    @SuppressLint("SetTextI18n")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: DeviceAdapterViewHolder
        val view: View
        // A recycled row already holds its DeviceAdapterViewHolder in its tag, so the views are
        // not looked up again. New rows are inflated and tagged here.
        if (convertView != null) {
            view = convertView
            holder = view.tag as DeviceAdapterViewHolder
        } else {
            holder = DeviceAdapterViewHolder()

            view = LayoutInflater.from(context)
                .inflate(R.layout.view_item_simple_branded_icon_text_compact, parent, false)

            val txtView = view.findViewById<TextView>(R.id.tv_text)
            holder.txtName = txtView
            val imageView = view.findViewById<ImageView>(R.id.iv_icon)
            holder.imageView = imageView
            view.tag = holder
        }

        holder.txtName?.let { it ->
            val activeAudioDevice = audioVideo.getActiveAudioDevice()
            // The active device is fetched again for every row and compared by equality. For
            // example, if devices[1] equals the active device, row 1 reads its title + " ✓" and
            // the other rows show only their titles.
            it.text = context.getTytoString(getTitleForDeviceType(devices[position])) + (if (activeAudioDevice == devices[position]) " ✓" else "")
        }
        holder.imageView?.let { imageView -> imageView.setImageResource(getImageForDeviceType(devices[position])).also {
            // Branding is applied after each icon is set, so recycled rows are re-branded too.
            BrandingHelper.getInstance().applyBranding(imageView)
        }}

        return view
    }

    /**
     * Only replaces the list reference, so the caller must trigger a refresh, such as
     * notifyDataSetChanged, for rows already drawn to change.
     */
    fun setNewModel(currentMediaDevices: List<MediaDevice>) {
        devices = currentMediaDevices
    }

    private class DeviceAdapterViewHolder {
        var txtName: TextView? = null
        var imageView: ImageView? = null
    }
}
