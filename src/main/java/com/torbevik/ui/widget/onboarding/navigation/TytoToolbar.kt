/*
 * A Toolbar whose setTitle does nothing while isToolbarStrategySet is true. While it is false,
 * titles reach the normal Toolbar.
 */
package com.torbevik.ui.widget.onboarding.navigation

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.Toolbar

class TytoToolbar : Toolbar {

  /**
   * Starts false, so titles apply until a caller sets this flag.
   */
  var isToolbarStrategySet = false

  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

  override fun setTitle(title: CharSequence?) {
    if (!isToolbarStrategySet)
      super.setTitle(title)
  }

}
