/*
 * Binds the document-manager screen, including a nested binding for an included operation bar.
 * `inflate` builds the tree from `R.layout.activity_doc_manager` and `bind` resolves eleven
 * children by id. One of those, `include_bar`, is found as a plain `View` and wrapped by
 * `ViewDocOperateBarBinding.bind` in the middle of the sequence. The binding is built only after
 * every lookup succeeds, and its references stay fixed afterwards.
 */
package com.galnotia.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.galnotia.scanner.R;
import com.galnotia.scanner.widget.CustomTitleBar;

public final class ActivityDocManagerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomTitleBar ctDoc;

    /**
     * Plain `ImageButton`, unlike the three `AppCompatImageButton` fields, so the layout element
     * for this id must match that type for the lookup to succeed.
     */
    @NonNull
    public final ImageButton ibAdd;

    @NonNull
    public final AppCompatImageButton ibMore;

    @NonNull
    public final AppCompatImageButton ibMultSelect;

    @NonNull
    public final AppCompatImageButton ibOrder;

    /**
     * Holds a binding of the included layout rather than a single view. Its children are reached
     * through this object, e.g. `includeBar.someChild`, and its root is the view found under
     * `include_bar`.
     */
    @NonNull
    public final ViewDocOperateBarBinding includeBar;

    @NonNull
    public final SwipeRefreshLayout itemsSwipeRefresh;

    @NonNull
    public final LinearLayoutCompat llAll;

    @NonNull
    public final LinearLayoutCompat llDoc;

    @NonNull
    public final RecyclerView rcDoc;

    @NonNull
    public final TextView tvStartTitle;

    /**
     * Private; only `bind` constructs it, after all lookups and the nested bind have completed.
     */
    private ActivityDocManagerBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomTitleBar ctDoc, @NonNull ImageButton ibAdd,
            @NonNull AppCompatImageButton ibMore, @NonNull AppCompatImageButton ibMultSelect,
            @NonNull AppCompatImageButton ibOrder, @NonNull ViewDocOperateBarBinding includeBar,
            @NonNull SwipeRefreshLayout itemsSwipeRefresh, @NonNull LinearLayoutCompat llAll,
            @NonNull LinearLayoutCompat llDoc, @NonNull RecyclerView rcDoc,
            @NonNull TextView tvStartTitle) {
        this.rootView = rootView;
        this.ctDoc = ctDoc;
        this.ibAdd = ibAdd;
        this.ibMore = ibMore;
        this.ibMultSelect = ibMultSelect;
        this.ibOrder = ibOrder;
        this.includeBar = includeBar;
        this.itemsSwipeRefresh = itemsSwipeRefresh;
        this.llAll = llAll;
        this.llDoc = llDoc;
        this.rcDoc = rcDoc;
        this.tvStartTitle = tvStartTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDocManagerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach: the root is left detached without parent-derived
        // `LayoutParams`.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDocManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached even when attaching is requested. `parent` only shapes the root's
        // `LayoutParams`, and `addView` does the attaching so the returned view is the layout root
        // itself.
        View root = inflater.inflate(R.layout.activity_doc_manager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing id throws here after the root was already added to `parent` when
        // `attachToParent` was true.
        return bind(root);
    }

    @NonNull
    public static ActivityDocManagerBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name.
        int id;
        // Lookups proceed in field order and stop at the first null, with `id` naming it. Only
        // that first miss is reported; if `ib_more` and `rc_doc` are both absent, the message
        // names `ib_more`.
        missingId: {
            id = R.id.ct_doc;
            CustomTitleBar ctDoc = rootView.findViewById(id);
            if (ctDoc == null) {
                break missingId;
            }

            id = R.id.ib_add;
            ImageButton ibAdd = rootView.findViewById(id);
            if (ibAdd == null) {
                break missingId;
            }

            id = R.id.ib_more;
            AppCompatImageButton ibMore = rootView.findViewById(id);
            if (ibMore == null) {
                break missingId;
            }

            id = R.id.ib_mult_select;
            AppCompatImageButton ibMultSelect = rootView.findViewById(id);
            if (ibMultSelect == null) {
                break missingId;
            }

            id = R.id.ib_order;
            AppCompatImageButton ibOrder = rootView.findViewById(id);
            if (ibOrder == null) {
                break missingId;
            }

            id = R.id.include_bar;
            // Fetched as a plain `View` because the binding needs the included layout's root, not
            // a specific widget type, to pass on to the nested bind.
            View includeBar = rootView.findViewById(id);
            if (includeBar == null) {
                break missingId;
            }
            // Runs before the remaining lookups, so the nested binding is built before
            // `items_swipe_refresh` and the later ids are checked. Anything that call throws
            // propagates from here, ahead of the later checks.
            ViewDocOperateBarBinding binding_includeBar = ViewDocOperateBarBinding.bind(includeBar);

            id = R.id.items_swipe_refresh;
            SwipeRefreshLayout itemsSwipeRefresh = rootView.findViewById(id);
            if (itemsSwipeRefresh == null) {
                break missingId;
            }

            id = R.id.ll_all;
            LinearLayoutCompat llAll = rootView.findViewById(id);
            if (llAll == null) {
                break missingId;
            }

            id = R.id.ll_doc;
            LinearLayoutCompat llDoc = rootView.findViewById(id);
            if (llDoc == null) {
                break missingId;
            }

            id = R.id.rc_doc;
            RecyclerView rcDoc = rootView.findViewById(id);
            if (rcDoc == null) {
                break missingId;
            }

            id = R.id.tv_start_title;
            TextView tvStartTitle = rootView.findViewById(id);
            if (tvStartTitle == null) {
                break missingId;
            }

            // The root cast requires a `ConstraintLayout`; another root type throws
            // `ClassCastException` at this point.
            return new ActivityDocManagerBinding((ConstraintLayout) rootView, ctDoc, ibAdd, ibMore,
                    ibMultSelect, ibOrder, binding_includeBar, itemsSwipeRefresh, llAll, llDoc,
                    rcDoc, tvStartTitle);
        }
        // `id` is still the one whose lookup returned null, converted to its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
