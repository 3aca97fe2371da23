/*
 * Binds the fragment_about layout: a LinearLayout root with three LinearLayout children
 * (about_recommend, about_update, about_upload_app) and a TextView, about_version. bind looks them
 * up in that order and builds the instance only when all four are present. The inflate overloads
 * only create the tree before calling bind.
 */
package com.selbelia.sanystore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbelia.sanystore.R;

public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three row containers are typed as LinearLayout, so a layout change that makes any of them
   * another ViewGroup breaks bind with ClassCastException.
   */
  @NonNull
  public final LinearLayout aboutRecommend;

  @NonNull
  public final LinearLayout aboutUpdate;

  @NonNull
  public final LinearLayout aboutUploadApp;

  @NonNull
  public final TextView aboutVersion;

  private FragmentAboutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout aboutRecommend, @NonNull LinearLayout aboutUpdate,
      @NonNull LinearLayout aboutUploadApp, @NonNull TextView aboutVersion) {
    this.rootView = rootView;
    this.aboutRecommend = aboutRecommend;
    this.aboutUpdate = aboutUpdate;
    this.aboutUploadApp = aboutUploadApp;
    this.aboutVersion = aboutVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params only; attaching, if asked for, is done below and needs parent to
    // be non-null.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first missing id. For example, with about_update absent, id is left at
    // R.id.about_update, the message names it, and about_upload_app and about_version are not
    // searched.
    missingId: {
      id = R.id.about_recommend;
      LinearLayout aboutRecommend = ViewBindings.findChildViewById(rootView, id);
      if (aboutRecommend == null) {
        break missingId;
      }

      id = R.id.about_update;
      LinearLayout aboutUpdate = ViewBindings.findChildViewById(rootView, id);
      if (aboutUpdate == null) {
        break missingId;
      }

      id = R.id.about_upload_app;
      LinearLayout aboutUploadApp = ViewBindings.findChildViewById(rootView, id);
      if (aboutUploadApp == null) {
        break missingId;
      }

      id = R.id.about_version;
      TextView aboutVersion = ViewBindings.findChildViewById(rootView, id);
      if (aboutVersion == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast to succeed.
      return new FragmentAboutBinding((LinearLayout) rootView, aboutRecommend, aboutUpdate,
          aboutUploadApp, aboutVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
