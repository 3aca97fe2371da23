/*
 * Lists the versions returned by the version-list request for one app. The app id comes from the
 * launching intent's appId extra, and one GET request is sent from onCreate. Each entry of the
 * reply's data array becomes a VersionModel appended to versionList. That list is then handed to
 * the adapter on the UI thread.
 */
package com.selbelia.sanystore.avtivity.history;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.sanystore.R;
import com.selbelia.sanystore.avtivity.history.adapter.HistoryVersionAdapter;
import com.selbelia.sanystore.databinding.ActivityHistoryVersionBinding;
import com.selbelia.sanystore.model.VersionModel;
import com.selbelia.sanystore.network.HttpConfig;
import com.selbelia.sanystore.network.HttpListener;
import com.selbelia.sanystore.network.HttpTool;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HistoryVersion extends AppCompatActivity {
    private ActivityHistoryVersionBinding binding;
    private RecyclerView versionListView;
    private HistoryVersionAdapter adapter;
    private ArrayList<VersionModel> versionList;
    private String appId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.historical_version);

        binding = ActivityHistoryVersionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        versionListView = binding.historyVersionList;

        // Set by DetailFragment under the same key; it fills the app_id query parameter.
        appId = getIntent().getStringExtra("appId");
        adapter = new HistoryVersionAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        versionListView.setLayoutManager(layoutManager);
        versionListView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        versionListView.setAdapter(adapter);

        // Created before the request so the callback has a list to append to. It is filled only
        // once, since requestVersionList runs only from onCreate.
        versionList = new ArrayList<>();

        requestVersionList();
    }

    private void requestVersionList() {
        HttpTool httpTool = new HttpTool(this)
                .setProgressDialogMsg("正在加载");
        httpTool.get(HttpConfig.VERSION_LIST + "?app_id=" + appId, new HttpListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                Log.e("HistoryVersion", jsonObject.toString());
                JSONArray dataJsonArray = jsonObject.optJSONArray("data");
                // A reply without a data array leaves the list empty and the adapter untouched.
                if (dataJsonArray == null) return;
                for (int i = 0; i < dataJsonArray.length(); i++) {
                    versionList.add(new VersionModel(dataJsonArray.optJSONObject(i)));
                }
                // View and adapter changes must be made on the main thread, so the filled list is
                // posted there.
                runOnUiThread(() -> adapter.setDataList(versionList));
            }

            @Override
            public void onFail(JSONObject jsonObject) {
                Log.e("HistoryVersion", jsonObject.toString());
            }
        });
    }
}
