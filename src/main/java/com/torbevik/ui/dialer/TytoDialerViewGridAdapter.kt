/*
 * Supplies a fixed twelve-key phone keypad to a grid through BaseAdapter. Each position maps to
 * one TytoDialerButtonViewModel in keypad order. Each new button view gets a click listener once,
 * when it is inflated, and that listener forwards the button's model to onClickAction.
 */
package com.torbevik.ui.dialer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import com.torbevik.databinding.ItemViewTytoDialerButtonBinding
import com.torbevik.ui.helper.setVisibleAndGone

class TytoDialerViewGridAdapter(
  private val context: Context,
  private val onClickAction: (TytoDialerButtonViewModel) -> Unit,
) : BaseAdapter() {

  /**
   * Order is the reading order of a phone keypad: 1 to 9, then *, 0, #. Key 1 has an empty letter
   * label while * and # have null, and setModel decides how each case renders.
   */
  private val items = listOf(
    TytoDialerButtonViewModel("1", ""),
    TytoDialerButtonViewModel("2", "ABC"),
    TytoDialerButtonViewModel("3", "DEF"),
    TytoDialerButtonViewModel("4", "GHI"),
    TytoDialerButtonViewModel("5", "JKL"),
    TytoDialerButtonViewModel("6", "MNO"),
    TytoDialerButtonViewModel("7", "PQRS"),
    TytoDialerButtonViewModel("8", "TUV"),
    TytoDialerButtonViewModel("9", "WXYZ"),
    TytoDialerButtonViewModel("*", null),
    TytoDialerButtonViewModel("0", "+"),
    TytoDialerButtonViewModel("#", null),
  )

  override fun getCount(): Int {
    return items.size
  }

  override fun getItem(position: Int): Any? {
    return null
  }

  override fun getItemId(position: Int): Long {
    return 0
  }

  /**
   * A recycled convertView is reused as is. A view that is not a TytoDialerButtonView passes
   * through unbound. A position past the list gives a null model, which passes false to
   * setVisibleAndGone and leaves the old model in place.
   */
  override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
    val itemView = convertView ?: createView(parent)
    val tytoDialerButtonView = itemView as? TytoDialerButtonView
    val model = items.getOrNull(position)
    tytoDialerButtonView?.apply {
      setVisibleAndGone(model != null)
      model?.let { setModel(it) }
    }
    return itemView
  }

  /**
   * The listener is set only here, not on each bind, so recycled views keep it without stacking
   * duplicates.
   */
  private fun createView(parent: ViewGroup): TytoDialerButtonView {
    val binding = ItemViewTytoDialerButtonBinding.inflate(LayoutInflater.from(context), parent, false)
    binding.root.setListener { onClickAction(it) }
    return binding.root
  }
}
