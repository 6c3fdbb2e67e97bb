/*
 * Binds the document-result layout: title bar, swipe-refresh list, and a container with delete,
 * rename and share buttons. `inflate` creates the tree from `R.layout.activity_doc_result` and
 * delegates to `bind`. `bind` resolves seven children by id in a set order and builds the binding
 * only if every lookup succeeds. Otherwise it throws naming the first id it could not find.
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

import com.google.android.material.button.MaterialButton;
import com.galnotia.scanner.R;
import com.galnotia.scanner.widget.CustomTitleBar;

public final class ActivityDocResultBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Groups the three action buttons so the whole bar can be managed as one view.
     */
    @NonNull
    public final ConstraintLayout clDocOperate;

    @NonNull
    public final CustomTitleBar ctDoc;

    @NonNull
    public final SwipeRefreshLayout itemsSwipeRefresh;

    @NonNull
    public final RecyclerView rcDoc;

    @NonNull
    public final MaterialButton tvDelete;

    @NonNull
    public final MaterialButton tvRename;

    @NonNull
    public final MaterialButton tvShare;

    /**
     * Private, so every instance comes from `bind` with all seven views already confirmed
     * non-null.
     */
    private ActivityDocResultBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clDocOperate, @NonNull CustomTitleBar ctDoc,
            @NonNull SwipeRefreshLayout itemsSwipeRefresh, @NonNull RecyclerView rcDoc,
            @NonNull MaterialButton tvDelete, @NonNull MaterialButton tvRename,
            @NonNull MaterialButton tvShare) {
        this.rootView = rootView;
        this.clDocOperate = clDocOperate;
        this.ctDoc = ctDoc;
        this.itemsSwipeRefresh = itemsSwipeRefresh;
        this.rcDoc = rcDoc;
        this.tvDelete = tvDelete;
        this.tvRename = tvRename;
        this.tvShare = tvShare;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDocResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach: the caller must insert `getRoot()` into the hierarchy, and
        // the root gets no container-derived `LayoutParams`.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDocResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. `parent` only supplies `LayoutParams`, and `addView`
        // attaches afterwards so the result is the layout root rather than `parent`.
        View root = inflater.inflate(R.layout.activity_doc_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If an id is missing this throws, but the root may already have been added to `parent` by
        // the step above.
        return bind(root);
    }

    @NonNull
    public static ActivityDocResultBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name.
        int id;
        // `id` is set before each lookup and left untouched on a miss, which is how the code after
        // the block knows which view was absent. The order here decides which id is reported when
        // several are missing.
        missingId: {
            id = R.id.cl_doc_operate;
            ConstraintLayout clDocOperate = rootView.findViewById(id);
            if (clDocOperate == null) {
                break missingId;
            }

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

            id = R.id.tv_delete;
            // A view found under this id that is not a `MaterialButton` raises
            // `ClassCastException` here rather than the missing-view error.
            MaterialButton tvDelete = rootView.findViewById(id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tv_rename;
            MaterialButton tvRename = rootView.findViewById(id);
            if (tvRename == null) {
                break missingId;
            }

            id = R.id.tv_share;
            MaterialButton tvShare = rootView.findViewById(id);
            if (tvShare == null) {
                break missingId;
            }

            // Casting requires the layout root to be a `ConstraintLayout`; any other root class
            // throws `ClassCastException` here.
            return new ActivityDocResultBinding((ConstraintLayout) rootView, clDocOperate, ctDoc,
                    itemsSwipeRefresh, rcDoc, tvDelete, tvRename, tvShare);
        }
        // Turns the failing id into its `package:id/entry` resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
