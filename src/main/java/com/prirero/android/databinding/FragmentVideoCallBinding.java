/*
 * Holds the views of a ConstraintLayout-rooted call screen. These include six floating action
 * buttons, a barrier, a button, a custom UserInteractionsView, a RecyclerView, and an included row
 * that is wrapped in its own RowVideoCallSingleBinding. The inflate overloads create the tree and
 * call bind. bind resolves the eleven required IDs in a fixed order, binds the included row as
 * soon as it is found, and throws a NullPointerException naming the first ID it cannot find. Every
 * field is final and assigned once by the private constructor.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bayer.ph.bayerspotme.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import views.UserInteractionsView;
import androidx.viewbinding.ViewBindings;

public final class FragmentVideoCallBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A Barrier is a ConstraintLayout helper, not an interactive widget. It is still a required
     * lookup, so a layout without it fails bind.
     */
    @NonNull
    public final Barrier bottomButtonsBarrier;

    /**
     * Unlike the other fields, this is a nested binding object rather than a View. Callers reach
     * the included row's views through this object's own fields.
     */
    @NonNull
    public final RowVideoCallSingleBinding containerPip;

    @NonNull
    public final FloatingActionButton fabDisableCamera;

    @NonNull
    public final FloatingActionButton fabHangUp;

    @NonNull
    public final FloatingActionButton fabMute;

    @NonNull
    public final FloatingActionButton fabPaxList;

    @NonNull
    public final FloatingActionButton fabPip;

    @NonNull
    public final FloatingActionButton fabSwitchCamera;

    @NonNull
    public final Button openEmbed;

    @NonNull
    public final UserInteractionsView userInteractions;

    @NonNull
    public final RecyclerView videoCallRecyclerView;

    private FragmentVideoCallBinding(@NonNull ConstraintLayout rootView,
            @NonNull Barrier bottomButtonsBarrier,
            @NonNull RowVideoCallSingleBinding containerPip,
            @NonNull FloatingActionButton fabDisableCamera,
            @NonNull FloatingActionButton fabHangUp, @NonNull FloatingActionButton fabMute,
            @NonNull FloatingActionButton fabPaxList, @NonNull FloatingActionButton fabPip,
            @NonNull FloatingActionButton fabSwitchCamera, @NonNull Button openEmbed,
            @NonNull UserInteractionsView userInteractions,
            @NonNull RecyclerView videoCallRecyclerView) {
        this.rootView = rootView;
        this.bottomButtonsBarrier = bottomButtonsBarrier;
        this.containerPip = containerPip;
        this.fabDisableCamera = fabDisableCamera;
        this.fabHangUp = fabHangUp;
        this.fabMute = fabMute;
        this.fabPaxList = fabPaxList;
        this.fabPip = fabPip;
        this.fabSwitchCamera = fabSwitchCamera;
        this.openEmbed = openEmbed;
        this.userInteractions = userInteractions;
        this.videoCallRecyclerView = videoCallRecyclerView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVideoCallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only supplies layout params. Adding the root is done explicitly
        // afterwards, which requires a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(2131624148, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVideoCallBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes the ID it is about to look up into id. A failed lookup breaks out with
        // that value intact, and the code after the block reports it.
        missingId: {
            id = R.id.bottom_buttons_barrier;
            Barrier bottomButtonsBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (bottomButtonsBarrier == null) {
                break missingId;
            }

            id = R.id.container_pip;
            // The included row is fetched as a plain View and not cast, because its own binding
            // class takes it from here.
            View containerPip = ViewBindings.findChildViewById(rootView, id);
            if (containerPip == null) {
                break missingId;
            }
            // RowVideoCallSingleBinding.bind receives the row's view. Whatever that method
            // requires of the row applies here too, and it runs before the remaining fab lookups.
            RowVideoCallSingleBinding binding_containerPip = RowVideoCallSingleBinding.bind(containerPip);

            id = R.id.fab_disable_camera;
            // All six fab lookups cast to FloatingActionButton. A view of another type with one of
            // these IDs throws a ClassCastException.
            FloatingActionButton fabDisableCamera = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
            if (fabDisableCamera == null) {
                break missingId;
            }

            id = R.id.fab_hang_up;
            FloatingActionButton fabHangUp = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
            if (fabHangUp == null) {
                break missingId;
            }

            id = R.id.fab_mute;
            FloatingActionButton fabMute = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
            if (fabMute == null) {
                break missingId;
            }

            id = R.id.fab_pax_list;
            FloatingActionButton fabPaxList = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
            if (fabPaxList == null) {
                break missingId;
            }

            id = R.id.fab_pip;
            FloatingActionButton fabPip = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
            if (fabPip == null) {
                break missingId;
            }

            id = R.id.fab_switch_camera;
            FloatingActionButton fabSwitchCamera = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
            if (fabSwitchCamera == null) {
                break missingId;
            }

            id = R.id.open_embed;
            Button openEmbed = (Button) ViewBindings.findChildViewById(rootView, id);
            if (openEmbed == null) {
                break missingId;
            }

            id = R.id.user_interactions;
            // This cast requires the view with this ID to be a UserInteractionsView or a subclass.
            UserInteractionsView userInteractions = (UserInteractionsView) ViewBindings.findChildViewById(rootView, id);
            if (userInteractions == null) {
                break missingId;
            }

            id = R.id.video_call_recycler_view;
            RecyclerView videoCallRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (videoCallRecyclerView == null) {
                break missingId;
            }

            // Assumes the root of this layout is a ConstraintLayout; any other root type throws
            // ClassCastException.
            return new FragmentVideoCallBinding((ConstraintLayout) rootView, bottomButtonsBarrier,
                    binding_containerPip, fabDisableCamera, fabHangUp, fabMute, fabPaxList, fabPip,
                    fabSwitchCamera, openEmbed, userInteractions, videoCallRecyclerView);
        }
        // The exception names only the first ID that was missing. For example, if the barrier and
        // the recycler view are both absent, the message names the barrier, because its lookup
        // runs first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
