/*
 * Binds the activity_question layout into eight typed fields and its ConstraintLayout root,
 * including a StateLayout and a WebView. inflate builds the tree and passes it to bind, which
 * looks each view up by id and throws a NullPointerException naming the first id that is absent,
 * so every field of a returned instance is non-null.
 */
package com.galnotia.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galnotia.scanner.R;
import com.galnotia.scanner.widget.StateLayout;

public final class ActivityQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final ConstraintLayout consComments;

  @NonNull
  public final ConstraintLayout ctlTitle;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TextView tvIconService;

  @NonNull
  public final TextView tvQqService;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webProblem;

  /**
   * Private and check-free, since bind has already found every view before calling it.
   */
  private ActivityQuestionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnBack,
      @NonNull ConstraintLayout consComments, @NonNull ConstraintLayout ctlTitle,
      @NonNull StateLayout stateLayout, @NonNull TextView tvIconService,
      @NonNull TextView tvQqService, @NonNull TextView tvTitle, @NonNull WebView webProblem) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.consComments = consComments;
    this.ctlTitle = ctlTitle;
    this.stateLayout = stateLayout;
    this.tvIconService = tvIconService;
    this.tvQqService = tvQqService;
    this.tvTitle = tvTitle;
    this.webProblem = webProblem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned View is the layout root; the parent, when
    // given, still supplies layout params.
    View root = inflater.inflate(R.layout.activity_question, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException; attachment
    // happens before bind, so a failed bind leaves the root added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // Checks run in this order, so if cons_comments and web_problem are both absent, the error
    // names cons_comments and web_problem is never looked up.
    missingId: {
      id = R.id.btn_back;
      TextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cons_comments;
      ConstraintLayout consComments = rootView.findViewById(id);
      if (consComments == null) {
        break missingId;
      }

      id = R.id.ctl_title;
      ConstraintLayout ctlTitle = rootView.findViewById(id);
      if (ctlTitle == null) {
        break missingId;
      }

      // StateLayout is found like any View; the typed local requires the view under this id to be
      // that class, or ClassCastException is thrown.
      id = R.id.stateLayout;
      StateLayout stateLayout = rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.tv_icon_service;
      TextView tvIconService = rootView.findViewById(id);
      if (tvIconService == null) {
        break missingId;
      }

      id = R.id.tv_qq_service;
      TextView tvQqService = rootView.findViewById(id);
      if (tvQqService == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.web_problem;
      WebView webProblem = rootView.findViewById(id);
      if (webProblem == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed, so a non-ConstraintLayout root
      // fails here with ClassCastException.
      return new ActivityQuestionBinding((ConstraintLayout) rootView, btnBack, consComments,
          ctlTitle, stateLayout, tvIconService, tvQqService, tvTitle, webProblem);
    }
    // Converts the id left by the failed lookup into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
