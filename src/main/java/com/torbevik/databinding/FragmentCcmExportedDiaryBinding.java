/*
 * Gives typed access to the single required child of the layout `fragment_ccm_exported_diary`, a
 * `TytoDocumentViewerView` with id `tyto_document_viewer`. Unlike the neighbouring bindings, the
 * root here is a `LinearLayoutCompat`, and `getRoot()` returns that type. `inflate` builds the
 * layout and passes the root to `bind`, which performs the lookup and the cast.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.tyto_document_viewer.TytoDocumentViewerView;

public final class FragmentCcmExportedDiaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TytoDocumentViewerView tytoDocumentViewer;

  private FragmentCcmExportedDiaryBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TytoDocumentViewerView tytoDocumentViewer) {
    this.rootView = rootView;
    this.tytoDocumentViewer = tytoDocumentViewer;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCcmExportedDiaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root with no parent and no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCcmExportedDiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to `parent` by hand if asked, so `bind` receives this layout's
    // root. A null parent with attachToParent true throws `NullPointerException`.
    View root = inflater.inflate(R.layout.fragment_ccm_exported_diary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCcmExportedDiaryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // This is the only required child, so a missing-view error here always names
      // `tyto_document_viewer`.
      id = R.id.tyto_document_viewer;
      TytoDocumentViewerView tytoDocumentViewer = ViewBindings.findChildViewById(rootView, id);
      if (tytoDocumentViewer == null) {
        break missingId;
      }

      // The cast to `LinearLayoutCompat` runs only after the viewer is found. A layout whose root
      // is another type fails here with `ClassCastException`.
      return new FragmentCcmExportedDiaryBinding((LinearLayoutCompat) rootView,
          tytoDocumentViewer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
