/*
 * Binds activity_recommend: a LinearLayout root holding two ImageViews and a TextView, which
 * RecommendActivity reads through the public fields. bind checks recommend_copy_url,
 * recommend_qr_code and recommend_url in that order and throws at the first one it cannot find.
 * inflate inflates without attaching, adds the root to parent on request, and delegates to bind.
 */
package com.selbelia.sanystore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbelia.sanystore.R;

public final class ActivityRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The copy button; RecommendActivity sets its click listener only after the share link loads.
   */
  @NonNull
  public final ImageView recommendCopyUrl;

  /**
   * Receives the QR code bitmap built from the share link.
   */
  @NonNull
  public final ImageView recommendQrCode;

  /**
   * Shows the share link as text.
   */
  @NonNull
  public final TextView recommendUrl;

  private ActivityRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView recommendCopyUrl, @NonNull ImageView recommendQrCode,
      @NonNull TextView recommendUrl) {
    this.rootView = rootView;
    this.recommendCopyUrl = recommendCopyUrl;
    this.recommendQrCode = recommendQrCode;
    this.recommendUrl = recommendUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root is returned, not parent.
    View root = inflater.inflate(R.layout.activity_recommend, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecommendBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    // Lookups run in declaration order, so if both image views are missing only recommend_copy_url
    // is reported.
    missingId: {
      id = R.id.recommend_copy_url;
      ImageView recommendCopyUrl = ViewBindings.findChildViewById(rootView, id);
      if (recommendCopyUrl == null) {
        break missingId;
      }

      id = R.id.recommend_qr_code;
      ImageView recommendQrCode = ViewBindings.findChildViewById(rootView, id);
      if (recommendQrCode == null) {
        break missingId;
      }

      id = R.id.recommend_url;
      TextView recommendUrl = ViewBindings.findChildViewById(rootView, id);
      if (recommendUrl == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ActivityRecommendBinding((LinearLayout) rootView, recommendCopyUrl,
          recommendQrCode, recommendUrl);
    }
    // For example, a missing recommend_url gives "com.selbelia.sanystore:id/recommend_url" in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
