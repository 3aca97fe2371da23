/*
 * Runs the search screen: while the query is empty it shows a grid of hot words from the server
 * and a grid of past queries, and on submit it hides both, shows a result list and requests
 * matching apps. Tapping a hot word or past query submits it through the search view, so both go
 * through the same submit path as a typed query, into queryList. Past queries are stored in shared
 * preferences as a set and loaded in onCreate; hot words are fetched when there is no saved state
 * and otherwise restored from the saved instance state.
 */
package com.selbelia.sanystore.ui.search;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.sanystore.adapter.AppListAdapter;
import com.selbelia.sanystore.adapter.HistoryWordAdapter;
import com.selbelia.sanystore.adapter.HotWordAdapter;
import com.selbelia.sanystore.databinding.FragmentSearchBinding;
import com.selbelia.sanystore.model.HotWordModel;
import com.selbelia.sanystore.network.HttpConfig;
import com.selbelia.sanystore.network.HttpListener;
import com.selbelia.sanystore.network.HttpTool;
import com.selbelia.sanystore.utils.SharedPrefUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchFragment extends Fragment {

    private static final String TAG = "SearchFragment";
    private static final String HISTORY_WORD_KEY = "history_word_key";
    private FragmentSearchBinding binding;
    private static final String SEARCH_HOT_WORDS = "search_hot_words";
    private ArrayList<HotWordModel> hotWordModels;
    private HotWordAdapter hotWordAdapter;
    private ArrayList<String> historyWords;
    private HistoryWordAdapter historyWordAdapter;
    private SearchView searchView;
    private RecyclerView hotWordListView;
    private RecyclerView appListView;
    private RecyclerView historyWordListView;
    private LinearLayout searchHotLayout;
    private LinearLayout searchHistoryLayout;
    private LinearLayout searchListLayout;
    private AppListAdapter appListAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 从恢复保存的数据
        if (savedInstanceState != null) {
            // When the saved state holds the list, its adapter is rebuilt from it and no request
            // is made.
            hotWordModels = savedInstanceState.getParcelableArrayList(SEARCH_HOT_WORDS);
            if (hotWordModels != null) {
                hotWordAdapter = new HotWordAdapter(hotWordModels);
            }
        } else {
            // The field and the adapter share this one list, and the request appends into it when
            // it answers.
            hotWordModels = new ArrayList<>();
            hotWordAdapter = new HotWordAdapter(hotWordModels);
            // 从接口获取数据
            initHotWord();
        }

        Set<String> historyWordSet = SharedPrefUtil.getSet(HISTORY_WORD_KEY);
        // A set keeps no order, so after loading, past queries appear in the set's iteration
        // order, not by recency.
        historyWords = new ArrayList<>(historyWordSet);
        historyWordAdapter = new HistoryWordAdapter(historyWords);
    }

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        SearchViewModel searchViewModel =
                new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(SearchViewModel.class);

        binding = FragmentSearchBinding.inflate(inflater, container, false);
        LinearLayout root = binding.getRoot();

        searchView = binding.searchView;
        // This listener uses the layout fields assigned further down; it only runs after
        // onCreateView has set them.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                queryList(query);
                searchHotLayout.setVisibility(View.GONE);
                searchHistoryLayout.setVisibility(View.GONE);
                searchListLayout.setVisibility(View.VISIBLE);
                // Returning false lets the search view also carry out its own default handling of
                // the submit.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Only clearing the query brings back the hot and history grids; typing new text
                // keeps the result list showing.
                if (TextUtils.isEmpty(newText)) {
                    searchHotLayout.setVisibility(View.VISIBLE);
                    searchHistoryLayout.setVisibility(View.VISIBLE);
                    searchListLayout.setVisibility(View.GONE);
                }
                return false;
            }
        });

        searchHotLayout = binding.searchHotLayout;

        searchHistoryLayout = binding.searchHistoryLayout;

        searchListLayout = binding.searchListLayout;

        hotWordListView = binding.hotWordList;
        // Three columns per row for the word chips.
        RecyclerView.LayoutManager hotWordManager = new GridLayoutManager(getActivity(), 3);
        hotWordListView.setLayoutManager(hotWordManager);
        hotWordListView.setAdapter(hotWordAdapter);
        hotWordAdapter.setOnItemClickListener(new HotWordAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String name) {
                // Passing true submits the query, which runs onQueryTextSubmit just as a typed
                // search does.
                searchView.setQuery(name, true);
            }
        });

        historyWordListView = binding.historyWordList;
        RecyclerView.LayoutManager historyWordManager = new GridLayoutManager(getActivity(), 3);
        historyWordListView.setLayoutManager(historyWordManager);
        historyWordListView.setAdapter(historyWordAdapter);
        historyWordAdapter.setOnItemClickListener(new HistoryWordAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String name) {
                searchView.setQuery(name, true);
            }
        });

        appListView = binding.appList;
        // Made per view, so search results are not kept when the view is rebuilt.
        appListAdapter = new AppListAdapter(getActivity());
        RecyclerView.LayoutManager appListManager = new LinearLayoutManager(getActivity());
        appListView.setLayoutManager(appListManager);
        appListView.setAdapter(appListAdapter);

        return root;
    }

    private void initHotWord() {
        HttpTool httpTool = new HttpTool(getActivity()).setProgressDialogMsg(null);
        String url = HttpConfig.SEARCH_HOT_WORD;
        httpTool.get(url, new HttpListener() {
            @Override
            public void onSuccess(@NonNull JSONObject response) {
                Log.e(TAG, response.toString());

                JSONObject data = response.optJSONObject("data");
                if (data == null) return;
                JSONArray json = data.optJSONArray("hotwords");
                if (json == null) return;
                for (int i = 0; i < json.length(); i++) {
                    JSONObject obj = json.optJSONObject(i);
                    // Appends to the list the adapter already holds, on the callback's thread; the
                    // adapter is told on the UI thread below.
                    hotWordModels.add(new HotWordModel(obj));
                }
                Activity activity = getActivity();
                // A fragment that has been left has no activity to show the answer in.
                if (activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hotWordAdapter.setDataList(hotWordModels);
                    }
                });
            }

            @Override
            public void onFail(@NonNull JSONObject response) {
            }
        });
    }

    private void queryList(String condition) {
        // Moves a repeated query to the front instead of adding it twice: with history [b, a],
        // searching "a" removes it to give [b], then inserts it at 0 to give [a, b].
        if (historyWords.contains(condition)) {
            historyWords.remove(condition);
        }
        historyWords.add(0, condition);
        historyWordAdapter.setDataList(historyWords);
        // Stored as a HashSet, so the recency order kept in memory is not kept in preferences.
        SharedPrefUtil.put(HISTORY_WORD_KEY, new HashSet<>(historyWords));

        HttpTool httpTool = new HttpTool(getActivity()).setProgressDialogMsg(null);
        // Uri.encode percent-encodes the query so spaces or "&" cannot break the query string; "a
        // b" becomes "a%20b".
        String url = HttpConfig.SEARCH_LIST + "?condition=" + Uri.encode(condition);
        httpTool.get(url, new HttpListener() {
            @Override
            public void onSuccess(@NonNull JSONObject response) {
                Activity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // optJSONArray gives null when "data" is missing or not an array, and that
                        // null is passed to the adapter.
                        appListAdapter.setLocalDataSet(response.optJSONArray("data"));
                    }
                });
            }

            @Override
            public void onFail(@NonNull JSONObject response) {
            }
        });
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the hot words held so far; if the request has not answered yet, the list may still
        // be empty.
        outState.putParcelableArrayList(SEARCH_HOT_WORDS, hotWordModels);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view binding while the fragment and its word lists stay alive.
        binding = null;
    }

}
