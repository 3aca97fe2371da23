/*
 * Holds typed references to the root LinearLayout and the eleven views of the
 * detail_fragment_detail layout: five ImageCheckBox star toggles and six TextViews. Either inflate
 * overload creates the view tree and hands it to bind. bind looks up every required child by id
 * and builds the instance through the private constructor. Callers may also call bind directly on
 * a tree inflated elsewhere, and no field changes after construction.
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
import com.selbelia.sanystore.widget.ImageCheckBox;

public final class DetailFragmentDetailBinding implements ViewBinding {
  /**
   * Root of the bound layout, returned by getRoot; private, so callers reach it only through that
   * method.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The five star toggles are separate fields numbered 1 to 5, and nothing here groups them, so
   * code that works on all of them must address each one.
   */
  @NonNull
  public final ImageCheckBox appClickStar1;

  @NonNull
  public final ImageCheckBox appClickStar2;

  @NonNull
  public final ImageCheckBox appClickStar3;

  @NonNull
  public final ImageCheckBox appClickStar4;

  @NonNull
  public final ImageCheckBox appClickStar5;

  @NonNull
  public final TextView appDetail;

  @NonNull
  public final TextView appHistoryVersion;

  @NonNull
  public final TextView appLastVersion;

  @NonNull
  public final TextView appLastVersionDetail;

  @NonNull
  public final TextView appLastVersionUpdateTime;

  @NonNull
  public final TextView appSubmitScore;

  private DetailFragmentDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageCheckBox appClickStar1, @NonNull ImageCheckBox appClickStar2,
      @NonNull ImageCheckBox appClickStar3, @NonNull ImageCheckBox appClickStar4,
      @NonNull ImageCheckBox appClickStar5, @NonNull TextView appDetail,
      @NonNull TextView appHistoryVersion, @NonNull TextView appLastVersion,
      @NonNull TextView appLastVersionDetail, @NonNull TextView appLastVersionUpdateTime,
      @NonNull TextView appSubmitScore) {
    this.rootView = rootView;
    this.appClickStar1 = appClickStar1;
    this.appClickStar2 = appClickStar2;
    this.appClickStar3 = appClickStar3;
    this.appClickStar4 = appClickStar4;
    this.appClickStar5 = appClickStar5;
    this.appDetail = appDetail;
    this.appHistoryVersion = appHistoryVersion;
    this.appLastVersion = appLastVersion;
    this.appLastVersionDetail = appLastVersionDetail;
    this.appLastVersionUpdateTime = appLastVersionUpdateTime;
    this.appSubmitScore = appSubmitScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailFragmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout attributes on the root element are not turned into
    // layout params, and the root is not attached; the caller must place getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailFragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params suited to it. The flag is always false
    // so the inflater never attaches, and attaching happens below, once, by hand.
    View root = inflater.inflate(R.layout.detail_fragment_detail, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailFragmentDetailBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the id of the
    // lookup that failed.
    int id;
    // Lookups run in a fixed order, and the first null breaks out and skips the rest. For example,
    // if stars 1 to 3 are found and app_click_star_4 is absent, id is R.id.app_click_star_4 at the
    // break, and star 5 and the six text views are never searched.
    missingId: {
      id = R.id.app_click_star_1;
      // findChildViewById searches below rootView rather than rootView itself, and the result is
      // typed by the assignment, so a view of another class with this id throws ClassCastException
      // here instead of yielding null.
      ImageCheckBox appClickStar1 = ViewBindings.findChildViewById(rootView, id);
      if (appClickStar1 == null) {
        break missingId;
      }

      id = R.id.app_click_star_2;
      ImageCheckBox appClickStar2 = ViewBindings.findChildViewById(rootView, id);
      if (appClickStar2 == null) {
        break missingId;
      }

      id = R.id.app_click_star_3;
      ImageCheckBox appClickStar3 = ViewBindings.findChildViewById(rootView, id);
      if (appClickStar3 == null) {
        break missingId;
      }

      id = R.id.app_click_star_4;
      ImageCheckBox appClickStar4 = ViewBindings.findChildViewById(rootView, id);
      if (appClickStar4 == null) {
        break missingId;
      }

      id = R.id.app_click_star_5;
      ImageCheckBox appClickStar5 = ViewBindings.findChildViewById(rootView, id);
      if (appClickStar5 == null) {
        break missingId;
      }

      id = R.id.app_detail;
      TextView appDetail = ViewBindings.findChildViewById(rootView, id);
      if (appDetail == null) {
        break missingId;
      }

      id = R.id.app_history_version;
      TextView appHistoryVersion = ViewBindings.findChildViewById(rootView, id);
      if (appHistoryVersion == null) {
        break missingId;
      }

      id = R.id.app_last_version;
      TextView appLastVersion = ViewBindings.findChildViewById(rootView, id);
      if (appLastVersion == null) {
        break missingId;
      }

      id = R.id.app_last_version_detail;
      TextView appLastVersionDetail = ViewBindings.findChildViewById(rootView, id);
      if (appLastVersionDetail == null) {
        break missingId;
      }

      id = R.id.app_last_version_update_time;
      TextView appLastVersionUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (appLastVersionUpdateTime == null) {
        break missingId;
      }

      id = R.id.app_submit_score;
      TextView appSubmitScore = ViewBindings.findChildViewById(rootView, id);
      if (appSubmitScore == null) {
        break missingId;
      }

      // The cast needs the root itself to be a LinearLayout; any other root type throws
      // ClassCastException even when all eleven children exist.
      return new DetailFragmentDetailBinding((LinearLayout) rootView, appClickStar1, appClickStar2,
          appClickStar3, appClickStar4, appClickStar5, appDetail, appHistoryVersion, appLastVersion,
          appLastVersionDetail, appLastVersionUpdateTime, appSubmitScore);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // name so the message names the missing view, and it throws Resources.NotFoundException if the
    // id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so a caller that wants to handle a missing
    // view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
