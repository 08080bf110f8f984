/*
 * Lets flow steps show or hide the toolbar, set its title and back button, and handle its menu;
 * the listener may be null.
 */
package com.torbevik.flows.core.step.ui

import android.view.Menu
import android.view.MenuItem

interface TytoFlowUiToolbarContract{
    fun showOrHide(show : Boolean)
    fun setTitle(title: String)
    fun enableBackButton(enable: Boolean)
    fun setMenuItemClickListener(listener : ((MenuItem) -> Boolean)?)
    fun getMenu() : Menu
}
