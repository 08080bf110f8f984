/*
 * Back-stack checks and a toolbar refresh for fragments.
 */
package com.torbevik.ui.helper

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.torbevik.ui.base.FlowHolderActivity

fun FragmentManager.isBackStackEmpty(): Boolean {
    return this.backStackEntryCount == 0
}

/**
 * True only when the newest back-stack entry's name is this fragment's tag; a missing manager or
 * an empty stack gives false.
 */
fun Fragment.isOnTopOfBackStack(): Boolean {
    val fm = this.fragmentManager ?: return false
    val backStackEntryCount = fm.backStackEntryCount
    if (backStackEntryCount <= 0) {
        return false
    }
    val lastBackStackEntry = fm.getBackStackEntryAt(backStackEntryCount - 1)
    val fragmentByTag = fm.findFragmentByTag(lastBackStackEntry.name)
    return fragmentByTag == this
}

/**
 * Does nothing when the host is not a FlowHolderActivity; requireActivity throws if the fragment
 * is detached.
 */
fun Fragment.updateTytoToolbar() {
    (requireActivity() as? FlowHolderActivity<*,*>)?.updateToolbar()
}
