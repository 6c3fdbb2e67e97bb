/*
 * Gives typed references to the nineteen views of the activity_cancellation layout that have IDs.
 * The inflate overloads create the view tree and delegate to bind. Bind finds each view by ID in a
 * fixed order, stops at the first one that is absent, and otherwise hands all of them to the
 * private constructor. The resulting fields are final, so one binding always refers to the views
 * of one inflated tree. Callers either inflate a fresh tree or call bind on a tree they already
 * have; both paths end in the same checks.
 */
package com.galnotia.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galnotia.scanner.R;

public final class ActivityCancellationBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final AppCompatButton cancellationButton;

  @NonNull
  public final ConstraintLayout ctlTitle;

  /**
   * Declared as plain View, so bind accepts any view type under R.id.line, and callers get only
   * View methods on it.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvDisp;

  @NonNull
  public final TextView tvLeft;

  /**
   * The tvNumber and tvValue fields are eight independent views with IDs ending in 1 to 4. Nothing
   * in this class links a number field to a value field, so any pairing is up to the callers.
   */
  @NonNull
  public final TextView tvNumber1;

  @NonNull
  public final TextView tvNumber2;

  @NonNull
  public final TextView tvNumber3;

  @NonNull
  public final TextView tvNumber4;

  @NonNull
  public final TextView tvPhoneMid;

  @NonNull
  public final TextView tvPhoneRight;

  @NonNull
  public final TextView tvTextMid;

  @NonNull
  public final TextView tvTextTop;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue1;

  @NonNull
  public final TextView tvValue2;

  @NonNull
  public final TextView tvValue3;

  @NonNull
  public final TextView tvValue4;

  /**
   * Only bind calls this constructor, and only after each of the nineteen lookups returned a view,
   * so no field is ever null.
   */
  private ActivityCancellationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnBack, @NonNull AppCompatButton cancellationButton,
      @NonNull ConstraintLayout ctlTitle, @NonNull View line, @NonNull TextView tvDisp,
      @NonNull TextView tvLeft, @NonNull TextView tvNumber1, @NonNull TextView tvNumber2,
      @NonNull TextView tvNumber3, @NonNull TextView tvNumber4, @NonNull TextView tvPhoneMid,
      @NonNull TextView tvPhoneRight, @NonNull TextView tvTextMid, @NonNull TextView tvTextTop,
      @NonNull TextView tvTitle, @NonNull TextView tvValue1, @NonNull TextView tvValue2,
      @NonNull TextView tvValue3, @NonNull TextView tvValue4) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.cancellationButton = cancellationButton;
    this.ctlTitle = ctlTitle;
    this.line = line;
    this.tvDisp = tvDisp;
    this.tvLeft = tvLeft;
    this.tvNumber1 = tvNumber1;
    this.tvNumber2 = tvNumber2;
    this.tvNumber3 = tvNumber3;
    this.tvNumber4 = tvNumber4;
    this.tvPhoneMid = tvPhoneMid;
    this.tvPhoneRight = tvPhoneRight;
    this.tvTextMid = tvTextMid;
    this.tvTextTop = tvTextTop;
    this.tvTitle = tvTitle;
    this.tvValue1 = tvValue1;
    this.tvValue2 = tvValue2;
    this.tvValue3 = tvValue3;
    this.tvValue4 = tvValue4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancellationBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent, no layout params from a container,
    // nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, even when a parent is given, so the returned view is
    // always the layout's own root, which is what bind must receive.
    View root = inflater.inflate(R.layout.activity_cancellation, parent, false);
    // A true flag with a null parent fails on the addView call, so callers that attach must pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancellationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID, which is then reported.
    int id;
    // Each failed lookup breaks out of this block with id set to the ID that failed. With
    // tv_number2 and tv_value4 both missing, for example, the loop stops at tv_number2, and only
    // that name appears in the exception.
    missingId: {
      id = R.id.btn_back;
      // findViewById is generic, so this assignment casts. A view with this ID but of another type
      // throws ClassCastException here instead of breaking out.
      TextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cancellation_button;
      AppCompatButton cancellationButton = rootView.findViewById(id);
      if (cancellationButton == null) {
        break missingId;
      }

      id = R.id.ctl_title;
      ConstraintLayout ctlTitle = rootView.findViewById(id);
      if (ctlTitle == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_disp;
      TextView tvDisp = rootView.findViewById(id);
      if (tvDisp == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_number1;
      TextView tvNumber1 = rootView.findViewById(id);
      if (tvNumber1 == null) {
        break missingId;
      }

      id = R.id.tv_number2;
      TextView tvNumber2 = rootView.findViewById(id);
      if (tvNumber2 == null) {
        break missingId;
      }

      id = R.id.tv_number3;
      TextView tvNumber3 = rootView.findViewById(id);
      if (tvNumber3 == null) {
        break missingId;
      }

      id = R.id.tv_number4;
      TextView tvNumber4 = rootView.findViewById(id);
      if (tvNumber4 == null) {
        break missingId;
      }

      id = R.id.tv_phone_mid;
      TextView tvPhoneMid = rootView.findViewById(id);
      if (tvPhoneMid == null) {
        break missingId;
      }

      id = R.id.tv_phone_right;
      TextView tvPhoneRight = rootView.findViewById(id);
      if (tvPhoneRight == null) {
        break missingId;
      }

      id = R.id.tv_text_mid;
      TextView tvTextMid = rootView.findViewById(id);
      if (tvTextMid == null) {
        break missingId;
      }

      id = R.id.tv_text_top;
      TextView tvTextTop = rootView.findViewById(id);
      if (tvTextTop == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_value1;
      TextView tvValue1 = rootView.findViewById(id);
      if (tvValue1 == null) {
        break missingId;
      }

      id = R.id.tv_value2;
      TextView tvValue2 = rootView.findViewById(id);
      if (tvValue2 == null) {
        break missingId;
      }

      id = R.id.tv_value3;
      TextView tvValue3 = rootView.findViewById(id);
      if (tvValue3 == null) {
        break missingId;
      }

      id = R.id.tv_value4;
      TextView tvValue4 = rootView.findViewById(id);
      if (tvValue4 == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the cast then requires the layout's root
      // to be a ConstraintLayout.
      return new ActivityCancellationBinding((ConstraintLayout) rootView, btnBack,
          cancellationButton, ctlTitle, line, tvDisp, tvLeft, tvNumber1, tvNumber2, tvNumber3,
          tvNumber4, tvPhoneMid, tvPhoneRight, tvTextMid, tvTextTop, tvTitle, tvValue1, tvValue2,
          tvValue3, tvValue4);
    }
    // Reached only by a break. id still holds the last ID tried, and getResourceName turns it into
    // a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
