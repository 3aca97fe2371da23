/*
 * Binds the detail_fragment_share layout: a ConstraintLayout root and one required ImageView with
 * id share_qrcode. Both inflate overloads go through bind. bind looks the ImageView up and throws
 * if it is missing; otherwise it wraps the root and the image in an instance whose fields never
 * change.
 */
package com.selbelia.sanystore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbelia.sanystore.R;

public final class DetailFragmentShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView shareQrcode;

  private DetailFragmentShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView shareQrcode) {
    this.rootView = rootView;
    this.shareQrcode = shareQrcode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailFragmentShareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the returned root stands alone until the caller adds getRoot()
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailFragmentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.detail_fragment_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailFragmentShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.share_qrcode;
      ImageView shareQrcode = ViewBindings.findChildViewById(rootView, id);
      // Only one lookup can fail here, so after a break id always equals R.id.share_qrcode and the
      // message names that view.
      if (shareQrcode == null) {
        break missingId;
      }

      return new DetailFragmentShareBinding((ConstraintLayout) rootView, shareQrcode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
