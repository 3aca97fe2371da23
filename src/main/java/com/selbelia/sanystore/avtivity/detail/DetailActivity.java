/*
 * Shows one app's detail page. onCreate reads the app id from the launching Intent, sets up three
 * tab fragments in a ViewPager2 and requests the app's detail from the server. When the response
 * has a "data" object, it becomes an AppInfoModel that is rendered into the header views and
 * handed to every fragment on the UI thread. The download button is then set up by platform count:
 * it installs a file already in external storage or starts a download through the shared
 * DownLoader singleton. A listener registered with DownLoader drives the button's progress and is
 * removed again in onDestroy.
 */
package com.selbelia.sanystore.avtivity.detail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.selbelia.sanystore.R;
import com.selbelia.sanystore.avtivity.detail.adapter.ViewPagerAdapter;
import com.selbelia.sanystore.avtivity.detail.fragment.BaseFragment;
import com.selbelia.sanystore.avtivity.detail.fragment.ConnectFragment;
import com.selbelia.sanystore.avtivity.detail.fragment.DetailFragment;
import com.selbelia.sanystore.avtivity.detail.fragment.ShareFragment;
import com.selbelia.sanystore.databinding.ActivityDetailBinding;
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

/**
 * 软件详情页
 */
public class DetailActivity extends AppCompatActivity {
    /**
     * Used as the prefix of the log tags in addDownloadCount, which appends "success" or "fail" to
     * it.
     */
    private static final String TAG = "DetailActivity";
    //软件id传进来
    public static final String EXTRA_APP_ID = "extra_app_id";
    //app Id
    private String appId;
    //接口返回的app信息
    private AppInfoModel appInfoModel;
    //下载应用的按钮
    private ProgressButton detailDownloadView;
    //下载监听
    private DownLoader.DownloadListener downloadListener;
    //tab的title
    private String[] pageTitles = {"详情", "分享", "关联"};

    /**
     * View binding for this screen; its root becomes the content view, and the view fields below
     * are read from it once in onCreate.
     */
    private ActivityDetailBinding binding;
    //logo
    private ImageView detailIconView;
    //viewpager
    private ViewPager2 pager;
    //viewpager中的fragment
    private ArrayList<Fragment> fragments;
    //viewpager的tablayout
    private TabLayout tabLayout;
    //名称
    private TextView detailNameView;
    //描述
    private TextView detailDescView;

    /**
     * The platform icons below are only ever switched to VISIBLE by initDetail, for matching
     * platform types, and are never hidden again here.
     */
    private ImageView detailAndroidView;

    private ImageView detailWindowsView;

    private ImageView detailMacView;

    private ImageView detailAppleView;
    //接口返回的评分
    private TextView detailStarsView;

    /**
     * The five star images are set to filled, half or empty by initDetail from the score returned
     * by the server.
     */
    private ImageView detailStar1View;

    private ImageView detailStar2View;

    private ImageView detailStar3View;

    private ImageView detailStar4View;

    private ImageView detailStar5View;

    /**
     * Shows the download count, set in initDetail and refreshed by addDownloadCount after each
     * local increment.
     */
    private TextView detailDownloadCountView;

    /**
     * Shows the upload account and phone number joined by "|".
     */
    private TextView detailManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.detail);
        // The binding must be inflated before setContentView and before any of the view fields are
        // read from it.
        binding = ActivityDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        detailIconView = binding.detailAppIcon;
        detailNameView = binding.detailAppName;
        detailDescView = binding.detailAppDesc;
        detailAndroidView = binding.detailAppAndroid;
        detailWindowsView = binding.detailAppWindows;
        detailMacView = binding.detailAppMac;
        detailAppleView = binding.detailAppIos;
        detailDownloadView = binding.detailAppDownload;

        detailStarsView = binding.detailAppStars;
        detailStar1View = binding.detailAppStar1;
        detailStar2View = binding.detailAppStar2;
        detailStar3View = binding.detailAppStar3;
        detailStar4View = binding.detailAppStar4;
        detailStar5View = binding.detailAppStar5;
        detailDownloadCountView = binding.detailAppDownloadCounts;
        detailManager = binding.detailAppManager;

        pager = binding.viewPager;
        tabLayout = binding.tabLayout;

        // Fragment order must match pageTitles, since the mediator labels the tab at position i
        // with pageTitles[i]. Every entry must also be a BaseFragment, because requestDetail casts
        // each one to pass the model.
        fragments = new ArrayList<>();
        DetailFragment detailFragment = new DetailFragment();
        ShareFragment shareFragment = new ShareFragment();
        ConnectFragment connectFragment = new ConnectFragment();
        fragments.add(detailFragment);
        fragments.add(shareFragment);
        fragments.add(connectFragment);
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(this, fragments);
        pager.setAdapter(viewPagerAdapter);

        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout, pager,
                (tab, position) -> tab.setText(pageTitles[position]));
        // The adapter is set before attach, because TabLayoutMediator needs the pager's adapter to
        // build the tabs.
        tabLayoutMediator.attach();
        Intent intent = getIntent();
        // appId is kept in a field because the download listener compares every callback's app id
        // against it.
        appId = intent.getStringExtra(EXTRA_APP_ID);
        requestDetail(appId);
    }

    /**
     * 请求详情页的数据
     */
    private void requestDetail(String appID) {
        String url = HttpConfig.APP_DETAIL + "?app_id=" + appID;
        HttpTool httpTool = new HttpTool(this);
        httpTool.setProgressDialogMsg(null).get(url, new HttpListener() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONObject jsonObject = response.optJSONObject("data");
                // Without a "data" object nothing is rendered and the page keeps its layout
                // defaults.
                if (jsonObject != null) {
                    appInfoModel = new AppInfoModel(jsonObject);
                    // The views and fragments are touched only through runOnUiThread, so the
                    // network callback's thread does not matter here.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            initDetail(appInfoModel);
                            // All three fragments receive the same model instance that initDetail
                            // just rendered.
                            for (Fragment fragment : fragments) {
                                ((BaseFragment) fragment).setAppInfoModel(appInfoModel);
                            }
                        }
                    });
                }
            }

            // A failed request is ignored, so the page stays empty and the download button is
            // never set up.
            @Override
            public void onFail(JSONObject response) {

            }
        });
    }

    /**
     * 接口返回回来之后，展示数据到页面中
     */
    private void initDetail(AppInfoModel appInfoModel) {
        // Glide is given the application context rather than the activity.
        Glide.with(getApplicationContext()).load(appInfoModel.getAppIconUrl()).into(detailIconView);
        detailNameView.setText(appInfoModel.getAppName());
        detailDescView.setText(appInfoModel.getAppDesc());
        detailDownloadCountView.setText(appInfoModel.getAppDownloadCounts());
        // The icons come from getAllPlatforms, while the download button below uses getPlatforms.
        // Platform types other than the four listed leave every icon unchanged.
        for (AppInfoModel.Platform platform : appInfoModel.getAllPlatforms()) {
            switch (platform.platformType) {
                case "android":
                    detailAndroidView.setVisibility(View.VISIBLE);
                    break;
                case "windows":
                    detailWindowsView.setVisibility(View.VISIBLE);
                    break;
                case "mac":
                    detailMacView.setVisibility(View.VISIBLE);
                    break;
                case "ios":
                    detailAppleView.setVisibility(View.VISIBLE);
                    break;
            }
        }
        String star = appInfoModel.getStar();
        //展示评分
        if (TextUtils.isEmpty(star)) star = "0";
        detailStarsView.setText(star + "分");
        float starNum = Float.parseFloat(star);
        ImageView[] imageViews = {detailStar1View, detailStar2View, detailStar3View, detailStar4View, detailStar5View};
        // Star i is empty when i >= score, full when the score exceeds i by more than 0.5, and
        // half otherwise. For example, 3.5 gives full stars at i=0..2 (differences 3.5, 2.5, 1.5),
        // a half star at i=3 (0.5 is not > 0.5) and an empty one at i=4. 3.7 instead gives a full
        // star at i=3.
        for (int i = 0; i < 5; i++) {
            float curNum = i;
            if (curNum >= starNum) {
                imageViews[i].setImageResource(R.drawable.icon_star_unselect);
            } else {
                float minus = starNum - curNum;
                if (minus > 0.5) {
                    imageViews[i].setImageResource(R.drawable.icon_star_select);
                } else {
                    imageViews[i].setImageResource(R.drawable.icon_star_halfselect);
                }
            }
        }
        detailManager.setText(appInfoModel.getUploadAccount() + "|" + appInfoModel.getPhoneNumber());
        // The button setup reads the appInfoModel field, which requestDetail assigns before
        // calling initDetail.
        initDownLoadView();
    }

    /**
     * 初始化底部的下载安装按钮
     */
    public void initDownLoadView() {
        // Three cases follow: no platforms hides the button, one platform downloads or installs
        // directly, and several platforms ask the user to pick one on click.
        if (appInfoModel.getPlatforms().size() == 0) {
            //平台列表为空，直接移除按钮
            detailDownloadView.setVisibility(View.GONE);
        } else if (appInfoModel.getPlatforms().size() == 1) {
            //平台只有一个，文件名字符串获取，filepath查看是否文件存在
            String fileUrl = appInfoModel.getPlatforms().get(0).appFileUrl;
            // The substring starts at the last "/", so the name keeps that slash. For example, a
            // URL ending ".../files/b.apk" yields "/b.apk", which is then appended to the external
            // storage root after another "/".
            String fileName = fileUrl.substring(fileUrl.lastIndexOf("/"), fileUrl.length());
            String filePath = Environment.getExternalStorageDirectory() + "/" + fileName;
            File file = new File(filePath);
            // This check only picks the initial button label. The click handler checks the file
            // again, since a download may have finished in the meantime.
            if (file.exists()) {
                //文件存在，就显示安装按钮
                detailDownloadView.setFinishText(R.string.install);
            } else {
                // 如果有平台和下载对应，而文件不存在，就看是否正在下载
                if (DownLoader.getInstance().isDownloading(appInfoModel.getAppID())) {
                    //如果正在下载，就显示进度
                    detailDownloadView.setProgress(0);
                } else {
                    //不在下载，就显示下载
                    detailDownloadView.setFinishText(R.string.download);
                }
            }
            // The handler captures file, filePath and fileUrl from this setup, so every click
            // targets the single platform's file.
            detailDownloadView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (file.exists()) {
                        InstallApk.installAPK(DetailActivity.this, filePath);
                    } else {
                        // A missing file starts a download and immediately increments the download
                        // count, both locally and on the server.
                        downloadByPlatform(appInfoModel.getAppID(), fileUrl, filePath);
                        //下载按钮要增加downloadCount
                        addDownloadCount(appInfoModel, appInfoModel.getPlatforms().get(0));
                    }
                }
            });
        } else if (appInfoModel.getPlatforms().size() > 1) {
            //平台大于多个
            if (DownLoader.getInstance().isDownloading(appInfoModel.getAppID())) {
                //如果正在下载，就显示进度
                detailDownloadView.setProgress(0);
            } else {
                //不在下载，就显示下载
                detailDownloadView.setFinishText(R.string.download);
            }
            // With several platforms, the file path is only worked out after the user picks one in
            // the dialog.
            detailDownloadView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //有多个平台的情况下，弹出选择平台对话框
                    String[] platformArray = new String[appInfoModel.getPlatforms().size()];
                    // platformArray keeps the order of getPlatforms, so the index passed to
                    // onSelected maps straight back to the chosen platform.
                    for (int i = 0; i < appInfoModel.getPlatforms().size(); i++) {
                        String platform = appInfoModel.getPlatforms().get(i).platform;
                        platformArray[i] = platform;
                    }
                    DialogUtil.selectPlatform(DetailActivity.this, platformArray, new DialogUtil.SelectListener() {
                        @Override
                        public void onSelected(int select) {
                            // The file name and path are derived the same way as in the
                            // single-platform case, but for the selected platform.
                            String fileUrl = appInfoModel.getPlatforms().get(select).appFileUrl;
                            String fileName = fileUrl.substring(fileUrl.lastIndexOf("/"), fileUrl.length());
                            String filePath = Environment.getExternalStorageDirectory() + "/" + fileName;
                            File file = new File(filePath);
                            if (file.exists()) {
                                //如果文件存在，就之间安装
                                InstallApk.installAPK(DetailActivity.this, filePath);
                            } else {
                                //如果文件不存在，就开始下载
                                downloadByPlatform(appInfoModel.getAppID(), fileUrl, filePath);
                                //下载按钮要增加downloadCount
                                addDownloadCount(appInfoModel, appInfoModel.getPlatforms().get(select));
                            }
                        }
                    });
                }
            });
        }
        //设置下载监听回调
        setDownloadViewListener();
    }

    /**
     * 设置下载安装按钮的下载监听
     */
    private void setDownloadViewListener() {
        // Callbacks whose app id differs from this page's appId are ignored, and each handled one
        // updates the button on the UI thread. The listener is registered with the DownLoader
        // singleton right after it is built, and onDestroy removes it.
        downloadListener = new DownLoader.DownloadListener() {
            @Override
            public void prepareDownload(String appId) {
                if (appId.equals(DetailActivity.this.appId)) {
                    //正在准备下载时
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            detailDownloadView.setProgress(0);
                        }
                    });
                }
            }

            @Override
            public void startDownload(String appId, int fileSize) {
                if (appId.equals(DetailActivity.this.appId)) {
                    //开始下载
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            detailDownloadView.setProgress(0);
                        }
                    });
                }
            }

            @Override
            public void downloading(String appId, int fileSize, int count) {
                if (appId.equals(DetailActivity.this.appId)) {
                    //下载中
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // count is cast to float before dividing, so the share is not cut to 0
                            // by integer division. For example, 2500 of 10000 bytes gives 0.25 *
                            // 100 = 25.
                            int progress = (int) ((float) count / fileSize * 100);
                            detailDownloadView.setProgress(progress);
                        }
                    });
                }
            }

            @Override
            public void endDownload(String appId, boolean isSuccess, String msg) {
                if (appId.equals(DetailActivity.this.appId)) {
                    //下载结束
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A failed download shows the retry label, so the button can be
                            // pressed again to start a new download.
                            if (isSuccess) {
                                //下载成功
                                detailDownloadView.setFinishText(R.string.install);
                            } else {
                                //下载失败，提示重试
                                detailDownloadView.setFinishText(R.string.retry);
                            }
                        }
                    });
                }

            }
        };
        //启动监听
        DownLoader.getInstance().addDownLoadListener(downloadListener);
    }

    /**
     * 网络下载路线
     */
    private void downloadByPlatform(String appId, String fileUrl, String filePath) {
        // This listener passed with the call only handles completion and installs the file on
        // success. The button's progress and labels come from the listener registered in
        // setDownloadViewListener.
        DownLoader.getInstance().httpDownload(appId, fileUrl, filePath, 10000, false, new DownLoader.DownloadListener() {
            @Override
            public void endDownload(String appId, boolean isSuccess, String msg) {
                //下载完自动安装
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isSuccess) {
                            InstallApk.installAPK(DetailActivity.this, filePath);
                        }
                    }
                });
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener added in setDownloadViewListener, so DownLoader stops calling back
        // into this activity after it is destroyed.
        DownLoader.getInstance().removeDownLoadListener(downloadListener);
    }

    /**
     * 增加一次下载量，要调用接口增加
     */
    private void addDownloadCount(AppInfoModel appInfoModel, AppInfoModel.Platform platform) {
        // The local count is raised and shown before the request is sent, so the page updates at
        // once. A failed request is only logged and the local count is not rolled back.
        appInfoModel.addAppDownloadCounts();
        detailDownloadCountView.setText(appInfoModel.getAppDownloadCounts());
        String url = HttpConfig.DOWNLOAD_ADD;
        Map<String, String> params = new HashMap<>();
        // The server is told which app, platform and platform type were downloaded, using the
        // platform chosen at click time.
        params.put("app_id", appInfoModel.getAppID());
        params.put("platform", platform.platform);
        params.put("platform_type", platform.platformType);
        HttpTool httpTool = new HttpTool(this);
        httpTool.setProgressDialogMsg(null).post(url, params, new HttpListener() {
            @Override
            public void onSuccess(JSONObject response) {
                // Both outcomes are logged at error level, with "success" or "fail" appended to
                // the tag.
                Log.e(TAG + "success", response.toString());
            }

            @Override
            public void onFail(JSONObject response) {
                Log.e(TAG + "fail", response.toString());
            }
        });
    }
}
