/*
 * Shows recommendation groups. Each row holds a group title and a nested three-column grid of that
 * group's apps, backed by a new RecommendListItemAdapter created on every bind. Rows are kept in
 * viewMap by group id while attached to the window. Attaching a row calls onDestroy and then
 * setDownloadListener on its nested adapter, and detaching calls onDestroy. This adapter's own
 * onDestroy calls onDestroy on the nested adapter of each row still attached.
 */
package com.selbelia.sanystore.adapter;

import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.sanystore.R;
import com.selbelia.sanystore.model.RecommendItemModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RecommendListAdapter extends RecyclerView.Adapter<RecommendListAdapter.ViewHolder> {
    private ArrayList<RecommendItemModel> dataList;

    /**
     * Provide a reference to the type of views that you are using
     * (custom ViewHolder).
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;
        private final RecyclerView listView;
        /**
         * Replaced on every bind; attach and detach call into the adapter set by the latest bind.
         */
        private RecommendListItemAdapter adapter;
        /**
         * The group id, used as this row's key in viewMap.
         */
        private String id;
        public ViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.recommend_item_title);
            listView = view.findViewById(R.id.recommend_item_list);

        }

        public TextView getTitleView() {
            return titleView;
        }

        public RecyclerView getListView() {
            return listView;
        }

        public RecommendListItemAdapter getAdapter() {
            return adapter;
        }

        public void setAdapter(RecommendListItemAdapter adapter) {
            this.adapter = adapter;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
    private Activity activity;
    /**
     * Maps a group id to the row attached to the window for it, so onDestroy reaches only nested
     * adapters whose rows are on screen.
     */
    private Map<String,ViewHolder> viewMap;

    public void setData(ArrayList<RecommendItemModel> data) {
        this.dataList = data;
        notifyDataSetChanged();
    }

    public RecommendListAdapter(Activity activity, ArrayList<RecommendItemModel> dataList) {
        this.dataList = dataList;
        this.activity = activity;
        this.viewMap = new HashMap<>();

    }

    public RecommendListAdapter(Activity activity) {
        this.dataList = new ArrayList<RecommendItemModel>();
        this.activity = activity;
        this.viewMap = new HashMap<>();
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Create a new view, which defines the UI of the list item
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.recomment_item, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        if(this.dataList == null){
            return ;
        }
        RecommendItemModel data = this.dataList.get(position);

        viewHolder.setId(data.getId());
        viewHolder.getTitleView().setText(data.getGroupName());
        // A new grid manager and a new nested adapter are created for every bind, so a recycled
        // row never keeps the previous group's apps.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity,3);
        viewHolder.getListView().setLayoutManager(gridLayoutManager);
        RecommendListItemAdapter adapter = new RecommendListItemAdapter(activity, data.getAppList());
        viewHolder.setAdapter(adapter);
        viewHolder.getListView().setAdapter(adapter);
    }
    public void onDestroy(){
        for (Map.Entry<String,ViewHolder> entry : this.viewMap.entrySet()) {
            // Rows already detached were handled in onViewDetachedFromWindow, so only attached
            // rows are covered here.
            entry.getValue().getAdapter().onDestroy();
        }
    }
    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return this.dataList.size();
    }


    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Matches the setDownloadListener call made when the row attaches again.
        holder.getAdapter().onDestroy();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Drop the entry only if it still points at this holder, because another row with the
            // same group id may have attached since; older APIs check by hand.
            this.viewMap.remove(holder.getId(), holder);
        } else {
            if (this.viewMap.get(holder.getId()) == holder) {
                this.viewMap.remove(holder.getId());
            }
        }
    }
    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // A row back from the cache is not bound again, so its list listens to downloads anew.
        holder.getAdapter().onDestroy();
        holder.getAdapter().setDownloadListener();
        // The id was set at bind, so the map reflects the group this row shows now.
        this.viewMap.put(holder.getId(), holder);
    }
}
