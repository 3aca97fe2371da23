/*
 * Shows the home list of apps: onCreate builds the adapter and starts a GET request for the home
 * list before any view exists, and onCreateView attaches that same adapter to a vertical list with
 * dividers. On success the response's data array goes to the adapter on the UI thread, so the list
 * fills whether the answer arrives before or after the view is built. The adapter lives from
 * onCreate to onDestroy, longer than any one view, and is told to clean up in onDestroy.
 */
package com.selbelia.sanystore.ui.home;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.sanystore.adapter.AppListAdapter;
import com.selbelia.sanystore.databinding.FragmentHomeBinding;
import com.selbelia.sanystore.network.HttpConfig;
import com.selbelia.sanystore.network.HttpListener;
import com.selbelia.sanystore.network.HttpTool;

import org.json.JSONObject;

public class HomeFragment extends Fragment {

    private static final String TAG = "HomeFragment";
    private FragmentHomeBinding binding;
    private RecyclerView recyclerView;
    private AppListAdapter appListAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created here rather than in onCreateView so it survives view recreation and gives the
        // request a target even before a view exists.
        appListAdapter = new AppListAdapter(getActivity());
        // Runs once per fragment instance, so a rebuilt view reuses the loaded data instead of
        // asking again.
        initData();
    }

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        HomeViewModel homeViewModel =
                new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(HomeViewModel.class);

        binding = FragmentHomeBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        recyclerView = binding.homeList;
        RecyclerView.LayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(appListAdapter);

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        appListAdapter.onDestroy();
        Log.e(TAG, "onDestroy");
    }

    private void initData() {
        HttpTool httpTool = new HttpTool(getActivity()).setProgressDialogMsg(null);
        String url = HttpConfig.HOME_LIST;
        httpTool.get(url, new HttpListener() {
            @Override
            public void onSuccess(@NonNull JSONObject response) {
                Log.e(TAG + "success", response.toString());

                Activity activity = getActivity();
                // A fragment that has been left has no activity to show the answer in.
                if (activity == null) return;
                // Posts the update to the main thread, since adapter changes must happen there.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // optJSONArray gives null when "data" is missing or not an array, and that
                        // null is what the adapter receives.
                        appListAdapter.setLocalDataSet(response.optJSONArray("data"));
                    }
                });
            }

            @Override
            public void onFail(@NonNull JSONObject response) {
                // A failure is only logged; the list keeps whatever it held before.
                Log.e(TAG + "fail", response.toString());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view binding while the fragment and its adapter stay alive.
        binding = null;
    }
}
