/*
 * Shows a list of apps as rows with an icon, a name and a progress button, and keeps each button
 * in step with a shared downloader. Holders are mapped by app ID while attached to the window.
 * Download callbacks look up that map and post button changes to the UI thread with runOnUiThread.
 * One listener is registered with the downloader singleton when the adapter is built, and
 * onDestroy removes it. Tapping a row opens the detail screen. The button opens details, installs
 * an existing file, or starts a download and reports a download count, asking for a platform first
 * when there are several.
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

import androidx.annotation.NonNull;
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

import org.json.JSONObject;

public class RecommendListItemAdapter extends RecyclerView.Adapter<RecommendListItemAdapter.ViewHolder> {
    private static final String TAG = "RecommendItem";
    private ArrayList<AppInfoModel> dataList;
    private Activity activity;
    /**
     * Maps app ID to the holder currently attached for it. It is filled on attach and pruned on
     * detach. If two attached rows share an ID, the later attach wins.
     */
    private Map<String, ViewHolder> viewMap;
    /**
     * Kept in a field so that onDestroy can unregister the very instance that was added.
     */
    private DownLoader.DownloadListener downloadListener;

    public RecommendListItemAdapter(Activity activity, ArrayList<AppInfoModel> data) {
        this.dataList = data;
        this.activity = activity;
        this.viewMap = new HashMap<String, ViewHolder>();
        setDownloadListener();
    }

    public RecommendListItemAdapter(Activity activity) {
        this.dataList = new ArrayList<>();
        this.activity = activity;
        this.viewMap = new HashMap<String, ViewHolder>();
        setDownloadListener();
    }

    public void setData(ArrayList<AppInfoModel> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * The constructors call this once. Each call builds and registers a new listener, and the
     * field keeps only the latest one.
     */
    public void setDownloadListener() {
        downloadListener = new DownLoader.DownloadListener() {
            @Override
            public void prepareDownload(String appID) {
                // A null holder means the row is not attached, so the update is dropped. When the
                // row is bound again, onBindViewHolder resets its state from isDownloading.
                ViewHolder viewHolder = viewMap.get(appID);
                if (viewHolder != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            viewHolder.getDownloadButton().setProgress(0);
                        }
                    });
                }
            }

            @Override
            public void startDownload(String appID, int fileSize) {
                ViewHolder viewHolder = viewMap.get(appID);
                if (viewHolder != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            viewHolder.getDownloadButton().setProgress(0);
                        }
                    });
                }
            }

            @Override
            public void downloading(String appID, int fileSize, int downloadSize) {
                ViewHolder viewHolder = viewMap.get(appID);
                if (viewHolder != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Float division keeps the fraction. For example, 2500 of 10000 bytes
                            // gives 0.25 * 100 = 25, whereas integer division would give 0 until
                            // the download ends.
                            int process = ((int) (downloadSize / (float) fileSize * 100));
                            viewHolder.getDownloadButton().setProgress(process);
                        }
                    });
                }
            }

            @Override
            public void endDownload(String appID, boolean isSuccess, String message) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Looked up on the main thread, where rows are bound and recycled, so the
                        // end of a download is not lost while its row is being rebound.
                        ViewHolder viewHolder = viewMap.get(appID);
                        if (viewHolder == null) {
                            return;
                        }
                        if (isSuccess) {
                            viewHolder.getDownloadButton().setFinishText(R.string.install);
                        } else {
                            viewHolder.getDownloadButton().setFinishText(R.string.retry);
                        }
                    }
                });
            }
        };
        DownLoader.getInstance().addDownLoadListener(downloadListener);
    }

    @NonNull
    @Override
    public RecommendListItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recommen_item_item, parent, false);
        return new RecommendListItemAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendListItemAdapter.ViewHolder holder, int position) {
        if (dataList == null){
            return;
        }
        AppInfoModel appInfoModel = dataList.get(position);
        // The ID is stored on the holder because attach, detach and the click listeners read it
        // from there, not from the position captured at bind time.
        holder.setAppId(appInfoModel.getAppID());
        holder.getTitleView().setText(appInfoModel.getAppName());
        Glide.with(activity).load(appInfoModel.getAppIconUrl()).into(holder.getIconView());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, DetailActivity.class);
                // The ID is read at click time, so a recycled holder opens the app it is showing
                // now.
                intent.putExtra("extra_app_id", holder.getAppId());
                activity.startActivity(intent);
            }
        });
        // The number of platforms picks the button mode: details only, a single direct download,
        // or a platform chooser.
        if (appInfoModel.getPlatforms().size() == 0) {
            holder.getDownloadButton().setFinishText(R.string.detail);
            holder.getDownloadButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, DetailActivity.class);
                    intent.putExtra("extra_app_id", holder.getAppId());
                    activity.startActivity(intent);
                }
            });
        } else if (appInfoModel.getPlatforms().size() == 1) {
            String appFileUrl = appInfoModel.getPlatforms().get(0).appFileUrl;
            // The name keeps its leading slash: "x/y/a.apk" yields "/a.apk". The URL must contain
            // a slash, because lastIndexOf returns -1 otherwise and substring(-1) throws.
            String filename = appFileUrl.substring(appFileUrl.lastIndexOf("/"), appFileUrl.length());
            String filePath = Environment.getExternalStorageDirectory() + "/" + filename;
            File file = new File(filePath);
            // If the file is already on disk the button offers install. An active download shows
            // progress 0 until the next downloading callback arrives. Otherwise it offers
            // download.
            if (file.exists()) {
                holder.getDownloadButton().setFinishText(R.string.install);
            } else {
                if (DownLoader.getInstance().isDownloading(appInfoModel.getAppID())) {
                    holder.getDownloadButton().setProgress(0);
                } else {
                    holder.getDownloadButton().setFinishText(R.string.download);
                }
            }
            holder.getDownloadButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The file is checked again at click time, so a download that finished after
                    // binding leads to install rather than a second download.
                    if (file.exists()) {
                        InstallApk.installAPK(activity, filePath);
                    } else {
                        downloadByPlatform(appInfoModel.getAppID(), appFileUrl, filePath);
                        // A count report is posted on every click that starts a download, not on
                        // completion.
                        addDownloadCount(appInfoModel, appInfoModel.getPlatforms().get(0));
                    }
                }
            });
        } else if (appInfoModel.getPlatforms().size() > 1) {
            // The file is unknown until a platform is chosen, so only the active download state is
            // checked here.
            if (DownLoader.getInstance().isDownloading(appInfoModel.getAppID())) {
                holder.getDownloadButton().setProgress(0);
            } else {
                holder.getDownloadButton().setFinishText(R.string.download);
            }
            holder.getDownloadButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Names are built in list order, so the index the dialog returns picks the
                    // same platform entry.
                    String[] platforms = new String[appInfoModel.getPlatforms().size()];
                    for (int i = 0; i < appInfoModel.getPlatforms().size(); i++) {
                        platforms[i] = appInfoModel.getPlatforms().get(i).platform;
                    }
                    DialogUtil.selectPlatform(activity, platforms, new DialogUtil.SelectListener() {
                        @Override
                        public void onSelected(int index) {
                            String appFileUrl = appInfoModel.getPlatforms().get(index).appFileUrl;
                            String filename = appFileUrl.substring(appFileUrl.lastIndexOf("/"), appFileUrl.length());
                            String filePath = Environment.getExternalStorageDirectory() + "/" + filename;
                            File file = new File(filePath);
                            if (file.exists()) {
                                InstallApk.installAPK(activity, filePath);
                            } else {
                                downloadByPlatform(appInfoModel.getAppID(), appFileUrl, filePath);
                                addDownloadCount(appInfoModel, appInfoModel.getPlatforms().get(index));
                            }
                        }
                    });

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // The two-argument Map.remove is a default method added in API 24. It removes the entry
        // only if the key still maps to this holder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            viewMap.remove(holder.getAppId(), holder);
        } else {
            // Only drop the mapping if it still points at this holder
            if (viewMap.get(holder.getAppId()) == holder) {
                // A holder detaching after a newer holder for the same ID has attached must not
                // drop the newer mapping.
                viewMap.remove(holder.getAppId());
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // onBindViewHolder sets the app ID before the row is attached, so the key here is the
        // current one.
        viewMap.put(holder.getAppId(), holder);
    }

    private void downloadByPlatform(String appID, String url, String filePath) {
        // This per-download listener only starts installation on success. The shared listener
        // updates the button text for the same event.
        DownLoader.getInstance().httpDownload(appID, url, filePath, 10000, false, new DownLoader.DownloadListener() {
            @Override
            public void endDownload(String appID, boolean isSuccess, String message) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isSuccess) {
                            InstallApk.installAPK(activity, filePath);
                        }
                    }
                });
            }
        });
    }

    public void onDestroy() {
        // The owner must call this when the screen is done. Otherwise the singleton downloader
        // keeps the listener, and through it this adapter and its activity.
        DownLoader.getInstance().removeDownLoadListener(downloadListener);
    }

    /**
     * Looks up the row's views once per inflated layout. appId changes on each bind as the row is
     * recycled.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iconView;
        private final TextView titleView;
        private final ProgressButton downloadButton;
        private String appId;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.app_info_icon);
            titleView = itemView.findViewById(R.id.app_info_name);
            downloadButton = itemView.findViewById(R.id.app_info_download);
        }

        public ImageView getIconView() {
            return iconView;
        }

        public TextView getTitleView() {
            return titleView;
        }

        public ProgressButton getDownloadButton() {
            return downloadButton;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }
    }


    /**
     * Posts the app ID, platform name and platform type to the download-count endpoint. Both
     * replies are only logged, and the download goes ahead either way.
     */
    private void addDownloadCount(AppInfoModel appInfoModel, AppInfoModel.Platform platform) {
        Map<String, String> params = new HashMap<>();
        params.put("app_id", appInfoModel.getAppID());
        params.put("platform", platform.platform);
        params.put("platform_type", platform.platformType);
        HttpTool httpTool = new HttpTool(activity);
        httpTool.setProgressDialogMsg(null).post(HttpConfig.DOWNLOAD_ADD, params, new HttpListener() {
            @Override
            public void onSuccess(JSONObject obj) {
                // The tag is extended with the outcome, and both outcomes are logged at error
                // level.
                Log.e(TAG + "success", obj.toString());
            }

            @Override
            public void onFail(JSONObject obj) {
                Log.e(TAG + "fail", obj.toString());
            }
        });

    }
}
