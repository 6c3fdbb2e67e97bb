/*
 * Gives typed access to the fragment_home_v1 layout under a LinearLayout root: a BGABanner, a
 * LinearLayoutCompat, a CardView and two AppCompatTextViews. inflate builds the tree and passes it
 * to bind, which resolves the five views in order. bind builds the binding only when every view is
 * found; otherwise it throws naming the first absent id.
 */
package com.galnotia.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.galnotia.scanner.R;

public final class FragmentHomeV1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BGABanner bannerGuideContent;

  @NonNull
  public final LinearLayoutCompat llPtsz;

  /**
   * ptsz and llPtsz are separate views with ids ptsz and ll_ptsz, of types CardView and
   * LinearLayoutCompat.
   */
  @NonNull
  public final CardView ptsz;

  @NonNull
  public final AppCompatTextView tvCy;

  @NonNull
  public final AppCompatTextView zjwj;

  private FragmentHomeV1Binding(@NonNull LinearLayout rootView,
      @NonNull BGABanner bannerGuideContent, @NonNull LinearLayoutCompat llPtsz,
      @NonNull CardView ptsz, @NonNull AppCompatTextView tvCy, @NonNull AppCompatTextView zjwj) {
    this.rootView = rootView;
    this.bannerGuideContent = bannerGuideContent;
    this.llPtsz = llPtsz;
    this.ptsz = ptsz;
    this.tvCy = tvCy;
    this.zjwj = zjwj;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeV1Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied until the caller adds
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeV1Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error below can name it.
    int id;
    // The order is banner_guide_content, ll_ptsz, ptsz, tv_cy, zjwj; if ll_ptsz and zjwj are both
    // absent, the message names ll_ptsz.
    missingId: {
      id = R.id.banner_guide_content;
      BGABanner bannerGuideContent = rootView.findViewById(id);
      if (bannerGuideContent == null) {
        break missingId;
      }

      id = R.id.ll_ptsz;
      LinearLayoutCompat llPtsz = rootView.findViewById(id);
      if (llPtsz == null) {
        break missingId;
      }

      id = R.id.ptsz;
      CardView ptsz = rootView.findViewById(id);
      if (ptsz == null) {
        break missingId;
      }

      id = R.id.tv_cy;
      AppCompatTextView tvCy = rootView.findViewById(id);
      if (tvCy == null) {
        break missingId;
      }

      id = R.id.zjwj;
      AppCompatTextView zjwj = rootView.findViewById(id);
      if (zjwj == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; another type throws
      // ClassCastException.
      return new FragmentHomeV1Binding((LinearLayout) rootView, bannerGuideContent, llPtsz, ptsz,
          tvCy, zjwj);
    }
    // getResourceName gives the package:type/entry form, so a message for zjwj ends in id/zjwj.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
