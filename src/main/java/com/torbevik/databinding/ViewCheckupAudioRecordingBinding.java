/*
 * Holds direct references to the audio recording layout's root and its twenty child views, so
 * callers read fields instead of repeating lookups. A caller gets an instance in one of two ways:
 * inflate builds the tree from R.layout.view_checkup_audio_recording and hands the root to bind,
 * or the caller passes bind a tree it already has. bind checks each required id in a fixed order.
 * It either returns an instance with every field set or throws, so a returned instance never holds
 * a missing view. All fields are final and are assigned once, in the private constructor.
 */
package com.torbevik.databinding;

import androidx.viewbinding.ViewBindings;

import com.torbevik.R;

public final class ViewCheckupAudioRecordingBinding implements androidx.viewbinding.ViewBinding {

	/**
	 * The view the binding was made from. The cast to ConstraintLayout happens in bind only after
	 * all lookups succeed, so a layout with a root of another type gets past every id check and
	 * then fails with ClassCastException.
	 */
	@androidx.annotation.NonNull
	private final androidx.constraintlayout.widget.ConstraintLayout rootView;

	@androidx.annotation.NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout clAlgoInfo;

	@androidx.annotation.NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout clHeartRate;

	@androidx.annotation.NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout clLevel;

	@androidx.annotation.NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout clWaitForStart;

	@androidx.annotation.NonNull
	public final android.widget.ImageView ivAlgoIcon;

	@androidx.annotation.NonNull
	public final android.widget.ImageView ivHeart;

	@androidx.annotation.NonNull
	public final android.widget.TextView tvAlgoText;

	@androidx.annotation.NonNull
	public final com.torbevik.ui.widget.TytoTextView tvBpmMark;

	@androidx.annotation.NonNull
	public final android.widget.TextView tvCountdownTime;

	@androidx.annotation.NonNull
	public final android.widget.TextView tvHeartRateBpm;

	@androidx.annotation.NonNull
	public final android.widget.TextView tvWaitForStart;

	/**
	 * There are eight level indicator fields, numbered 1 to 8, one for each id from
	 * view_level_indicator_1 to view_level_indicator_8. They are typed as plain View, so code
	 * driving them sees only View methods unless it casts.
	 */
	@androidx.annotation.NonNull
	public final android.view.View viewLevelIndicator1;

	@androidx.annotation.NonNull
	public final android.view.View viewLevelIndicator2;

	@androidx.annotation.NonNull
	public final android.view.View viewLevelIndicator3;

	@androidx.annotation.NonNull
	public final android.view.View viewLevelIndicator4;

	@androidx.annotation.NonNull
	public final android.view.View viewLevelIndicator5;

	@androidx.annotation.NonNull
	public final android.view.View viewLevelIndicator6;

	@androidx.annotation.NonNull
	public final android.view.View viewLevelIndicator7;

	@androidx.annotation.NonNull
	public final android.view.View viewLevelIndicator8;

	@androidx.annotation.NonNull
	public final com.torbevik.ui.widget.TimeProgressIndicationView viewTimeIndication;

	/**
	 * The constructor is private, so instances come only from bind, which passes each argument
	 * after checking it is non-null. The parameter order must match the argument order in bind's
	 * constructor call, because several neighbouring parameters share a type and a swap would
	 * still compile.
	 */
	private ViewCheckupAudioRecordingBinding(
		@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
		@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout clAlgoInfo,
		@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout clHeartRate,
		@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout clLevel,
		@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout clWaitForStart,
		@androidx.annotation.NonNull android.widget.ImageView ivAlgoIcon,
		@androidx.annotation.NonNull android.widget.ImageView ivHeart,
		@androidx.annotation.NonNull android.widget.TextView tvAlgoText,
		@androidx.annotation.NonNull com.torbevik.ui.widget.TytoTextView tvBpmMark,
		@androidx.annotation.NonNull android.widget.TextView tvCountdownTime,
		@androidx.annotation.NonNull android.widget.TextView tvHeartRateBpm,
		@androidx.annotation.NonNull android.widget.TextView tvWaitForStart,
		@androidx.annotation.NonNull android.view.View viewLevelIndicator1,
		@androidx.annotation.NonNull android.view.View viewLevelIndicator2,
		@androidx.annotation.NonNull android.view.View viewLevelIndicator3,
		@androidx.annotation.NonNull android.view.View viewLevelIndicator4,
		@androidx.annotation.NonNull android.view.View viewLevelIndicator5,
		@androidx.annotation.NonNull android.view.View viewLevelIndicator6,
		@androidx.annotation.NonNull android.view.View viewLevelIndicator7,
		@androidx.annotation.NonNull android.view.View viewLevelIndicator8,
		@androidx.annotation.NonNull com.torbevik.ui.widget.TimeProgressIndicationView viewTimeIndication
	) {
		this.rootView = rootView;
		this.clAlgoInfo = clAlgoInfo;
		this.clHeartRate = clHeartRate;
		this.clLevel = clLevel;
		this.clWaitForStart = clWaitForStart;
		this.ivAlgoIcon = ivAlgoIcon;
		this.ivHeart = ivHeart;
		this.tvAlgoText = tvAlgoText;
		this.tvBpmMark = tvBpmMark;
		this.tvCountdownTime = tvCountdownTime;
		this.tvHeartRateBpm = tvHeartRateBpm;
		this.tvWaitForStart = tvWaitForStart;
		this.viewLevelIndicator1 = viewLevelIndicator1;
		this.viewLevelIndicator2 = viewLevelIndicator2;
		this.viewLevelIndicator3 = viewLevelIndicator3;
		this.viewLevelIndicator4 = viewLevelIndicator4;
		this.viewLevelIndicator5 = viewLevelIndicator5;
		this.viewLevelIndicator6 = viewLevelIndicator6;
		this.viewLevelIndicator7 = viewLevelIndicator7;
		this.viewLevelIndicator8 = viewLevelIndicator8;
		this.viewTimeIndication = viewTimeIndication;
	}

	@androidx.annotation.NonNull
	@Override
	public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
		// Returns the same object that was passed to bind. When the binding was made with the
		// one-argument inflate, this root has no parent until the caller adds it somewhere.
		return rootView;
	}

	@androidx.annotation.NonNull
	public static ViewCheckupAudioRecordingBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
		// Delegates with a null parent and no attaching. LayoutInflater then has no container to
		// resolve the XML root's layout_* attributes against, so the caller supplies layout params
		// when adding getRoot().
		return inflate(inflater, null, false);
	}

	@androidx.annotation.NonNull
	public static ViewCheckupAudioRecordingBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
		// LayoutInflater is always given false and the view is attached by hand afterwards. This
		// keeps the inflated root as the return value instead of the parent, while a non-null
		// parent still generates layout params for the root.
		android.view.View root = inflater.inflate(R.layout.view_checkup_audio_recording, parent, false);
		// parent must be non-null whenever attachToParent is true, otherwise addView is called on
		// null and throws NullPointerException.
		if (attachToParent) {
			parent.addView(root);
		}
		// bind runs after the attach, so if a required view is missing, the root is already inside
		// parent when the exception is thrown.
		return bind(root);
	}

	@androidx.annotation.NonNull
	public static ViewCheckupAudioRecordingBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
		// Leaves the block with id set to the first missing view.
		int id;
		// The labeled block is left by break as soon as a lookup returns null. Its successful end
		// is a return, so the code after the block runs only on failure.
		missingId: {
			// Lookups run in this order, so when several views are missing, the reported id is the
			// earliest in the sequence. For example, with both cl_level and iv_heart absent, the
			// block exits at the third check with id equal to R.id.cl_level.
			id = R.id.cl_algo_info;
			// ViewBindings.findChildViewById searches the root's descendants for the id and
			// returns null when none matches. Its generic result is cast to the declared local
			// type at this assignment.
			androidx.constraintlayout.widget.ConstraintLayout clAlgoInfo = ViewBindings.findChildViewById(rootView, id);
			if (clAlgoInfo == null) {
				break missingId;
			}

			id = R.id.cl_heart_rate;
			androidx.constraintlayout.widget.ConstraintLayout clHeartRate = ViewBindings.findChildViewById(rootView, id);
			if (clHeartRate == null) {
				break missingId;
			}

			id = R.id.cl_level;
			androidx.constraintlayout.widget.ConstraintLayout clLevel = ViewBindings.findChildViewById(rootView, id);
			if (clLevel == null) {
				break missingId;
			}

			id = R.id.cl_wait_for_start;
			androidx.constraintlayout.widget.ConstraintLayout clWaitForStart = ViewBindings.findChildViewById(rootView, id);
			if (clWaitForStart == null) {
				break missingId;
			}

			id = R.id.iv_algo_icon;
			android.widget.ImageView ivAlgoIcon = ViewBindings.findChildViewById(rootView, id);
			if (ivAlgoIcon == null) {
				break missingId;
			}

			id = R.id.iv_heart;
			android.widget.ImageView ivHeart = ViewBindings.findChildViewById(rootView, id);
			if (ivHeart == null) {
				break missingId;
			}

			id = R.id.tv_algo_text;
			android.widget.TextView tvAlgoText = ViewBindings.findChildViewById(rootView, id);
			if (tvAlgoText == null) {
				break missingId;
			}

			id = R.id.tv_bpm_mark;
			com.torbevik.ui.widget.TytoTextView tvBpmMark = ViewBindings.findChildViewById(rootView, id);
			if (tvBpmMark == null) {
				break missingId;
			}

			id = R.id.tv_countdown_time;
			android.widget.TextView tvCountdownTime = ViewBindings.findChildViewById(rootView, id);
			if (tvCountdownTime == null) {
				break missingId;
			}

			id = R.id.tv_heart_rate_bpm;
			android.widget.TextView tvHeartRateBpm = ViewBindings.findChildViewById(rootView, id);
			if (tvHeartRateBpm == null) {
				break missingId;
			}

			id = R.id.tv_wait_for_start;
			android.widget.TextView tvWaitForStart = ViewBindings.findChildViewById(rootView, id);
			if (tvWaitForStart == null) {
				break missingId;
			}

			id = R.id.view_level_indicator_1;
			android.view.View viewLevelIndicator1 = ViewBindings.findChildViewById(rootView, id);
			if (viewLevelIndicator1 == null) {
				break missingId;
			}

			id = R.id.view_level_indicator_2;
			android.view.View viewLevelIndicator2 = ViewBindings.findChildViewById(rootView, id);
			if (viewLevelIndicator2 == null) {
				break missingId;
			}

			id = R.id.view_level_indicator_3;
			android.view.View viewLevelIndicator3 = ViewBindings.findChildViewById(rootView, id);
			if (viewLevelIndicator3 == null) {
				break missingId;
			}

			id = R.id.view_level_indicator_4;
			android.view.View viewLevelIndicator4 = ViewBindings.findChildViewById(rootView, id);
			if (viewLevelIndicator4 == null) {
				break missingId;
			}

			id = R.id.view_level_indicator_5;
			android.view.View viewLevelIndicator5 = ViewBindings.findChildViewById(rootView, id);
			if (viewLevelIndicator5 == null) {
				break missingId;
			}

			id = R.id.view_level_indicator_6;
			android.view.View viewLevelIndicator6 = ViewBindings.findChildViewById(rootView, id);
			if (viewLevelIndicator6 == null) {
				break missingId;
			}

			id = R.id.view_level_indicator_7;
			android.view.View viewLevelIndicator7 = ViewBindings.findChildViewById(rootView, id);
			if (viewLevelIndicator7 == null) {
				break missingId;
			}

			id = R.id.view_level_indicator_8;
			android.view.View viewLevelIndicator8 = ViewBindings.findChildViewById(rootView, id);
			if (viewLevelIndicator8 == null) {
				break missingId;
			}

			id = R.id.view_time_indication;
			// A view that is found with this id but belongs to another class fails at this
			// assignment with ClassCastException, not through the missing-view path.
			com.torbevik.ui.widget.TimeProgressIndicationView viewTimeIndication = ViewBindings.findChildViewById(rootView, id);
			if (viewTimeIndication == null) {
				break missingId;
			}

			// Reached only when all twenty lookups returned non-null views.
			return new ViewCheckupAudioRecordingBinding(
				(androidx.constraintlayout.widget.ConstraintLayout) rootView,
				clAlgoInfo,
				clHeartRate,
				clLevel,
				clWaitForStart,
				ivAlgoIcon,
				ivHeart,
				tvAlgoText,
				tvBpmMark,
				tvCountdownTime,
				tvHeartRateBpm,
				tvWaitForStart,
				viewLevelIndicator1,
				viewLevelIndicator2,
				viewLevelIndicator3,
				viewLevelIndicator4,
				viewLevelIndicator5,
				viewLevelIndicator6,
				viewLevelIndicator7,
				viewLevelIndicator8,
				viewTimeIndication
			);
		}
		// getResourceName turns the int held in id into its full package:type/entry name, so the
		// message names the view rather than a number; for a missing cl_level it ends in
		// id/cl_level. An id unknown to the resources makes this call throw
		// Resources.NotFoundException instead.
		String missingId = rootView.getResources().getResourceName(id);
		// The failure is a NullPointerException, so callers that want to handle a missing view
		// must catch that type.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
