/*
 * Binds the live-chat bottom-sheet layout, whose ConstraintLayout root holds one required view: a
 * ChatWindowViewImpl from the LiveChat in-app chat library. The inflate overloads build the tree
 * and hand it to bind, which looks up that single id and either builds the binding or throws a
 * NullPointerException naming it.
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

import com.livechatinc.inappchat.ChatWindowViewImpl;
import com.torbevik.R;

public final class FragmentBottomSheetLiveChatBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ChatWindowViewImpl liveChat;

    /**
     * Only bind calls this, after the chat view lookup returned non-null.
     */
    private FragmentBottomSheetLiveChatBinding(@NonNull ConstraintLayout rootView,
            @NonNull ChatWindowViewImpl liveChat) {
        this.rootView = rootView;
        this.liveChat = liveChat;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBottomSheetLiveChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBottomSheetLiveChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is asked not to attach so it returns the root; addView attaches it when
        // asked and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_bottom_sheet_live_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBottomSheetLiveChatBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // With a single lookup the block has one break, so a thrown message can only name
        // live_chat.
        missingId: {
            id = R.id.live_chat;
            ChatWindowViewImpl liveChat = ViewBindings.findChildViewById(rootView, id);
            if (liveChat == null) {
                break missingId;
            }

            // Throws a ClassCastException if rootView is not a ConstraintLayout.
            return new FragmentBottomSheetLiveChatBinding((ConstraintLayout) rootView, liveChat);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
