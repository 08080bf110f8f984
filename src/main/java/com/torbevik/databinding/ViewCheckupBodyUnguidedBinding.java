/*
 * Binds a layout whose only tracked child is a single custom body view. inflate builds
 * R.layout.view_checkup_body_unguided and passes the root to bind. bind looks up
 * view_UnGuidedBodyView among the root's descendants. It returns a binding holding the
 * ConstraintLayout root and that view, or throws NullPointerException naming the id when the view
 * is absent.
 */
package com.torbevik.databinding;

import androidx.viewbinding.ViewBindings;

import com.torbevik.R;

public final class ViewCheckupBodyUnguidedBinding implements androidx.viewbinding.ViewBinding {

	@androidx.annotation.NonNull
	private final androidx.constraintlayout.widget.ConstraintLayout rootView;

	@androidx.annotation.NonNull
	public final com.torbevik.ui.widget.CheckupUnGuidedBodyView viewUnGuidedBodyView;

	private ViewCheckupBodyUnguidedBinding(
		@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
		@androidx.annotation.NonNull com.torbevik.ui.widget.CheckupUnGuidedBodyView viewUnGuidedBodyView
	) {
		this.rootView = rootView;
		this.viewUnGuidedBodyView = viewUnGuidedBodyView;
	}

	@androidx.annotation.NonNull
	@Override
	public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
		return rootView;
	}

	@androidx.annotation.NonNull
	public static ViewCheckupBodyUnguidedBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@androidx.annotation.NonNull
	public static ViewCheckupBodyUnguidedBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
		// Inflating with false and then adding the root by hand keeps the binding on the inflated
		// view. parent must be non-null when attachToParent is true.
		android.view.View root = inflater.inflate(R.layout.view_checkup_body_unguided, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@androidx.annotation.NonNull
	public static ViewCheckupBodyUnguidedBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
		// Leaves the block with id set to the missing view.
		int id;
		missingId: {
			id = R.id.view_UnGuidedBodyView;
			com.torbevik.ui.widget.CheckupUnGuidedBodyView viewUnGuidedBodyView = ViewBindings.findChildViewById(rootView, id);
			if (viewUnGuidedBodyView == null) {
				break missingId;
			}

			// The root is cast only after the lookup succeeds, so a missing child is reported
			// before a wrong root type would be.
			return new ViewCheckupBodyUnguidedBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, viewUnGuidedBodyView);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
