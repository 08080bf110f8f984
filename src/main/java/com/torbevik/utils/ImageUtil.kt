package com.torbevik.utils

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide

/**
 * Image loading binder using Glide library
 */
@BindingAdapter(value = ["imageUrl"])
fun loadImage(imageView: ImageView, url: String?) {
    // Data binding calls this each time the bound imageUrl changes; Glide ties the request to the
    // view.
    Glide.with(imageView).load(url).into(imageView)
}
