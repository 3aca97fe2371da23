/*
 * Holds typed references to the views of the list_item layout. inflate builds the view tree from
 * the layout and hands its root to bind, which looks up each required child by ID and wraps them
 * all in one instance. The root must be a FrameLayout, and bind stops at the first missing child
 * ID. Callers therefore get either a complete binding or an exception, never a partly filled one.
 */
package com.selbelia.sanystore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbelia.sanystore.R;
import com.selbelia.sanystore.widget.ProgressButton;

public final class ListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView appInfoDesc;

  @NonNull
  public final ProgressButton appInfoDownload;

  @NonNull
  public final ImageView appInfoIcon;

  @NonNull
  public final TextView appInfoNum;

  @NonNull
  public final TextView appInfoTitle;

  private ListItemBinding(@NonNull FrameLayout rootView, @NonNull TextView appInfoDesc,
      @NonNull ProgressButton appInfoDownload, @NonNull ImageView appInfoIcon,
      @NonNull TextView appInfoNum, @NonNull TextView appInfoTitle) {
    this.rootView = rootView;
    this.appInfoDesc = appInfoDesc;
    this.appInfoDownload = appInfoDownload;
    this.appInfoIcon = appInfoIcon;
    this.appInfoNum = appInfoNum;
    this.appInfoTitle = appInfoTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout parameters. The view is
    // added by hand below only when asked, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before the null check. Breaking out of this block therefore
    // leaves id naming the first view that was not found, and the message below reports that view.
    missingId: {
      id = R.id.app_info_desc;
      TextView appInfoDesc = ViewBindings.findChildViewById(rootView, id);
      if (appInfoDesc == null) {
        break missingId;
      }

      id = R.id.app_info_download;
      ProgressButton appInfoDownload = ViewBindings.findChildViewById(rootView, id);
      if (appInfoDownload == null) {
        break missingId;
      }

      id = R.id.app_info_icon;
      ImageView appInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (appInfoIcon == null) {
        break missingId;
      }

      id = R.id.app_info_num;
      TextView appInfoNum = ViewBindings.findChildViewById(rootView, id);
      if (appInfoNum == null) {
        break missingId;
      }

      id = R.id.app_info_title;
      TextView appInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (appInfoTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the bound layout is not a FrameLayout,
      // even when every child was found.
      return new ListItemBinding((FrameLayout) rootView, appInfoDesc, appInfoDownload, appInfoIcon,
          appInfoNum, appInfoTitle);
    }
    // Reached only after a break. getResourceName turns the numeric ID into its resource name so
    // the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
