/*
 * Binds the activity_history_version layout, whose RelativeLayout root must contain a RecyclerView
 * with id history_version_list. inflate inflates without attaching, adds the root to parent on
 * request, and calls bind. bind returns the binding or throws a NullPointerException that names
 * the missing id.
 */
package com.selbelia.sanystore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbelia.sanystore.R;

public final class ActivityHistoryVersionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView historyVersionList;

  private ActivityHistoryVersionBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView historyVersionList) {
    this.rootView = rootView;
    this.historyVersionList = historyVersionList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root is returned; parent, if given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_history_version, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryVersionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    // With a single lookup, a break always leaves id at R.id.history_version_list.
    missingId: {
      id = R.id.history_version_list;
      RecyclerView historyVersionList = ViewBindings.findChildViewById(rootView, id);
      if (historyVersionList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout.
      return new ActivityHistoryVersionBinding((RelativeLayout) rootView, historyVersionList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
