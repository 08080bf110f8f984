package com.torbevik.ui.base.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.annotation.LayoutRes

/**
 * ObjectArrayAdapter can be use as an adapter for any list of objects. and it will used stringLambda
 * for get string representation for object.
 */
class ObjectArrayAdapter<T>(
    context: Context,
    @LayoutRes private val resource: Int,
    objects: List<T>,
    private val stringLambda: (T) -> String
) : ArrayAdapter<T>(context, resource, objects) {

    private val inflater = LayoutInflater.from(context)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is reused as is. Only a new row is inflated, and attachToRoot is false so
        // the list adds it to the parent itself.
        val rowView = (convertView ?: inflater.inflate(resource, parent, false))
        (rowView as? TextView)?.apply {
            @Suppress("UNCHECKED_CAST")
            text = stringLambda(getItem(position) as T)
        }

        return rowView
    }

    /**
     * The dropdown shares the closed view's layout and text.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getView(position, convertView, parent)
    }
}
