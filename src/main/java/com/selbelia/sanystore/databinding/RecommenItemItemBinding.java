/*
 * Holds typed references to the views of the recommen_item_item layout: a download ProgressButton,
 * an icon and a name label under a LinearLayout root. inflate builds the tree and passes its root
 * to bind, which finds the three children by ID in turn. bind either returns a binding with all of
 * them set or throws for the first one missing.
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
import com.selbelia.sanystore.widget.ProgressButton;

public final class RecommenItemItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressButton appInfoDownload;

  @NonNull
  public final ImageView appInfoIcon;

  @NonNull
  public final TextView appInfoName;

  private RecommenItemItemBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressButton appInfoDownload, @NonNull ImageView appInfoIcon,
      @NonNull TextView appInfoName) {
    this.rootView = rootView;
    this.appInfoDownload = appInfoDownload;
    this.appInfoIcon = appInfoIcon;
    this.appInfoName = appInfoName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommenItemItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommenItemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so parent only contributes layout parameters. When
    // attachToParent is true it is added below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.recommen_item_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommenItemItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the ID whose view was
    // null. The message below is built from that ID.
    missingId: {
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

      id = R.id.app_info_name;
      TextView appInfoName = ViewBindings.findChildViewById(rootView, id);
      if (appInfoName == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new RecommenItemItemBinding((LinearLayout) rootView, appInfoDownload, appInfoIcon,
          appInfoName);
    }
    // Only reachable through a break from the block above. The resource name makes the exception
    // point at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
