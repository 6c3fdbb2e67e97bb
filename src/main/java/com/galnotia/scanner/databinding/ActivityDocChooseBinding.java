/*
 * Binds the document-chooser layout. `inflate` creates the view tree from
 * `R.layout.activity_doc_choose`, and `bind` resolves a title bar, a swipe-refresh container and a
 * `RecyclerView` by id before building the immutable binding. The three lookups run in a fixed
 * order, and the first absent id aborts with an exception naming it, so a partially filled binding
 * is never returned.
 */
package com.galnotia.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.galnotia.scanner.R;
import com.galnotia.scanner.widget.CustomTitleBar;

public final class ActivityDocChooseBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomTitleBar ctDoc;

    @NonNull
    public final SwipeRefreshLayout itemsSwipeRefresh;

    @NonNull
    public final RecyclerView rcDoc;

    private ActivityDocChooseBinding(@NonNull ConstraintLayout rootView, @NonNull CustomTitleBar ctDoc,
            @NonNull SwipeRefreshLayout itemsSwipeRefresh, @NonNull RecyclerView rcDoc) {
        this.rootView = rootView;
        this.ctDoc = ctDoc;
        this.itemsSwipeRefresh = itemsSwipeRefresh;
        this.rcDoc = rcDoc;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDocChooseBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no `LayoutParams` from a container and stays detached
        // until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDocChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // `parent` only supplies `LayoutParams` here. Attachment is done by `addView` below, so
        // `inflate` returns the layout root rather than `parent`.
        View root = inflater.inflate(R.layout.activity_doc_choose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDocChooseBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name.
        int id;
        // Checked in the order `ct_doc`, `items_swipe_refresh`, `rc_doc`. If several are absent,
        // the message names the earliest one.
        missingId: {
            id = R.id.ct_doc;
            CustomTitleBar ctDoc = rootView.findViewById(id);
            if (ctDoc == null) {
                break missingId;
            }

            id = R.id.items_swipe_refresh;
            SwipeRefreshLayout itemsSwipeRefresh = rootView.findViewById(id);
            if (itemsSwipeRefresh == null) {
                break missingId;
            }

            id = R.id.rc_doc;
            RecyclerView rcDoc = rootView.findViewById(id);
            if (rcDoc == null) {
                break missingId;
            }

            // Requires a `ConstraintLayout` as the layout root; any other root type throws
            // `ClassCastException` here.
            return new ActivityDocChooseBinding((ConstraintLayout) rootView, ctDoc, itemsSwipeRefresh, rcDoc);
        }
        // `id` still holds the failed lookup's id, which is resolved to its full resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
