/*
 * Gives typed access to the pre-pairing welcome layout, whose ConstraintLayout root holds a button
 * holder, a tab layout, a title and a ViewPager2. The inflate overloads create the views from the
 * layout resource and pass the root to bind. bind looks up the four children in a fixed order and
 * builds the binding only if all of them are present.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.torbevik.R;
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentPrePairingWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonHolder buttonHolder;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TytoTextView title;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentPrePairingWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonHolder buttonHolder, @NonNull TabLayout tabLayout,
      @NonNull TytoTextView title, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.tabLayout = tabLayout;
    this.title = title;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrePairingWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrePairingWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without being attached even when a parent is given. The parent only
    // supplies layout params, and the explicit addView below performs the attach.
    View root = inflater.inflate(R.layout.fragment_pre_pairing_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrePairingWelcomeBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is buttonHolder, tabLayout, title, viewPager. The first null ends the
    // block, so the later views are not searched.
    missingId: {
      id = R.id.buttonHolder;
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TytoTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The fields are final, so the returned binding keeps these exact view references for its
      // lifetime.
      return new FragmentPrePairingWelcomeBinding((ConstraintLayout) rootView, buttonHolder,
          tabLayout, title, viewPager);
    }
    // This is reached only through a break. The NullPointerException names the missing view's
    // resource rather than the field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
