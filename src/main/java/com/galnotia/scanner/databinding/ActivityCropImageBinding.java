/*
 * Ties the crop-image screen's layout to typed view references. `inflate` builds the view tree
 * from `R.layout.activity_crop_image` and passes its root to `bind`. `bind` looks up ten child
 * views by id and passes them to the private constructor, so a binding exists only when every
 * lookup succeeded. Callers then read the public final fields and `getRoot`, whose references
 * never change after construction.
 */
package com.galnotia.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.galnotia.scanner.R;

public final class ActivityCropImageBinding implements ViewBinding {
    /**
     * Kept private and exposed only through `getRoot`, typed as `ConstraintLayout`, which is why
     * `bind` casts the layout root to that class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnBack;

    @NonNull
    public final MaterialButton btnNext;

    @NonNull
    public final ConstraintLayout ctlTitle;

    @NonNull
    public final TextView tvIndex;

    @NonNull
    public final MaterialButton tvTailor;

    @NonNull
    public final MaterialButton tvTakePhoto;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final MaterialButton tvTurnLeft;

    @NonNull
    public final MaterialButton tvTurnRight;

    @NonNull
    public final ViewPager2 viewPager2;

    /**
     * Private, so the only way to obtain an instance is through `bind`, which guarantees that
     * every argument has already passed its null check.
     */
    private ActivityCropImageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnBack,
            @NonNull MaterialButton btnNext, @NonNull ConstraintLayout ctlTitle, @NonNull TextView tvIndex,
            @NonNull MaterialButton tvTailor, @NonNull MaterialButton tvTakePhoto, @NonNull TextView tvTitle,
            @NonNull MaterialButton tvTurnLeft, @NonNull MaterialButton tvTurnRight,
            @NonNull ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnNext = btnNext;
        this.ctlTitle = ctlTitle;
        this.tvIndex = tvIndex;
        this.tvTailor = tvTailor;
        this.tvTakePhoto = tvTakePhoto;
        this.tvTitle = tvTitle;
        this.tvTurnLeft = tvTurnLeft;
        this.tvTurnRight = tvTurnRight;
        this.viewPager2 = viewPager2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCropImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attach. The root is therefore inflated detached, with no
        // parent to turn its layout attributes into `LayoutParams`, and the caller must place
        // `getRoot()` into a window or container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCropImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with `attachToRoot` false, even when `attachToParent` is true. `parent`
        // here only supplies the `LayoutParams` for the root. Attaching is done separately with
        // `addView` because `LayoutInflater` returns the parent, not the layout root, when it
        // attaches.
        View root = inflater.inflate(R.layout.activity_crop_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attach, so a layout missing an id throws only after its root
        // has already been added to `parent`.
        return bind(root);
    }

    @NonNull
    public static ActivityCropImageBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name.
        int id;
        // Labeled block used as an early exit. Each failed lookup breaks out with `id` still
        // holding the missing view's id, and reaching the return means all were found. Lookups run
        // in field order and stop at the first miss. For example, if both `tv_index` and
        // `view_pager2` are absent, only `tv_index` is reported.
        missingId: {
            id = R.id.btn_back;
            // `findViewById` searches `rootView` and its descendants. A view that exists under
            // this id but is not a `TextView` fails here with a `ClassCastException` instead of
            // the missing-view message.
            TextView btnBack = rootView.findViewById(id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_next;
            MaterialButton btnNext = rootView.findViewById(id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.ctl_title;
            ConstraintLayout ctlTitle = rootView.findViewById(id);
            if (ctlTitle == null) {
                break missingId;
            }

            id = R.id.tv_index;
            TextView tvIndex = rootView.findViewById(id);
            if (tvIndex == null) {
                break missingId;
            }

            id = R.id.tv_tailor;
            MaterialButton tvTailor = rootView.findViewById(id);
            if (tvTailor == null) {
                break missingId;
            }

            id = R.id.tv_take_photo;
            MaterialButton tvTakePhoto = rootView.findViewById(id);
            if (tvTakePhoto == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_turn_left;
            MaterialButton tvTurnLeft = rootView.findViewById(id);
            if (tvTurnLeft == null) {
                break missingId;
            }

            id = R.id.tv_turn_right;
            MaterialButton tvTurnRight = rootView.findViewById(id);
            if (tvTurnRight == null) {
                break missingId;
            }

            id = R.id.view_pager2;
            ViewPager2 viewPager2 = rootView.findViewById(id);
            if (viewPager2 == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a `ConstraintLayout`. Any other
            // root type throws `ClassCastException` even when all ten children were found.
            return new ActivityCropImageBinding((ConstraintLayout) rootView, btnBack, btnNext, ctlTitle, tvIndex,
                    tvTailor, tvTakePhoto, tvTitle, tvTurnLeft, tvTurnRight, viewPager2);
        }
        // Converts the numeric id into its full resource name (`package:id/entry`), e.g.
        // `<package>:id/btn_back`, so the message identifies the view readably.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so it propagates out of `bind` and `inflate` into the caller's setup code
        // unless caught there.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
