/*
 * Binds the fragment_search layout: a LinearLayout root holding an androidx SearchView, three
 * RecyclerViews (app_list, history_word_list, hot_word_list) and three LinearLayout sections
 * (search_history_layout, search_hot_layout, search_list_layout). bind checks all seven ids in a
 * fixed order and throws at the first one that is absent. Both inflate overloads only create the
 * tree before calling bind.
 */
package com.selbelia.sanystore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbelia.sanystore.R;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView appList;

  @NonNull
  public final RecyclerView historyWordList;

  @NonNull
  public final RecyclerView hotWordList;

  @NonNull
  public final LinearLayout searchHistoryLayout;

  @NonNull
  public final LinearLayout searchHotLayout;

  @NonNull
  public final LinearLayout searchListLayout;

  /**
   * This is the androidx.appcompat SearchView, not android.widget.SearchView; a layout that
   * declares the framework class under this id fails the typed lookup in bind with
   * ClassCastException.
   */
  @NonNull
  public final SearchView searchView;

  /**
   * Private, and called only from bind once all seven lookups have returned non-null views.
   */
  private FragmentSearchBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView appList,
      @NonNull RecyclerView historyWordList, @NonNull RecyclerView hotWordList,
      @NonNull LinearLayout searchHistoryLayout, @NonNull LinearLayout searchHotLayout,
      @NonNull LinearLayout searchListLayout, @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.appList = appList;
    this.historyWordList = historyWordList;
    this.hotWordList = hotWordList;
    this.searchHistoryLayout = searchHistoryLayout;
    this.searchHotLayout = searchHotLayout;
    this.searchListLayout = searchListLayout;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent and no attaching, so the caller must place
    // getRoot() in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, since the flag is fixed at false; parent only gives the
    // root its layout params.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    // The order of checks decides which id the message names. If both hot_word_list and
    // search_view are absent, the break happens at hot_word_list, the third lookup, and
    // search_view is never searched.
    missingId: {
      id = R.id.app_list;
      RecyclerView appList = ViewBindings.findChildViewById(rootView, id);
      if (appList == null) {
        break missingId;
      }

      id = R.id.history_word_list;
      RecyclerView historyWordList = ViewBindings.findChildViewById(rootView, id);
      if (historyWordList == null) {
        break missingId;
      }

      id = R.id.hot_word_list;
      RecyclerView hotWordList = ViewBindings.findChildViewById(rootView, id);
      if (hotWordList == null) {
        break missingId;
      }

      id = R.id.search_history_layout;
      LinearLayout searchHistoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryLayout == null) {
        break missingId;
      }

      id = R.id.search_hot_layout;
      LinearLayout searchHotLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchHotLayout == null) {
        break missingId;
      }

      id = R.id.search_list_layout;
      LinearLayout searchListLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchListLayout == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      return new FragmentSearchBinding((LinearLayout) rootView, appList, historyWordList,
          hotWordList, searchHistoryLayout, searchHotLayout, searchListLayout, searchView);
    }
    // getResourceName converts the int left in id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
