/*
 * Binds the view_items_gallery layout. The ConstraintLayout root holds a comment-editing
 * container, three ImageViews, a RecyclerView, a comment TytoTextView and an underline view, all
 * seven required. Each inflate overload ends in bind. bind looks up the children in declaration
 * order and leaves the labeled block at the first null. It then converts that id to a resource
 * name and throws a NullPointerException. A binding is created only after all seven lookups
 * succeed and the root cast passes.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class ViewItemsGalleryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A nested ConstraintLayout inside the root. It is exposed in its own field so the container
     * can be handled as a unit.
     */
    @NonNull
    public final ConstraintLayout clEditCommentContainer;

    @NonNull
    public final ImageView ivBigImage;

    @NonNull
    public final ImageView ivDeleteItem;

    @NonNull
    public final ImageView ivItemCommentEdit;

    /**
     * The list view is exposed as-is. This binding gives it no adapter or layout manager; those
     * come from whoever uses the binding.
     */
    @NonNull
    public final RecyclerView rvItemsList;

    @NonNull
    public final TytoTextView tvItemComment;

    /**
     * Held as a plain View, so only the base View API is available for the underline without
     * casting.
     */
    @NonNull
    public final View viewItemCommentUnderline;

    private ViewItemsGalleryBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clEditCommentContainer, @NonNull ImageView ivBigImage,
            @NonNull ImageView ivDeleteItem, @NonNull ImageView ivItemCommentEdit,
            @NonNull RecyclerView rvItemsList, @NonNull TytoTextView tvItemComment,
            @NonNull View viewItemCommentUnderline) {
        this.rootView = rootView;
        this.clEditCommentContainer = clEditCommentContainer;
        this.ivBigImage = ivBigImage;
        this.ivDeleteItem = ivDeleteItem;
        this.ivItemCommentEdit = ivItemCommentEdit;
        this.rvItemsList = rvItemsList;
        this.tvItemComment = tvItemComment;
        this.viewItemCommentUnderline = viewItemCommentUnderline;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewItemsGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, which yields a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewItemsGalleryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root. Returning the parent
        // would make bind search the parent instead. addView attaches afterwards when the caller
        // asks for it.
        View root = inflater.inflate(R.layout.view_items_gallery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewItemsGalleryBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps the id of the first missing view.
        int id;
        missingId: {
            // Lookup order is cl_edit_comment_container, iv_big_image, iv_delete_item,
            // iv_item_comment_edit, rv_items_list, tv_item_comment, view_item_comment_underline.
            // The error names the earliest missing id in that order.
            id = R.id.cl_edit_comment_container;
            ConstraintLayout clEditCommentContainer = ViewBindings.findChildViewById(rootView, id);
            if (clEditCommentContainer == null) {
                break missingId;
            }

            id = R.id.iv_big_image;
            ImageView ivBigImage = ViewBindings.findChildViewById(rootView, id);
            if (ivBigImage == null) {
                break missingId;
            }

            id = R.id.iv_delete_item;
            ImageView ivDeleteItem = ViewBindings.findChildViewById(rootView, id);
            if (ivDeleteItem == null) {
                break missingId;
            }

            id = R.id.iv_item_comment_edit;
            ImageView ivItemCommentEdit = ViewBindings.findChildViewById(rootView, id);
            if (ivItemCommentEdit == null) {
                break missingId;
            }

            id = R.id.rv_items_list;
            // The RecyclerView is assigned straight from the generic lookup. A view with this id
            // but a different class would fail with ClassCastException at this assignment, not
            // with the missing-view error.
            RecyclerView rvItemsList = ViewBindings.findChildViewById(rootView, id);
            if (rvItemsList == null) {
                break missingId;
            }

            id = R.id.tv_item_comment;
            TytoTextView tvItemComment = ViewBindings.findChildViewById(rootView, id);
            if (tvItemComment == null) {
                break missingId;
            }

            id = R.id.view_item_comment_underline;
            View viewItemCommentUnderline = ViewBindings.findChildViewById(rootView, id);
            if (viewItemCommentUnderline == null) {
                break missingId;
            }

            // Reached only when all seven children are non-null. The ConstraintLayout cast is the
            // final check.
            return new ViewItemsGalleryBinding((ConstraintLayout) rootView, clEditCommentContainer,
                ivBigImage, ivDeleteItem, ivItemCommentEdit, rvItemsList, tvItemComment,
                viewItemCommentUnderline);
        }
        // Example: if the first four views exist and rv_items_list does not, id is
        // R.id.rv_items_list and the message ends with that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
