/*
 * Typed holder for the activity_detail layout: it inflates or wraps that layout and exposes its
 * eighteen child views as final fields. inflate always inflates without attaching, adds the root
 * to parent itself when asked, and hands the tree to bind. bind looks each required view up by id
 * in a fixed order and stops at the first one it cannot find, throwing with that view's resource
 * name. Only when all eighteen are present does it call the private constructor. The root is cast
 * to LinearLayout, so the layout's top element must be one.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.selbelia.sanystore.R;
import com.selbelia.sanystore.widget.ProgressButton;

public final class ActivityDetailBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView detailAppAndroid;

  @NonNull
  public final TextView detailAppDesc;

  /**
   * Typed as the app's own ProgressButton, so the layout must use that class for this id.
   */
  @NonNull
  public final ProgressButton detailAppDownload;

  @NonNull
  public final TextView detailAppDownloadCounts;

  @NonNull
  public final ImageView detailAppIcon;

  @NonNull
  public final ImageView detailAppIos;

  @NonNull
  public final ImageView detailAppMac;

  @NonNull
  public final TextView detailAppManager;

  @NonNull
  public final TextView detailAppName;

  /**
   * Field names follow the ids in camel case, so detail_app_star_1 becomes detailAppStar1 and
   * tab_layout becomes tabLayout.
   */
  @NonNull
  public final ImageView detailAppStar1;

  @NonNull
  public final ImageView detailAppStar2;

  @NonNull
  public final ImageView detailAppStar3;

  @NonNull
  public final ImageView detailAppStar4;

  @NonNull
  public final ImageView detailAppStar5;

  /**
   * A TextView, separate from the five star ImageViews above it.
   */
  @NonNull
  public final TextView detailAppStars;

  @NonNull
  public final ImageView detailAppWindows;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView detailAppAndroid, @NonNull TextView detailAppDesc,
      @NonNull ProgressButton detailAppDownload, @NonNull TextView detailAppDownloadCounts,
      @NonNull ImageView detailAppIcon, @NonNull ImageView detailAppIos,
      @NonNull ImageView detailAppMac, @NonNull TextView detailAppManager,
      @NonNull TextView detailAppName, @NonNull ImageView detailAppStar1,
      @NonNull ImageView detailAppStar2, @NonNull ImageView detailAppStar3,
      @NonNull ImageView detailAppStar4, @NonNull ImageView detailAppStar5,
      @NonNull TextView detailAppStars, @NonNull ImageView detailAppWindows,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.detailAppAndroid = detailAppAndroid;
    this.detailAppDesc = detailAppDesc;
    this.detailAppDownload = detailAppDownload;
    this.detailAppDownloadCounts = detailAppDownloadCounts;
    this.detailAppIcon = detailAppIcon;
    this.detailAppIos = detailAppIos;
    this.detailAppMac = detailAppMac;
    this.detailAppManager = detailAppManager;
    this.detailAppName = detailAppName;
    this.detailAppStar1 = detailAppStar1;
    this.detailAppStar2 = detailAppStar2;
    this.detailAppStar3 = detailAppStar3;
    this.detailAppStar4 = detailAppStar4;
    this.detailAppStar5 = detailAppStar5;
    this.detailAppStars = detailAppStars;
    this.detailAppWindows = detailAppWindows;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned View is the layout's own root and not parent;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    // A labeled block: each break jumps past the return to the throw below, with id left at the
    // view that was missing. For example, if detail_app_star_3 is absent, the first eleven lookups
    // succeed, id is set to R.id.detail_app_star_3, and the twelfth check breaks out.
    missingId: {
      id = R.id.detail_app_android;
      // findChildViewById looks for a descendant of rootView with this id; the result is cast to
      // the variable's type, so a view of another class under this id fails with
      // ClassCastException instead of returning null.
      ImageView detailAppAndroid = ViewBindings.findChildViewById(rootView, id);
      if (detailAppAndroid == null) {
        break missingId;
      }

      id = R.id.detail_app_desc;
      TextView detailAppDesc = ViewBindings.findChildViewById(rootView, id);
      if (detailAppDesc == null) {
        break missingId;
      }

      id = R.id.detail_app_download;
      // The lookup is cast to ProgressButton, so a plain Button under this id would not pass.
      ProgressButton detailAppDownload = ViewBindings.findChildViewById(rootView, id);
      if (detailAppDownload == null) {
        break missingId;
      }

      id = R.id.detail_app_download_counts;
      TextView detailAppDownloadCounts = ViewBindings.findChildViewById(rootView, id);
      if (detailAppDownloadCounts == null) {
        break missingId;
      }

      id = R.id.detail_app_icon;
      ImageView detailAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (detailAppIcon == null) {
        break missingId;
      }

      id = R.id.detail_app_ios;
      ImageView detailAppIos = ViewBindings.findChildViewById(rootView, id);
      if (detailAppIos == null) {
        break missingId;
      }

      id = R.id.detail_app_mac;
      ImageView detailAppMac = ViewBindings.findChildViewById(rootView, id);
      if (detailAppMac == null) {
        break missingId;
      }

      id = R.id.detail_app_manager;
      TextView detailAppManager = ViewBindings.findChildViewById(rootView, id);
      if (detailAppManager == null) {
        break missingId;
      }

      id = R.id.detail_app_name;
      TextView detailAppName = ViewBindings.findChildViewById(rootView, id);
      if (detailAppName == null) {
        break missingId;
      }

      id = R.id.detail_app_star_1;
      ImageView detailAppStar1 = ViewBindings.findChildViewById(rootView, id);
      if (detailAppStar1 == null) {
        break missingId;
      }

      id = R.id.detail_app_star_2;
      ImageView detailAppStar2 = ViewBindings.findChildViewById(rootView, id);
      if (detailAppStar2 == null) {
        break missingId;
      }

      id = R.id.detail_app_star_3;
      ImageView detailAppStar3 = ViewBindings.findChildViewById(rootView, id);
      if (detailAppStar3 == null) {
        break missingId;
      }

      id = R.id.detail_app_star_4;
      ImageView detailAppStar4 = ViewBindings.findChildViewById(rootView, id);
      if (detailAppStar4 == null) {
        break missingId;
      }

      id = R.id.detail_app_star_5;
      ImageView detailAppStar5 = ViewBindings.findChildViewById(rootView, id);
      if (detailAppStar5 == null) {
        break missingId;
      }

      id = R.id.detail_app_stars;
      TextView detailAppStars = ViewBindings.findChildViewById(rootView, id);
      if (detailAppStars == null) {
        break missingId;
      }

      id = R.id.detail_app_windows;
      ImageView detailAppWindows = ViewBindings.findChildViewById(rootView, id);
      if (detailAppWindows == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // This id is viewPager as written, not snake case like the others.
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups found a view; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ActivityDetailBinding((LinearLayout) rootView, detailAppAndroid, detailAppDesc,
          detailAppDownload, detailAppDownloadCounts, detailAppIcon, detailAppIos, detailAppMac,
          detailAppManager, detailAppName, detailAppStar1, detailAppStar2, detailAppStar3,
          detailAppStar4, detailAppStar5, detailAppStars, detailAppWindows, tabLayout, viewPager);
    }
    // Turns the int id into its full resource name for the message, for example
    // "com.selbelia.sanystore:id/tab_layout".
    String missingId = rootView.getResources().getResourceName(id);
    // Names only the first missing view, even if later ones are absent too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
