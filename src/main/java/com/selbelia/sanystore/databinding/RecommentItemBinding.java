/*
 * Holds typed references to the recomment_item layout: a RecyclerView for a list of entries and a
 * title TextView, both under a LinearLayout root. inflate creates the view tree and delegates to
 * bind, which requires both children to exist and the root to be a LinearLayout. Otherwise it
 * throws instead of returning a partial binding.
 */
package com.selbelia.sanystore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbelia.sanystore.R;

public final class RecommentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recommendItemList;

  @NonNull
  public final TextView recommendItemTitle;

  private RecommentItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recommendItemList, @NonNull TextView recommendItemTitle) {
    this.rootView = rootView;
    this.recommendItemList = recommendItemList;
    this.recommendItemTitle = recommendItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent can still provide layout parameters. Passing
    // attachToParent true with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.recomment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommentItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The last ID assigned before a break identifies the missing view. The list is checked before
    // the title, so if both are absent the list's ID is the one reported.
    missingId: {
      id = R.id.recommend_item_list;
      RecyclerView recommendItemList = ViewBindings.findChildViewById(rootView, id);
      if (recommendItemList == null) {
        break missingId;
      }

      id = R.id.recommend_item_title;
      TextView recommendItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendItemTitle == null) {
        break missingId;
      }

      return new RecommentItemBinding((LinearLayout) rootView, recommendItemList,
          recommendItemTitle);
    }
    // getResourceName converts the stored ID to a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
