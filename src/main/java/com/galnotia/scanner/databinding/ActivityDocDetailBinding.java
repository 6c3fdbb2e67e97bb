/*
 * Binds the document-detail layout: a title bar, a swipe-refresh list and an operation bar holding
 * four `MaterialButton`s. `inflate` builds the tree from `R.layout.activity_doc_detail` and hands
 * the root to `bind`. `bind` resolves the eight children by id in a fixed sequence and constructs
 * the binding only after all are found. Field references are final, so each stays tied to the view
 * instance found at bind time for the binding's life.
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

public final class ActivityDocDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Container for the four action buttons. Being a separate field lets callers show or hide the
     * whole bar without touching each button.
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
    public final MaterialButton tvMovefile;

    @NonNull
    public final MaterialButton tvOcr;

    @NonNull
    public final MaterialButton tvSave;

    @NonNull
    public final MaterialButton tvShare;

    private ActivityDocDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clDocOperate, @NonNull CustomTitleBar ctDoc,
            @NonNull SwipeRefreshLayout itemsSwipeRefresh, @NonNull RecyclerView rcDoc,
            @NonNull MaterialButton tvMovefile, @NonNull MaterialButton tvOcr,
            @NonNull MaterialButton tvSave, @NonNull MaterialButton tvShare) {
        this.rootView = rootView;
        this.clDocOperate = clDocOperate;
        this.ctDoc = ctDoc;
        this.itemsSwipeRefresh = itemsSwipeRefresh;
        this.rcDoc = rcDoc;
        this.tvMovefile = tvMovefile;
        this.tvOcr = tvOcr;
        this.tvSave = tvSave;
        this.tvShare = tvShare;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDocDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent or attach. The caller is responsible for adding `getRoot()` to
        // the view hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDocDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never lets the inflater attach. `parent` is consulted only for `LayoutParams`, and the
        // root is returned and attached on its own so the binding wraps the layout root, not the
        // parent.
        View root = inflater.inflate(R.layout.activity_doc_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing id makes this throw after the `addView` above has already run, leaving the
        // root attached to `parent`.
        return bind(root);
    }

    @NonNull
    public static ActivityDocDetailBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name.
        int id;
        // Each step records the id it is about to look up, so breaking out leaves the failing id
        // in place. Only the first missing view in this order is reported; e.g. with both `tv_ocr`
        // and `tv_share` absent, the error names `tv_ocr`.
        missingId: {
            id = R.id.cl_doc_operate;
            ConstraintLayout clDocOperate = rootView.findViewById(id);
            if (clDocOperate == null) {
                break missingId;
            }

            id = R.id.ct_doc;
            // `CustomTitleBar` is a class of this app. A view with this id that is some other
            // class fails here with `ClassCastException`, not the missing-view error.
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

            id = R.id.tv_movefile;
            MaterialButton tvMovefile = rootView.findViewById(id);
            if (tvMovefile == null) {
                break missingId;
            }

            id = R.id.tv_ocr;
            MaterialButton tvOcr = rootView.findViewById(id);
            if (tvOcr == null) {
                break missingId;
            }

            id = R.id.tv_save;
            MaterialButton tvSave = rootView.findViewById(id);
            if (tvSave == null) {
                break missingId;
            }

            id = R.id.tv_share;
            MaterialButton tvShare = rootView.findViewById(id);
            if (tvShare == null) {
                break missingId;
            }

            // The root cast demands a `ConstraintLayout`; a different root element throws
            // `ClassCastException` after all lookups have succeeded.
            return new ActivityDocDetailBinding((ConstraintLayout) rootView, clDocOperate, ctDoc,
                    itemsSwipeRefresh, rcDoc, tvMovefile, tvOcr, tvSave, tvShare);
        }
        // Resolves the failing numeric id to its `package:id/name` form for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
