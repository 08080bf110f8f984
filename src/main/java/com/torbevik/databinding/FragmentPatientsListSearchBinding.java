/*
 * Looks up every required view of the patient list and search layout once and keeps them as typed
 * fields, so callers need no findViewById calls of their own. A fragment calls inflate, or calls
 * bind on a view it already has. inflate builds the layout and passes its root to bind. bind
 * checks each id in a fixed order and only builds the binding once all of them are found. The
 * first missing view stops the checks and raises an exception naming that id. The included options
 * menu gets its own nested binding, reached through a field here.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.unidentified_exam.UnidentifiedExamsStateView;
import com.torbevik.ui.widget.TytoEditText;
import com.torbevik.ui.widget.TytoTextView;
import com.torbevik.ui.widget.clinician_pending_visits.ClinicianPendingVisitsView;

public final class FragmentPatientsListSearchBinding implements ViewBinding {
  /**
   * Root of the inflated layout, typed as CoordinatorLayout because bind casts the root to that
   * type. It is private, so callers reach it through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field is final and set only in the constructor. It keeps pointing at the view bind
   * found, even if the view tree is later changed.
   */
  @NonNull
  public final ConstraintLayout clAboveSearch;

  @NonNull
  public final ConstraintLayout clLocation;

  @NonNull
  public final ConstraintLayout clMainContent;

  @NonNull
  public final ConstraintLayout clPatientList;

  @NonNull
  public final ConstraintLayout clSearchLayoutWrapper;

  @NonNull
  public final View clSearchLayoutWrapperBottomBorder;

  @NonNull
  public final View clSearchLayoutWrapperTopBorder;

  @NonNull
  public final ConstraintLayout clSearchWidget;

  @NonNull
  public final TytoEditText etSwEdit;

  /**
   * Holds a nested binding rather than a View, so views inside the included menu are reached as
   * includePatientOptionsMenu plus that binding's own fields.
   */
  @NonNull
  public final ViewPatientOptionsMenuBinding includePatientOptionsMenu;

  @NonNull
  public final ImageView ivAddPatient;

  @NonNull
  public final ImageView ivSwClearIcon;

  @NonNull
  public final ImageView ivSwSearchIcon;

  @NonNull
  public final LinearLayout llAssistingClinicianDashboard;

  @NonNull
  public final FrameLayout llAssistingClinicianDashboardContainer;

  @NonNull
  public final Spinner locationSpinner;

  @NonNull
  public final ImageView logDebugFab;

  @NonNull
  public final RecyclerView patientRecyclerView;

  @NonNull
  public final TytoTextView tvChoosePatient;

  @NonNull
  public final TytoTextView tvClinicianName;

  @NonNull
  public final TytoTextView tvLastLogin;

  @NonNull
  public final TytoTextView tvSelectedLocation;

  @NonNull
  public final TytoTextView tvShowAllResults;

  @NonNull
  public final UnidentifiedExamsStateView unidentifiedExamsStatus;

  @NonNull
  public final ClinicianPendingVisitsView viewClinicianPendingVisits;

  @NonNull
  public final View viewSearchClickOverlay;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already passed its
   * null check. The arguments match by position, so they must stay in the same order as the call
   * in bind.
   */
  private FragmentPatientsListSearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout clAboveSearch, @NonNull ConstraintLayout clLocation,
      @NonNull ConstraintLayout clMainContent, @NonNull ConstraintLayout clPatientList,
      @NonNull ConstraintLayout clSearchLayoutWrapper,
      @NonNull View clSearchLayoutWrapperBottomBorder,
      @NonNull View clSearchLayoutWrapperTopBorder, @NonNull ConstraintLayout clSearchWidget,
      @NonNull TytoEditText etSwEdit, @NonNull ViewPatientOptionsMenuBinding includePatientOptionsMenu,
      @NonNull ImageView ivAddPatient, @NonNull ImageView ivSwClearIcon,
      @NonNull ImageView ivSwSearchIcon, @NonNull LinearLayout llAssistingClinicianDashboard,
      @NonNull FrameLayout llAssistingClinicianDashboardContainer, @NonNull Spinner locationSpinner,
      @NonNull ImageView logDebugFab, @NonNull RecyclerView patientRecyclerView,
      @NonNull TytoTextView tvChoosePatient, @NonNull TytoTextView tvClinicianName,
      @NonNull TytoTextView tvLastLogin, @NonNull TytoTextView tvSelectedLocation,
      @NonNull TytoTextView tvShowAllResults, @NonNull UnidentifiedExamsStateView unidentifiedExamsStatus,
      @NonNull ClinicianPendingVisitsView viewClinicianPendingVisits,
      @NonNull View viewSearchClickOverlay) {
    this.rootView = rootView;
    this.clAboveSearch = clAboveSearch;
    this.clLocation = clLocation;
    this.clMainContent = clMainContent;
    this.clPatientList = clPatientList;
    this.clSearchLayoutWrapper = clSearchLayoutWrapper;
    this.clSearchLayoutWrapperBottomBorder = clSearchLayoutWrapperBottomBorder;
    this.clSearchLayoutWrapperTopBorder = clSearchLayoutWrapperTopBorder;
    this.clSearchWidget = clSearchWidget;
    this.etSwEdit = etSwEdit;
    this.includePatientOptionsMenu = includePatientOptionsMenu;
    this.ivAddPatient = ivAddPatient;
    this.ivSwClearIcon = ivSwClearIcon;
    this.ivSwSearchIcon = ivSwSearchIcon;
    this.llAssistingClinicianDashboard = llAssistingClinicianDashboard;
    this.llAssistingClinicianDashboardContainer = llAssistingClinicianDashboardContainer;
    this.locationSpinner = locationSpinner;
    this.logDebugFab = logDebugFab;
    this.patientRecyclerView = patientRecyclerView;
    this.tvChoosePatient = tvChoosePatient;
    this.tvClinicianName = tvClinicianName;
    this.tvLastLogin = tvLastLogin;
    this.tvSelectedLocation = tvSelectedLocation;
    this.tvShowAllResults = tvShowAllResults;
    this.unidentifiedExamsStatus = unidentifiedExamsStatus;
    this.viewClinicianPendingVisits = viewClinicianPendingVisits;
    this.viewSearchClickOverlay = viewSearchClickOverlay;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same view that was passed to bind, so callers can hand it back as the fragment's
    // content view.
    return rootView;
  }

  @NonNull
  public static FragmentPatientsListSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container from which to build layout params. The
    // root's own layout_ attributes are therefore not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPatientsListSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params for the root without
    // attaching it yet. The attach is done by hand below so that bind always receives the layout
    // root.
    View root = inflater.inflate(R.layout.fragment_patients_list_search, parent, false);
    // A true attachToParent needs a non-null parent, since addView is then called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view still throws even though the root may already
    // sit in the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPatientsListSearchBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    // A labelled block, used so that any failed lookup can jump straight to the error code after
    // it with a single break.
    missingId: {
      // id is set before each lookup, so at any break it still holds the id that was not found;
      // reordering these lines would not change which view is reported.
      id = R.id.cl_above_search;
      // findChildViewById searches the root's children and returns null rather than throwing when
      // nothing matches. That null is what each check tests.
      ConstraintLayout clAboveSearch = ViewBindings.findChildViewById(rootView, id);
      if (clAboveSearch == null) {
        break missingId;
      }
      id = R.id.clLocation;
      ConstraintLayout clLocation = ViewBindings.findChildViewById(rootView, id);
      if (clLocation == null) {
        break missingId;
      }
      id = R.id.cl_main_content;
      ConstraintLayout clMainContent = ViewBindings.findChildViewById(rootView, id);
      if (clMainContent == null) {
        break missingId;
      }
      id = R.id.cl_patient_list;
      ConstraintLayout clPatientList = ViewBindings.findChildViewById(rootView, id);
      if (clPatientList == null) {
        break missingId;
      }
      id = R.id.cl_search_layout_wrapper;
      ConstraintLayout clSearchLayoutWrapper = ViewBindings.findChildViewById(rootView, id);
      if (clSearchLayoutWrapper == null) {
        break missingId;
      }
      id = R.id.cl_search_layout_wrapper_bottom_border;
      View clSearchLayoutWrapperBottomBorder = ViewBindings.findChildViewById(rootView, id);
      if (clSearchLayoutWrapperBottomBorder == null) {
        break missingId;
      }
      id = R.id.cl_search_layout_wrapper_top_border;
      View clSearchLayoutWrapperTopBorder = ViewBindings.findChildViewById(rootView, id);
      if (clSearchLayoutWrapperTopBorder == null) {
        break missingId;
      }
      id = R.id.cl_search_widget;
      ConstraintLayout clSearchWidget = ViewBindings.findChildViewById(rootView, id);
      if (clSearchWidget == null) {
        break missingId;
      }
      id = R.id.et_sw_edit;
      TytoEditText etSwEdit = ViewBindings.findChildViewById(rootView, id);
      if (etSwEdit == null) {
        break missingId;
      }
      id = R.id.include_patient_options_menu;
      View includePatientOptionsMenu = ViewBindings.findChildViewById(rootView, id);
      if (includePatientOptionsMenu == null) {
        break missingId;
      }
      // The nested bind runs only after the include root is found; any views it requires are
      // checked there, not in this method.
      ViewPatientOptionsMenuBinding binding_includePatientOptionsMenu = ViewPatientOptionsMenuBinding.bind(includePatientOptionsMenu);
      id = R.id.iv_add_patient;
      ImageView ivAddPatient = ViewBindings.findChildViewById(rootView, id);
      if (ivAddPatient == null) {
        break missingId;
      }
      id = R.id.iv_sw_clear_icon;
      ImageView ivSwClearIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSwClearIcon == null) {
        break missingId;
      }
      id = R.id.iv_sw_search_icon;
      ImageView ivSwSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSwSearchIcon == null) {
        break missingId;
      }
      id = R.id.ll_assisting_clinician_dashboard;
      LinearLayout llAssistingClinicianDashboard = ViewBindings.findChildViewById(rootView, id);
      if (llAssistingClinicianDashboard == null) {
        break missingId;
      }
      id = R.id.ll_assisting_clinician_dashboard_container;
      FrameLayout llAssistingClinicianDashboardContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAssistingClinicianDashboardContainer == null) {
        break missingId;
      }
      id = R.id.locationSpinner;
      Spinner locationSpinner = ViewBindings.findChildViewById(rootView, id);
      if (locationSpinner == null) {
        break missingId;
      }
      id = R.id.logDebugFab;
      ImageView logDebugFab = ViewBindings.findChildViewById(rootView, id);
      if (logDebugFab == null) {
        break missingId;
      }
      id = R.id.patientRecyclerView;
      RecyclerView patientRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (patientRecyclerView == null) {
        break missingId;
      }
      id = R.id.tv_choose_patient;
      TytoTextView tvChoosePatient = ViewBindings.findChildViewById(rootView, id);
      if (tvChoosePatient == null) {
        break missingId;
      }
      id = R.id.tv_clinician_name;
      TytoTextView tvClinicianName = ViewBindings.findChildViewById(rootView, id);
      if (tvClinicianName == null) {
        break missingId;
      }
      id = R.id.tvLastLogin;
      TytoTextView tvLastLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLastLogin == null) {
        break missingId;
      }
      id = R.id.tv_selected_location;
      TytoTextView tvSelectedLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedLocation == null) {
        break missingId;
      }
      id = R.id.tv_show_all_results;
      TytoTextView tvShowAllResults = ViewBindings.findChildViewById(rootView, id);
      if (tvShowAllResults == null) {
        break missingId;
      }
      id = R.id.unidentified_exams_status;
      UnidentifiedExamsStateView unidentifiedExamsStatus = ViewBindings.findChildViewById(rootView, id);
      if (unidentifiedExamsStatus == null) {
        break missingId;
      }
      id = R.id.viewClinicianPendingVisits;
      ClinicianPendingVisitsView viewClinicianPendingVisits = ViewBindings.findChildViewById(rootView, id);
      if (viewClinicianPendingVisits == null) {
        break missingId;
      }
      id = R.id.view_search_click_overlay;
      View viewSearchClickOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchClickOverlay == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast assumes the layout root is a
      // CoordinatorLayout; any other root type would throw ClassCastException here.
      return new FragmentPatientsListSearchBinding((CoordinatorLayout) rootView, clAboveSearch,
          clLocation, clMainContent, clPatientList, clSearchLayoutWrapper,
          clSearchLayoutWrapperBottomBorder, clSearchLayoutWrapperTopBorder, clSearchWidget, etSwEdit,
          binding_includePatientOptionsMenu, ivAddPatient, ivSwClearIcon, ivSwSearchIcon,
          llAssistingClinicianDashboard, llAssistingClinicianDashboardContainer, locationSpinner,
          logDebugFab, patientRecyclerView, tvChoosePatient, tvClinicianName, tvLastLogin,
          tvSelectedLocation, tvShowAllResults, unidentifiedExamsStatus, viewClinicianPendingVisits,
          viewSearchClickOverlay);
    }
    // Reached only by a break. For example, if the view with id clLocation is absent, id still
    // equals R.id.clLocation. getResourceName then returns its full "package:id/name" form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails fast with the missing id, instead of returning a binding that has a null in a field
    // marked @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
