/*
 * Binds the document-search layout: a swipe-refresh container, a `RecyclerView` and the app's own
 * `SearchView`. `inflate` builds the tree from `R.layout.activity_doc_search` and hands its root
 * to `bind`. `bind` finds all three by id in a fixed order, and either returns a binding holding
 * them or throws naming the first one absent.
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
import com.galnotia.scanner.widget.SearchView;

public final class ActivityDocSearchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SwipeRefreshLayout itemsSwipeRefresh;

    @NonNull
    public final RecyclerView rcDoc;

    /**
     * `SearchView` is the class from this app's `widget` package, so the layout element with this
     * id must be that class for the lookup to succeed.
     */
    @NonNull
    public final SearchView svDoc;

    private ActivityDocSearchBinding(@NonNull ConstraintLayout rootView,
            @NonNull SwipeRefreshLayout itemsSwipeRefresh, @NonNull RecyclerView rcDoc,
            @NonNull SearchView svDoc) {
        this.rootView = rootView;
        this.itemsSwipeRefresh = itemsSwipeRefresh;
        this.rcDoc = rcDoc;
        this.svDoc = svDoc;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDocSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached, with no parent to derive `LayoutParams` from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDocSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // `parent` is used only for `LayoutParams`. `addView` attaches separately so the method
        // returns the layout root, not `parent`.
        View root = inflater.inflate(R.layout.activity_doc_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing view throws after a requested attach has already happened.
        return bind(root);
    }

    @NonNull
    public static ActivityDocSearchBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name.
        int id;
        // Checked as `items_swipe_refresh`, then `rc_doc`, then `sv_doc`. The first null stops the
        // sequence, and its id is the one reported.
        missingId: {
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

            id = R.id.sv_doc;
            SearchView svDoc = rootView.findViewById(id);
            if (svDoc == null) {
                break missingId;
            }

            // Requires a `ConstraintLayout` root; otherwise this throws `ClassCastException` even
            // though all three views were found.
            return new ActivityDocSearchBinding((ConstraintLayout) rootView, itemsSwipeRefresh,
                    rcDoc, svDoc);
        }
        // Resolves the last attempted id, the one that was missing, into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
