/*
 * Binds the history_version_item layout, a LinearLayout root with five TextViews and one
 * ImageView, platform_type_icon. bind looks up all six children in a fixed order and builds the
 * holder only when all are found; otherwise it throws a NullPointerException naming the first
 * missing id. The inflate overloads create the tree and delegate to bind.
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

public final class HistoryVersionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView platformName;

  @NonNull
  public final TextView platformType;

  /**
   * This is the only child that is not a TextView. The layout must declare an ImageView or a
   * subclass with this id, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView platformTypeIcon;

  @NonNull
  public final TextView versionDetail;

  @NonNull
  public final TextView versionName;

  @NonNull
  public final TextView versionPublishTime;

  private HistoryVersionItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView platformName, @NonNull TextView platformType,
      @NonNull ImageView platformTypeIcon, @NonNull TextView versionDetail,
      @NonNull TextView versionName, @NonNull TextView versionPublishTime) {
    this.rootView = rootView;
    this.platformName = platformName;
    this.platformType = platformType;
    this.platformTypeIcon = platformTypeIcon;
    this.versionDetail = versionDetail;
    this.versionName = versionName;
    this.versionPublishTime = versionPublishTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryVersionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root keeps no layout params from a container
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryVersionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root layout params that fit that parent.
    // Attaching is left to the flag below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.history_version_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryVersionItemBinding bind(@NonNull View rootView) {
    int id;
    // Example: if version_detail is missing, the first three lookups succeed and the fourth breaks
    // with id set to R.id.version_detail. version_name and version_publish_time are never
    // searched.
    missingId: {
      id = R.id.platform_name;
      TextView platformName = ViewBindings.findChildViewById(rootView, id);
      if (platformName == null) {
        break missingId;
      }

      id = R.id.platform_type;
      TextView platformType = ViewBindings.findChildViewById(rootView, id);
      if (platformType == null) {
        break missingId;
      }

      id = R.id.platform_type_icon;
      ImageView platformTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (platformTypeIcon == null) {
        break missingId;
      }

      id = R.id.version_detail;
      TextView versionDetail = ViewBindings.findChildViewById(rootView, id);
      if (versionDetail == null) {
        break missingId;
      }

      id = R.id.version_name;
      TextView versionName = ViewBindings.findChildViewById(rootView, id);
      if (versionName == null) {
        break missingId;
      }

      id = R.id.version_publish_time;
      TextView versionPublishTime = ViewBindings.findChildViewById(rootView, id);
      if (versionPublishTime == null) {
        break missingId;
      }

      // The cast requires history_version_item to have a LinearLayout root, and getRoot() later
      // returns this same cast view.
      return new HistoryVersionItemBinding((LinearLayout) rootView, platformName, platformType,
          platformTypeIcon, versionDetail, versionName, versionPublishTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
