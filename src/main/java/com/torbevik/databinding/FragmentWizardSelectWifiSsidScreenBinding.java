/*
 * Gives typed access to the views of fragment_wizard_select_wifi_ssid_screen: a root
 * ConstraintLayout plus nine children, including a RecyclerView, a ProgressBar, a reload button
 * and three text views. The inflate overloads build the view tree and hand its root to bind. bind
 * resolves each child by ID in turn and aborts with a NullPointerException naming the first ID it
 * cannot find. The root is exposed twice, through getRoot and through the public field root, and
 * both refer to the same object.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoButton;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentWizardSelectWifiSsidScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TytoButton btnReload;

  @NonNull
  public final ButtonHolder buttonHolder;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clNoNetworks;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Refers to the same object as rootView, because bind fills it from the root view itself rather
   * than from a child lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final TytoTextView tvNoNetworks;

  @NonNull
  public final TytoTextView tvTitle;

  @NonNull
  public final TytoTextView tvWarning;

  /**
   * Takes rootView and root as separate parameters even though bind passes the same view for both.
   */
  private FragmentWizardSelectWifiSsidScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull TytoButton btnReload, @NonNull ButtonHolder buttonHolder,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clNoNetworks,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout root,
      @NonNull RecyclerView rvItems, @NonNull TytoTextView tvNoNetworks,
      @NonNull TytoTextView tvTitle, @NonNull TytoTextView tvWarning) {
    this.rootView = rootView;
    this.btnReload = btnReload;
    this.buttonHolder = buttonHolder;
    this.clBottom = clBottom;
    this.clNoNetworks = clNoNetworks;
    this.progressBar = progressBar;
    this.root = root;
    this.rvItems = rvItems;
    this.tvNoNetworks = tvNoNetworks;
    this.tvTitle = tvTitle;
    this.tvWarning = tvWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWizardSelectWifiSsidScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWizardSelectWifiSsidScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root LayoutParams suited to that parent
    // without adding it; the addView below does the attaching only when asked.
    View root = inflater.inflate(R.layout.fragment_wizard_select_wifi_ssid_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWizardSelectWifiSsidScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so a break leaves it pointing at the failed ID. For
    // example, if cl_bottom is absent, the search stops there and later lookups such as rv_items
    // never run.
    missingId: {
      id = R.id.btn_reload;
      TytoButton btnReload = ViewBindings.findChildViewById(rootView, id);
      if (btnReload == null) {
        break missingId;
      }

      id = R.id.buttonHolder;
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_no_networks;
      ConstraintLayout clNoNetworks = ViewBindings.findChildViewById(rootView, id);
      if (clNoNetworks == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is not looked up, because findChildViewById searches only descendants and would
      // not match the root itself; it is taken by casting rootView instead. This step cannot break
      // out and leaves id unchanged.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.tv_no_networks;
      TytoTextView tvNoNetworks = ViewBindings.findChildViewById(rootView, id);
      if (tvNoNetworks == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_warning;
      TytoTextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      // The same view is passed both as rootView and as root; a root that is not a
      // ConstraintLayout has already failed at the earlier cast.
      return new FragmentWizardSelectWifiSsidScreenBinding((ConstraintLayout) rootView, btnReload,
          buttonHolder, clBottom, clNoNetworks, progressBar, root, rvItems, tvNoNetworks, tvTitle,
          tvWarning);
    }
    // Reached only by a break; the resolved resource name lets the message identify the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
