/*
 * Shows the recommended apps list. On first creation it fetches the list with a GET request, turns
 * each entry of the response's data array into a RecommendItemModel and passes the list to the
 * adapter on the UI thread. The same list is saved in the instance state, so a recreated fragment
 * rebuilds its adapter from the saved items instead of asking the server again. The adapter is
 * created in onCreate and attached in onCreateView, so it outlives the view and is released in
 * onDestroy.
 */
package com.selbelia.sanystore.ui.recommend;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.sanystore.adapter.RecommendListAdapter;
import com.selbelia.sanystore.databinding.FragmentRecommendBinding;
import com.selbelia.sanystore.model.RecommendItemModel;
import com.selbelia.sanystore.network.HttpConfig;
import com.selbelia.sanystore.network.HttpListener;
import com.selbelia.sanystore.network.HttpTool;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecommendFragment extends Fragment {

    private static final String TAG = "RecommendFragment";
    private static final String SAVE_DATA_KEY = "data";
    private FragmentRecommendBinding binding;
    private RecyclerView recyclerView;
    private ArrayList<RecommendItemModel> dataList;
    private RecommendListAdapter listAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 从恢复保存的数据
        if (savedInstanceState != null) {
            // Gives null when nothing was stored; for example, if the fragment was saved before
            // the request answered, dataList was still null, so the restore finds null and fetches
            // again.
            dataList = savedInstanceState.getParcelableArrayList(SAVE_DATA_KEY);
        }
        // Either path leaves listAdapter set before onCreateView attaches it.
        if (dataList != null) {
            listAdapter = new RecommendListAdapter(getActivity(), dataList);
        } else {
            listAdapter = new RecommendListAdapter(getActivity());
            // 从接口获取数据
            initList();
        }
    }

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        RecommendViewModel recommendViewModel =
                new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(RecommendViewModel.class);

        binding = FragmentRecommendBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        recyclerView = binding.recommendList;
        RecyclerView.LayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(listAdapter);

        return root;
    }

    /**
     * Each call replaces dataList with a freshly parsed list once the answer arrives.
     */
    public void initList() {
        HttpTool httpTool = new HttpTool(getActivity()).setProgressDialogMsg(null);
        String url = HttpConfig.RECOMMEND_LIST;
        httpTool.get(url, new HttpListener() {
            @Override
            public void onSuccess(@NonNull JSONObject response) {
                Log.e(TAG, response.toString());
                // The new list is assigned before "data" is checked, so a response without an
                // array leaves dataList empty but not null; it is then saved as empty, and a
                // restore shows an empty list without fetching.
                dataList = new ArrayList<>();
                JSONArray json = response.optJSONArray("data");
                if (json == null) return;
                for (int i = 0; i < json.length(); i++) {
                    // optJSONObject gives null for an entry that is not an object, and that null
                    // is passed on to the model constructor.
                    JSONObject obj = json.optJSONObject(i);
                    dataList.add(new RecommendItemModel(obj));
                }

                Activity activity = getActivity();
                // A fragment that has been left has no activity to show the answer in.
                if (activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The runnable reads the dataList field when it runs, so it shows the list
                        // built just above unless the field has been replaced since.
                        listAdapter.setData(dataList);
                    }
                });
            }

            // On failure dataList is left as it was; if it is still null, a save and restore will
            // try the request again.
            @Override
            public void onFail(@NonNull JSONObject response) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current list, which is null while the first request has not answered.
        outState.putParcelableArrayList(SAVE_DATA_KEY, dataList);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter was created in onCreate, so it is cleaned up here rather than in
        // onDestroyView.
        listAdapter.onDestroy();
    }
}
