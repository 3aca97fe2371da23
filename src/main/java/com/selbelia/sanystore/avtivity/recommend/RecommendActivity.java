/*
 * Screen that fetches a share link from the server, then shows it as text and as a QR code and
 * lets the user copy it. onCreate sets up the view binding and caches three views before
 * requestShareLink sends a GET to HttpConfig.SHARE_LINK with a progress message. On success the
 * app_id from the response's data object is appended to HttpConfig.SHARE_BASE_URL. All view
 * updates are posted with runOnUiThread, so they run on the UI thread whatever thread the callback
 * arrives on.
 */
package com.selbelia.sanystore.avtivity.recommend;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.selbelia.sanystore.R;
import com.selbelia.sanystore.databinding.ActivityRecommendBinding;
import com.selbelia.sanystore.network.HttpConfig;
import com.selbelia.sanystore.network.HttpListener;
import com.selbelia.sanystore.network.HttpTool;
import com.selbelia.sanystore.utils.QrcodeUtil;

import org.json.JSONObject;

public class RecommendActivity extends AppCompatActivity {
  private ActivityRecommendBinding binding;
  private TextView shareUrlView;
  private ImageView copyShareUrlView;
  private ImageView shareQrcodeView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(R.string.about_recommend);
    binding = ActivityRecommendBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    shareUrlView = binding.recommendUrl;
    copyShareUrlView = binding.recommendCopyUrl;
    shareQrcodeView = binding.recommendQrCode;
    // Called after the view fields are assigned, since the success callback writes to them.
    requestShareLink();
  }

  private void requestShareLink() {
    HttpTool httpTool = new HttpTool(this);
    httpTool.setProgressDialogMsg("正在加载").get(HttpConfig.SHARE_LINK, new HttpListener() {
      @Override
      public void onSuccess(JSONObject response) {
        JSONObject data = response.optJSONObject("data");
        // optString returns an empty string instead of throwing when app_id is absent, and the
        // link is then the bare base URL.
        String appId = data.optString("app_id");
        RecommendActivity.this.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            // Example: base URL plus app id "42" gives the base URL with "42" appended, with no
            // separator added here.
            String shareUrl = HttpConfig.SHARE_BASE_URL + appId;
            shareUrlView.setText(shareUrl);
            // Encodes the share link into a 1024 by 1024 bitmap.
            Bitmap qrCode = QrcodeUtil.createQRCode(shareUrl, 1024, 1024, null);
            shareQrcodeView.setImageBitmap(qrCode);
            // The copy button gets its listener only once a link exists, so taps before the
            // response arrives do nothing.
            copyShareUrlView.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The label is only a description of the clip; the pasted content is shareUrl as
                // plain text.
                ClipData clipData = ClipData.newPlainText("simple text", shareUrl);
                cm.setPrimaryClip(clipData);
                Toast.makeText(RecommendActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
              }
            });
          }
        });


      }

      @Override
      public void onFail(JSONObject response) {

      }
    });

  }
}
