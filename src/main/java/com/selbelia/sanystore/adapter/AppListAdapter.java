/*
 * Shows a list of apps parsed from a JSONArray into AppInfoModel entries. Each row shows an icon,
 * name, download count, description and a ProgressButton, and what the button says and does
 * depends on how many platforms the app offers. While a row is attached to the window, viewMap
 * maps its app id to it. This lets the single DownLoader listener registered at construction find
 * the row for a download and update its progress or finish label on the UI thread. The owner must
 * call onDestroy to unregister that listener.
 */
package com.selbelia.sanystore.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selbelia.sanystore.R;
import com.selbelia.sanystore.avtivity.detail.DetailActivity;
import com.selbelia.sanystore.model.AppInfoModel;
import com.selbelia.sanystore.network.DownLoader;
import com.selbelia.sanystore.network.HttpConfig;
import com.selbelia.sanystore.network.HttpListener;
import com.selbelia.sanystore.network.HttpTool;
import com.selbelia.sanystore.utils.DialogUtil;
import com.selbelia.sanystore.utils.InstallApk;
import com.selbelia.sanystore.widget.ProgressButton;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.ViewHolder> {
    private final static String TAG = "AppListAdapter";
    private Activity activity;
    private JSONArray localDataSet;
    /**
     * Models in list order, so an index equals an adapter position; getItemCount and
     * onBindViewHolder read only this list.
     */
    private ArrayList<AppInfoModel> appInfoList;

    /**
     * Lets download callbacks, which know only an app id, reach the row on screen; filled on
     * attach and cleared on detach.
     */
    private Map<String, ViewHolder> viewMap;
    /**
     * Held so that onDestroy removes the same instance that was registered.
     */
    private DownLoader.DownloadListener downloadListener;

    public void setLocalDataSet(JSONArray localDataSet){
        this.localDataSet = localDataSet;
        appInfoList = new ArrayList<AppInfoModel>();
        // optJSONObject returns null for an entry that is not a JSON object instead of throwing,
        // and that null is passed straight to AppInfoModel.
        for (int i = 0;i < this.localDataSet.length();i++){
            JSONObject obj = this.localDataSet.optJSONObject(i);
            AppInfoModel model = new AppInfoModel(obj);
            appInfoList.add(model);
        }
        notifyDataSetChanged();
    }

    /**
     * Provide a reference to the type of views that you are using
     * (custom ViewHolder).
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set on each bind; it is the viewMap key and the app id sent to DetailActivity.
         */
        private String appId;
        private final TextView titleView;
        private final ImageView iconView;
        private final TextView numView;
        private final TextView descView;
        private final ProgressButton buttonView;

        public ViewHolder(View view) {
            super(view);
            iconView = view.findViewById(R.id.app_info_icon);
            titleView = view.findViewById(R.id.app_info_title);
            numView = view.findViewById(R.id.app_info_num);
            descView = view.findViewById(R.id.app_info_desc);
            buttonView = view.findViewById(R.id.app_info_download);
        }
        public TextView getTitleView() {
            return titleView;
        }
        public ImageView getIconView() {
            return iconView;
        }
        public TextView getNumView() {
            return numView;
        }
        public TextView getDescView() {
            return descView;
        }
        public ProgressButton getButtonView() {
            return buttonView;
        }
        public String getAppId() {
            return appId;
        }
        public void setAppId(String id) {
            this.appId = id;
        }
    }


    public AppListAdapter(Activity activity) {
        this.localDataSet = null;
        this.appInfoList = new ArrayList<AppInfoModel>();
        this.activity = activity;
        this.viewMap = new HashMap<>();
        // Registers with the DownLoader singleton at once, so every adapter needs a matching
        // onDestroy call.
        this.setDownloadListener();
    }
    /**
     * Initialize the dataset of the Adapter.
     *
     * @param dataSet JSONArray containing the data to populate views to be used
     * by RecyclerView.
     */
    public AppListAdapter(Activity activity,JSONArray dataSet) {
        this.localDataSet = dataSet;
        this.appInfoList = new ArrayList<AppInfoModel>();
        for (int i = 0;i < this.localDataSet.length();i++){
            JSONObject obj = this.localDataSet.optJSONObject(i);
            AppInfoModel model = new AppInfoModel(obj);
            appInfoList.add(model);
        }
        this.activity = activity;
        this.viewMap = new HashMap<>();
        this.setDownloadListener();
    }


    /**
     * Each call creates and registers a new listener but the field keeps only the newest, so
     * onDestroy then removes just that one.
     */
    public void setDownloadListener(){
        downloadListener = new DownLoader.DownloadListener() {
            @Override
            public void prepareDownload(String appId) {
                // These views are changed through runOnUiThread so callbacks may come from any
                // thread; if no attached row has this app id the event is dropped, and the row
                // picks up the state at its next bind.
                ViewHolder viewHolder = viewMap.get(appId);
                if(viewHolder != null){
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            viewHolder.getButtonView().setProgress(0);
                        }
                    });
                }

            }

            @Override
            public void startDownload(String appId, int fileSize) {
                ViewHolder viewHolder = viewMap.get(appId);
                if(viewHolder != null){
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            viewHolder.getButtonView().setProgress(0);
                        }
                    });
                }

            }

            @Override
            public void downloading(String appId, int fileSize, int count) {
                ViewHolder viewHolder = viewMap.get(appId);
                if(viewHolder != null){
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Percentage received, e.g. count 2500 of fileSize 10000 gives 0.25 *
                            // 100 = 25; float division avoids integer truncation to 0, and a
                            // fileSize of 0 yields infinity or NaN, which the int cast turns into
                            // Integer.MAX_VALUE or 0.
                            int process = (int) (((float)count / (float)fileSize) * 100);
                            viewHolder.getButtonView().setProgress(process);
                        }
                    });
                }
            }
            @Override
            public void endDownload(String appId, boolean success, String message) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Looked up on the main thread, where rows are bound and recycled, so the
                        // end of a download is not lost while its row is being rebound.
                        ViewHolder viewHolder = viewMap.get(appId);
                        if(viewHolder == null){
                            return;
                        }
                        if(success){
                            // Only the label changes here; installing after a successful download
                            // is started by the per-download listener in downloadByPlatform.
                            viewHolder.getButtonView().setFinishText(R.string.install);
                        }else{
                            viewHolder.getButtonView().setFinishText(R.string.retry);
                        }
                    }
                });
            }
        };
        DownLoader.getInstance().addDownLoadListener(downloadListener);
    }


    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Create a new view, which defines the UI of the list item
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.list_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Remove the entry only if it still points at this holder, since another holder bound
            // to the same app id may have attached since and must keep getting progress;
            // Map.remove(key, value) needs API 24, so older versions compare by hand.
            this.viewMap.remove(holder.getAppId(), holder);
        } else {
            if (this.viewMap.get(holder.getAppId()) == holder) {
                this.viewMap.remove(holder.getAppId());
            }
        }
    }

    public void onDestroy() {
        // Without this call, the listener registered by the constructor is never removed from the
        // DownLoader singleton.
        DownLoader.getInstance().removeDownLoadListener(downloadListener);
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // onBindViewHolder has set the app id before the row attaches; a later attach under the
        // same id replaces the earlier holder.
        this.viewMap.put(holder.getAppId(), holder);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        if(appInfoList == null){
            return ;
        }
        // The app id is read at click time, so a recycled row opens the app it currently shows.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity,DetailActivity.class);
                intent.putExtra("extra_app_id",viewHolder.getAppId());
                activity.startActivity(intent);
            }
        });

        final AppInfoModel appInfoModel = appInfoList.get(position);

        Glide.with(activity).load(appInfoModel.getAppIconUrl()).into(viewHolder.getIconView());

        viewHolder.setAppId(appInfoModel.getAppID());
        viewHolder.getTitleView().setText(appInfoModel.getAppName());
        viewHolder.getNumView().setText(appInfoModel.getAppDownloadCounts());
        viewHolder.getDescView().setText(appInfoModel.getAppDesc());
        // There are three button modes: with no platform it opens the detail screen, with one it
        // downloads or installs that file directly, and with several it first asks the user to
        // pick.
        if(appInfoModel.getPlatforms().size() == 0){
            viewHolder.getButtonView().setFinishText(R.string.detail);
            viewHolder.getButtonView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity,DetailActivity.class);
                    intent.putExtra("extra_app_id",viewHolder.getAppId());
                    activity.startActivity(intent);
                }
            });
        }else if(appInfoModel.getPlatforms().size() == 1){
            String url = appInfoModel.getPlatforms().get(0).appFileUrl;
            // The name keeps its leading slash, e.g. a URL ending in /files/app.apk gives
            // "/app.apk" and a doubled slash in savePath, which java.io.File collapses; a URL
            // without any slash makes lastIndexOf return -1 and substring throw.
            String filename = url.substring(url.lastIndexOf("/"), url.length());
            String savePath = Environment.getExternalStorageDirectory()+"/"+filename;
            File file = new File(savePath);
            // If the file is already on storage the button offers install; otherwise an active
            // download for this app shows 0 until the next progress callback, and an idle app
            // shows download.
            if(file.exists()){
                viewHolder.getButtonView().setFinishText(R.string.install);
            }else{
                if(DownLoader.getInstance().isDownloading(appInfoModel.getAppID())){
                    viewHolder.getButtonView().setProgress(0);
                }else {
                    viewHolder.getButtonView().setFinishText(R.string.download);
                }
            }
            viewHolder.getButtonView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked again at click time, so a file that finished after this row was
                    // bound is installed rather than downloaded again.
                    if(file.exists()){
                        InstallApk.installAPK(activity,savePath);
                    }else {
                        // The count is raised on every click that starts a download, whether or
                        // not the download later succeeds.
                        downloadByPlatform(appInfoModel.getAppID(),url,savePath);
                        addDownloadCount(appInfoModel, appInfoModel.getPlatforms().get(0));
                    }
                }
            });
        }else if(appInfoModel.getPlatforms().size() > 1){
            // There is no file check here, because which file applies depends on the platform
            // picked later in the dialog.
            if(DownLoader.getInstance().isDownloading(appInfoModel.getAppID())){
                viewHolder.getButtonView().setProgress(0);
            }else {
                viewHolder.getButtonView().setFinishText(R.string.download);
            }
            viewHolder.getButtonView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Names follow getPlatforms order, so the index the dialog returns selects the
                    // same platform.
                    String[] platforms = new String[appInfoModel.getPlatforms().size()];
                    for(int i = 0;i < appInfoModel.getPlatforms().size();i++){
                        platforms[i] = appInfoModel.getPlatforms().get(i).platform;
                    }
                    DialogUtil.selectPlatform(activity, platforms, new DialogUtil.SelectListener() {
                        @Override
                        public void onSelected(int index) {
                            String appFileUrl = appInfoModel.getPlatforms().get(index).appFileUrl;
                            String fileName = appFileUrl.substring(appFileUrl.lastIndexOf("/"), appFileUrl.length());
                            String filePath = Environment.getExternalStorageDirectory()+"/"+fileName;
                            File file = new File(filePath);
                            if(file.exists()){
                                InstallApk.installAPK(activity,filePath);
                            }else {
                                downloadByPlatform(appInfoModel.getAppID(),appFileUrl,filePath);
                                addDownloadCount(appInfoModel, appInfoModel.getPlatforms().get(index));
                            }
                        }
                    });
                }
            });
        }
    }
    private void downloadByPlatform(String appId,String appFileUrl,String savePath){

        // Besides the adapter-wide listener, which only relabels the row, this listener starts
        // installing savePath once the download succeeds; on failure it does nothing.
        DownLoader.getInstance().httpDownload(appId,appFileUrl, savePath, 10000, true, new DownLoader.DownloadListener() {
            @Override
            public void endDownload(String appId,boolean success, String message) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(success){
                            InstallApk.installAPK(activity,savePath);
                        }
                    }
                });

            }
        });
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        if(this.appInfoList == null){
            return 0;
        }
        return this.appInfoList.size();
    }

    private void addDownloadCount(AppInfoModel model,AppInfoModel.Platform platform){
        // The count is raised locally and all rows refreshed before the request, so the new number
        // shows at once; a failed request is only logged and the local increment stays.
        model.addAppDownloadCounts();
        notifyDataSetChanged();
        Map<String,String> params = new HashMap<>();
        params.put("app_id",model.getAppID());
        params.put("platform",platform.platform);
        params.put("platform_type",platform.platformType);
        new HttpTool(activity).setProgressDialogMsg(null).post(HttpConfig.DOWNLOAD_ADD, params, new HttpListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                Log.e(TAG + "success",jsonObject.toString());
            }
            @Override
            public void onFail(JSONObject jsonObject) {
                Log.e(TAG + "fail",jsonObject.toString());
            }
        });


    }

}
