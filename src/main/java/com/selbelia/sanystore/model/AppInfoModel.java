/*
 * Builds an app record from a JSON object with appInfo, platforms and last_version sections, and
 * carries it between Android components as a Parcelable. The JSON constructor fills the fields and
 * splits platform entries into a full list and an android-only list. The Parcel constructor reads
 * the same fields back in exactly the order writeToParcel writes them, so the two must be changed
 * together. getAppDownloadCounts formats the stored count for display, and addAppDownloadCounts
 * raises it locally.
 */
package com.selbelia.sanystore.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppInfoModel implements Parcelable {
    /**
     * Every platform entry from the JSON, in array order.
     */
    private final ArrayList<Platform> allPlatforms = new ArrayList<>();
    /**
     * Only entries whose platform_type is exactly "android". After JSON construction these are the
     * same objects that also sit in allPlatforms.
     */
    private final ArrayList<Platform> platforms = new ArrayList<>();
    private String appID;
    private String appName;
    private String appIconUrl;
    private long appDownloadCounts;
    private String appDesc;
    private String detail;
    private String star;
    private String uploadAccount;
    private String phoneNumber;
    private String avatar;
    private String shareUrl;
    private String lastVersionPlatform;
    private String lastVersionName;
    private String lastVersionPlatformType;
    private String lastVersionDetail;
    private String lastVersionUpdateTime;

    public AppInfoModel(JSONObject data) {
        // If the appInfo section is missing, these fields stay null. If it is present but a key is
        // missing, optString gives "" and optLong gives 0.
        JSONObject appInfo = data.optJSONObject("appInfo");
        if (appInfo != null) {
            appID = appInfo.optString("app_id");
            appIconUrl = appInfo.optString("app_icon");
            appName = appInfo.optString("app_name");
            appDownloadCounts = appInfo.optLong("download_counts");
            appDesc = appInfo.optString("simple_desc");
            detail = appInfo.optString("detail");
            star = appInfo.optString("stars");
            uploadAccount = appInfo.optString("upload_account");
            phoneNumber = appInfo.optString("phonenumber");
            avatar = appInfo.optString("avatar");
            shareUrl = appInfo.optString("share_link");
        }
        JSONArray pArray = data.optJSONArray("platforms");
        if (pArray != null) {
            for (int i = 0; i < pArray.length(); i++) {
                // optJSONObject returns null for an element that is not an object, and Platform's
                // constructor would then throw NullPointerException.
                Platform p = new Platform(pArray.optJSONObject(i));
                allPlatforms.add(p);
                // The comparison is case-sensitive, so a type of "Android" lands only in
                // allPlatforms.
                if ("android".equals(p.platformType)) {
                    platforms.add(p);
                }
            }
        }
        // Without a last_version section all five last-version fields stay null.
        JSONObject versionInfo = data.optJSONObject("last_version");
        if (versionInfo != null) {
            lastVersionPlatform = versionInfo.optString("platform");
            lastVersionPlatformType = versionInfo.optString("platform_type");
            lastVersionName = versionInfo.optString("version_name");
            lastVersionDetail = versionInfo.optString("platform_detail");
            lastVersionUpdateTime = versionInfo.optString("platform_update_time");
        }
    }

    /**
     * Reads must follow writeToParcel field for field. lastVersionPlatformType comes before
     * lastVersionPlatform here because that is the write order, not the JSON constructor's order.
     */
    public AppInfoModel(Parcel in) {
        appID = in.readString();
        appIconUrl = in.readString();
        appName = in.readString();
        appDownloadCounts = in.readLong();
        appDesc = in.readString();
        detail = in.readString();
        star = in.readString();
        uploadAccount = in.readString();
        phoneNumber = in.readString();
        avatar = in.readString();
        shareUrl = in.readString();
        // allPlatforms is read first, then platforms, matching the write order. Each array is
        // unflattened separately, so after a round trip the two lists hold distinct Platform
        // instances rather than shared ones.
        for (Parcelable parcelable : in.readParcelableArray(Platform.class.getClassLoader())) {
            allPlatforms.add((Platform) parcelable);
        }
        for (Parcelable parcelable : in.readParcelableArray(Platform.class.getClassLoader())) {
            platforms.add((Platform) parcelable);
        }
        lastVersionPlatformType = in.readString();
        lastVersionPlatform = in.readString();
        lastVersionName = in.readString();
        lastVersionDetail = in.readString();
        lastVersionUpdateTime = in.readString();
    }

    public static final Creator<AppInfoModel> CREATOR = new Creator<AppInfoModel>() {
        @Override
        public AppInfoModel createFromParcel(Parcel in) {
            return new AppInfoModel(in);
        }

        @Override
        public AppInfoModel[] newArray(int size) {
            return new AppInfoModel[size];
        }
    };

    public String getAppID() {
        return appID;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public String getAppName() {
        return appName;
    }

    /**
     * Counts above 100000000 are divided by 100000000 and suffixed 亿. Counts above 10000 are
     * divided by 10000 and suffixed 万. Anything else is shown as a plain integer. With "#.00",
     * 25000 gives 2.5f and then "2.50万", and 123456789 gives "1.23亿". Exactly 10000 stays "10000",
     * and exactly 100000000 falls in the second branch as "10000.00万".
     */
    public String getAppDownloadCounts() {
        String countStr = String.valueOf(appDownloadCounts);
        DecimalFormat df = new DecimalFormat("#.00");
        if (appDownloadCounts > 100000000) {
            countStr = df.format(appDownloadCounts / 100000000f) + "亿";
        } else if (appDownloadCounts > 10000) {
            countStr = df.format(appDownloadCounts / 10000f) + "万";
        }
        return countStr;
    }

    /**
     * Changes only this in-memory count. Nothing in this class sends the increment anywhere else.
     */
    public void addAppDownloadCounts() {
        appDownloadCounts += 1;
    }

    public String getAppIconUrl() {
        return appIconUrl;
    }

    public String getDetail() {
        return detail;
    }

    public String getStar() {
        return star;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getUploadAccount() {
        return uploadAccount;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getLastVersionPlatform() {
        return lastVersionPlatform;
    }

    public String getLastVersionPlatformType() {
        return lastVersionPlatformType;
    }

    public String getLastVersionDetail() {
        return lastVersionDetail;
    }

    public String getLastVersionName() {
        return lastVersionName;
    }

    public String getLastVersionUpdateTime() {
        return lastVersionUpdateTime;
    }

    /**
     * Returns the stored list itself, so a caller's changes alter this model and what
     * writeToParcel later writes.
     */
    public ArrayList<Platform> getPlatforms() {
        return platforms;
    }

    public ArrayList<Platform> getAllPlatforms() {
        return allPlatforms;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(appID);
        parcel.writeString(appIconUrl);
        parcel.writeString(appName);
        parcel.writeLong(appDownloadCounts);
        parcel.writeString(appDesc);
        parcel.writeString(detail);
        parcel.writeString(star);
        parcel.writeString(uploadAccount);
        parcel.writeString(phoneNumber);
        parcel.writeString(avatar);
        parcel.writeString(shareUrl);
        // Presized typed arrays let readParcelableArray return elements that cast back to
        // Platform.
        parcel.writeParcelableArray(allPlatforms.toArray(new Platform[allPlatforms.size()]), i);
        parcel.writeParcelableArray(platforms.toArray(new Platform[platforms.size()]), i);
        parcel.writeString(lastVersionPlatformType);
        parcel.writeString(lastVersionPlatform);
        parcel.writeString(lastVersionName);
        parcel.writeString(lastVersionDetail);
        parcel.writeString(lastVersionUpdateTime);
    }

    /**
     * One build entry for the app: its platform name, platform type and file URL. Both the Parcel
     * constructor and writeToParcel use the order platform, platformType, appFileUrl.
     */
    public static class Platform implements Parcelable {
        public String platformType;
        public String platform;
        public String appFileUrl;

        /**
         * optString yields "" for a missing key, so all three fields are non-null after JSON
         * construction.
         */
        public Platform(JSONObject json) {
            platform = json.optString("platform");
            platformType = json.optString("platform_type");
            appFileUrl = json.optString("app_file_url");
        }

        public Platform(Parcel in) {
            platform = in.readString();
            platformType = in.readString();
            appFileUrl = in.readString();
        }

        public static final Creator<Platform> CREATOR = new Creator<Platform>() {
            @Override
            public Platform createFromParcel(Parcel in) {
                return new Platform(in);
            }

            @Override
            public Platform[] newArray(int size) {
                return new Platform[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(platform);
            dest.writeString(platformType);
            dest.writeString(appFileUrl);
        }
    }
}
