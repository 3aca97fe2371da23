/*
 * Shows a QR code for the app's share URL. QrcodeUtil draws the code into a bitmap, which goes
 * into the ImageView. Whichever of onCreateView and setAppInfoModel finds both the view and the
 * model present does the drawing.
 */
package com.selbelia.sanystore.avtivity.detail.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.selbelia.sanystore.databinding.DetailFragmentShareBinding;
import com.selbelia.sanystore.model.AppInfoModel;
import com.selbelia.sanystore.utils.QrcodeUtil;

public class ShareFragment extends Fragment implements BaseFragment {
    private DetailFragmentShareBinding binding;
    private AppInfoModel appInfoModel;
    /**
     * Stays null until onCreateView binds it, which is how setAppInfoModel tells that the view
     * exists.
     */
    private ImageView shareQrcode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DetailFragmentShareBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        shareQrcode = binding.shareQrcode;

        // The model can arrive before or after the view exists. This branch covers model-first,
        // and setAppInfoModel covers view-first, so the code is drawn in both cases.
        if (appInfoModel != null) {
            Bitmap qrCodeBitmap = QrcodeUtil.createQRCode(appInfoModel.getShareUrl(), 1024, 1024, null);
            shareQrcode.setImageBitmap(qrCodeBitmap);
        }

        return root;
    }

    @Override
    public void setAppInfoModel(AppInfoModel appInfoModel) {
        this.appInfoModel = appInfoModel;

        if (shareQrcode != null) {
            // Same call as in onCreateView; if its arguments change, change both. Setting a new
            // model redraws the code.
            Bitmap qrCodeBitmap = QrcodeUtil.createQRCode(appInfoModel.getShareUrl(), 1024, 1024, null);
            shareQrcode.setImageBitmap(qrCodeBitmap);
        }
    }

}
