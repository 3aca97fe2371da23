/*
 * Binds the hot_word_item layout, a LinearLayout root holding one required TextView with id
 * recommend_item_title, exposed as recommendItemTitle. Both inflate overloads create the tree and
 * pass it to bind, which throws if that TextView is absent.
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

public final class HotWordItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView recommendItemTitle;

  private HotWordItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView recommendItemTitle) {
    this.rootView = rootView;
    this.recommendItemTitle = recommendItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotWordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for the root's layout params; passing attachToParent true with a null
   * parent fails at addView.
   */
  @NonNull
  public static HotWordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hot_word_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotWordItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recommend_item_title;
      TextView recommendItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendItemTitle == null) {
        break missingId;
      }

      // The root of hot_word_item must itself be a LinearLayout, or this cast throws
      // ClassCastException.
      return new HotWordItemBinding((LinearLayout) rootView, recommendItemTitle);
    }
    // Reached only when recommend_item_title is absent, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
