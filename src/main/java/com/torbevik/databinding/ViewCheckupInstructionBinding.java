/*
 * Binds an instruction layout made of one image and one text view under a LinearLayout root.
 * inflate builds R.layout.view_checkup_instruction and then calls bind. bind fetches the two
 * children by id in order and returns them with the root, or throws NullPointerException naming
 * the first id that was not found.
 */
package com.torbevik.databinding;

import androidx.viewbinding.ViewBindings;

import com.torbevik.R;

public final class ViewCheckupInstructionBinding implements androidx.viewbinding.ViewBinding {

	/**
	 * Unlike most of these bindings, the root is a LinearLayout, so getRoot() returns that type.
	 */
	@androidx.annotation.NonNull
	private final android.widget.LinearLayout rootView;

	@androidx.annotation.NonNull
	public final android.widget.ImageView ivImageInstr;

	@androidx.annotation.NonNull
	public final com.torbevik.ui.widget.TytoTextView tvTextInstr;

	private ViewCheckupInstructionBinding(
		@androidx.annotation.NonNull android.widget.LinearLayout rootView,
		@androidx.annotation.NonNull android.widget.ImageView ivImageInstr,
		@androidx.annotation.NonNull com.torbevik.ui.widget.TytoTextView tvTextInstr
	) {
		this.rootView = rootView;
		this.ivImageInstr = ivImageInstr;
		this.tvTextInstr = tvTextInstr;
	}

	@androidx.annotation.NonNull
	@Override
	public android.widget.LinearLayout getRoot() {
		return rootView;
	}

	@androidx.annotation.NonNull
	public static ViewCheckupInstructionBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@androidx.annotation.NonNull
	public static ViewCheckupInstructionBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
		// The root is inflated unattached and added to parent afterwards, which requires a
		// non-null parent whenever attachToParent is true.
		android.view.View root = inflater.inflate(R.layout.view_checkup_instruction, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@androidx.annotation.NonNull
	public static ViewCheckupInstructionBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
		// Leaves the block with id set to the first missing view.
		int id;
		missingId: {
			// The image id is checked first. If both views are missing, the reported id is
			// iv_image_instr.
			id = R.id.iv_image_instr;
			android.widget.ImageView ivImageInstr = ViewBindings.findChildViewById(rootView, id);
			if (ivImageInstr == null) {
				break missingId;
			}

			id = R.id.tv_text_instr;
			com.torbevik.ui.widget.TytoTextView tvTextInstr = ViewBindings.findChildViewById(rootView, id);
			if (tvTextInstr == null) {
				break missingId;
			}

			// The root is cast after both lookups. A root that is not a LinearLayout throws
			// ClassCastException here rather than through the missing-view path.
			return new ViewCheckupInstructionBinding((android.widget.LinearLayout) rootView, ivImageInstr,
					tvTextInstr);
		}
		// Converts the id saved at the break into its resource name. A missing tv_text_instr, for
		// example, gives a message ending in id/tv_text_instr.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
