/*
 * Holds one version record — id, platform names, platform type, release notes, publish time and
 * version name — read from a flat JSON object. It passes between components as a Parcelable whose
 * write and read orders match field for field. Two getters reshape the stored text for display,
 * while the raw values are what gets parcelled.
 */
package com.selbelia.sanystore.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class VersionModel implements Parcelable {
    private String id;
    private String platform;
    private String platformEn;
    private String platformType;
    private String detail;
    private String publishTime;
    private String versionName;

    public VersionModel(JSONObject data) {
        id = data.optString("id");
        platform = data.optString("platform");
        platformEn = data.optString("platform_en");
        platformType = data.optString("platform_type");
        detail = data.optString("detail");
        publishTime = data.optString("publish_time");
        versionName = data.optString("version_name");
    }


    protected VersionModel(Parcel in) {
        id = in.readString();
        platform = in.readString();
        platformEn = in.readString();
        platformType = in.readString();
        detail = in.readString();
        publishTime = in.readString();
        versionName = in.readString();
    }

    public static final Creator<VersionModel> CREATOR = new Creator<VersionModel>() {
        @Override
        public VersionModel createFromParcel(Parcel in) {
            return new VersionModel(in);
        }

        @Override
        public VersionModel[] newArray(int size) {
            return new VersionModel[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getPlatform() {
        return platform;
    }

    public String getPlatformEn() {
        return platformEn;
    }

    public String getPlatformType() {
        return platformType;
    }

    public String getDetail() {
        // A JSON null turned into a string by optString arrives as the text "null". That text is
        // shown as empty here, while a missing key already gives "".
        if ("null".equals(this.detail)) {
            return "";
        } else {
            return detail;
        }
    }

    public String getPublishTime() {
        // Keeps the text before the first space: "day 12:30" gives "day". A value with no space is
        // returned whole, "" stays "", and a value with a leading space gives "".
        return this.publishTime.split(" ")[0];
    }

    public String getVersionName() {
        return versionName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(platform);
        dest.writeString(platformEn);
        dest.writeString(platformType);
        // detail is written raw, so the text "null" survives a parcel round trip and is still
        // hidden by getDetail afterwards.
        dest.writeString(detail);
        dest.writeString(publishTime);
        dest.writeString(versionName);
    }
}
