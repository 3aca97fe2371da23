/*
 * Shows, in a RecyclerView, the JSON list returned by the connect-list request for the current
 * app. setAppInfoModel only stores the model, and the request is sent from onResume. Each time the
 * fragment resumes with a model set, it fetches again and hands the reply's data array to the
 * adapter on the UI thread. The adapter is created once in onCreate and reattached to each new
 * view.
 */
package com.selbelia.sanystore.avtivity.detail.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.sanystore.adapter.AppListAdapter;
import com.selbelia.sanystore.databinding.DetailFragmentConnectBinding;
import com.selbelia.sanystore.model.AppInfoModel;
import com.selbelia.sanystore.network.HttpConfig;
import com.selbelia.sanystore.network.HttpListener;
import com.selbelia.sanystore.network.HttpTool;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConnectFragment extends Fragment implements BaseFragment {
    private DetailFragmentConnectBinding binding;
    private RecyclerView appListView;
    private AppListAdapter appListAdapter;
    private AppInfoModel appInfoModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here rather than in onCreateView, so one adapter outlives view recreation; the
        // activity is available once onCreate runs.
        appListAdapter = new AppListAdapter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DetailFragmentConnectBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        appListView = binding.appList;
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        appListView.setLayoutManager(layoutManager);
        appListView.setAdapter(appListAdapter);

        return root;
    }


    @Override
    public void onResume() {
        super.onResume();

        // A model that is set after resume is not fetched until the next onResume.
        if (appInfoModel != null) {
            initConnectList(appInfoModel);
        }
    }

    @Override
    public void setAppInfoModel(AppInfoModel appInfoModel) {
        this.appInfoModel = appInfoModel;
    }

    private void initConnectList(AppInfoModel appInfoModel) {
        HttpTool httpTool = new HttpTool(getActivity())
                .setProgressDialogMsg(null);
        // The app id goes into the app_id query parameter of the connect-list URL.
        httpTool.get(HttpConfig.CONNECT_LIST + "?app_id=" + appInfoModel.getAppID(), new HttpListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONArray dataJsonArray = jsonObject.optJSONArray("data");
                // A reply without a data array leaves the list as it was.
                if (dataJsonArray == null) return;

                Activity activity = getActivity();
                // A fragment that has been left has no activity to show the answer in.
                if (activity == null) return;
                activity.runOnUiThread(() -> {
                    appListAdapter.setLocalDataSet(dataJsonArray);
                });
            }

            @Override
            public void onFail(JSONObject jsonObject) {
                // Failures are only logged, and the list keeps its previous content.
                Log.e("ConnectFragment", jsonObject.toString());
            }
        });
    }
}
