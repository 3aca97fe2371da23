/*
 * Shows a view whose text is set to a fixed word, and accepts the app model through
 * setAppInfoModel without storing or using it.
 */
package com.selbelia.sanystore.avtivity.detail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.selbelia.sanystore.databinding.DetailFragmentFadebackBinding;
import com.selbelia.sanystore.model.AppInfoModel;

public class FadeBackFragment extends Fragment implements BaseFragment {
    private DetailFragmentFadebackBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DetailFragmentFadebackBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        // Written in code, so it overrides any text the layout gives textView.
        binding.textView.setText("Fadeback");
        return root;
    }

    @Override
    public void setAppInfoModel(AppInfoModel appInfoModel) {

    }
}
