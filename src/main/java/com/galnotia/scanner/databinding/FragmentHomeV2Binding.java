/*
 * Holds typed references to the views of the fragment_home_v2 layout: a BGABanner, a
 * LinearLayoutCompat, a CardView and two AppCompatTextViews under a LinearLayout root. Both
 * inflate overloads build the layout and pass its root to bind, which finds each child by ID and
 * stores it in a final field. bind can also wrap a view inflated elsewhere. If any child is
 * absent, bind throws a NullPointerException naming its resource, so a returned instance never
 * carries a null field.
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

public final class FragmentHomeV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BGABanner bannerGuideContent;

  @NonNull
  public final LinearLayoutCompat llPtsz;

  @NonNull
  public final CardView ptsz;

  @NonNull
  public final AppCompatTextView tvCy;

  @NonNull
  public final AppCompatTextView zjwj;

  private FragmentHomeV2Binding(@NonNull LinearLayout rootView,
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
  public static FragmentHomeV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root rather than parent, while parent
    // still supplies its layout parameters. The root is attached by hand below, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Every lookup writes its ID into id before searching, so after a break id names the first
      // absent view. If both tv_cy and zjwj were missing, the message would name tv_cy, because it
      // is checked first.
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

      return new FragmentHomeV2Binding((LinearLayout) rootView, bannerGuideContent, llPtsz, ptsz,
          tvCy, zjwj);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
