/*
 * Builds the about screen from its view binding and wires its rows: one opens the recommendation
 * activity, one opens a fixed web address through a view intent, and one starts an update check,
 * while a text row shows the app's version name. The rows and version text are set up once per
 * view in onCreateView, and the binding is held only until onDestroyView.
 */
package com.selbelia.sanystore.ui.about;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.selbelia.sanystore.avtivity.recommend.RecommendActivity;
import com.selbelia.sanystore.databinding.FragmentAboutBinding;
import com.selbelia.sanystore.utils.AppVersionUtil;
import com.selbelia.sanystore.utils.CheckUpdate;

public class AboutFragment extends Fragment {

    private static final String TAG = "AboutFragment";
    private static final String SEARCH_HOT_WORDS = "search_hot_words";
    private FragmentAboutBinding binding;
    private LinearLayout aboutRecommendLayout;
    private LinearLayout aboutUploadAppLayout;
    private TextView aboutVersionView;
    private LinearLayout aboutUpdateLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        AboutViewModel aboutViewModel =
                new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(AboutViewModel.class);
        // Inflates without attaching (false), because the fragment manager adds the returned root
        // to the container itself.
        binding = FragmentAboutBinding.inflate(inflater, container, false);
        LinearLayout root = binding.getRoot();

        aboutRecommendLayout = binding.aboutRecommend;
        aboutRecommendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), RecommendActivity.class);
                // Starts the recommendation screen from the host activity, on top of the activity
                // that holds this fragment.
                getActivity().startActivity(intent);
            }
        });

        aboutUploadAppLayout = binding.aboutUploadApp;
        aboutUploadAppLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("https://store.appstore.example/store-bmanagerh5/dist/#/appperson");
                // ACTION_VIEW with an https address lets the system pick an app that can show the
                // page, usually a browser.
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        aboutVersionView = binding.aboutVersion;
        // The version name is read once, when the view is built.
        aboutVersionView.setText(AppVersionUtil.getVersionName(getActivity()));

        aboutUpdateLayout = binding.aboutUpdate;
        aboutUpdateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the update check against the host activity on each tap, passing true.
                CheckUpdate.checkUpdate(getActivity(), true);
            }
        });

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding because the fragment can outlive its view, and holding it would keep
        // the destroyed view hierarchy alive.
        binding = null;
    }
}
