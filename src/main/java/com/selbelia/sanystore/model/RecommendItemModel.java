/*
 * Represents one recommendation group: an id and two names from the "group" object, plus a list of
 * apps built by passing each element of appsAllDaoModels to AppInfoModel's JSON constructor. As a
 * Parcelable it writes the three strings and then the app list as an array. The Parcel constructor
 * reads them back in that order, using AppInfoModel's class loader to rebuild the nested apps.
 */
package com.selbelia.sanystore.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecommendItemModel implements Parcelable {
    private String id;
    private String groupName;
    private String groupNameEn;
    private ArrayList<AppInfoModel> appList = new ArrayList<>();

    public RecommendItemModel(JSONObject data) {
        JSONObject group = data.optJSONObject("group");
        // When the group object is absent, id and both names remain null. The app list can still
        // be filled.
        if (group != null) {
            id = group.optString("id");
            groupName = group.optString("group_name");
            groupNameEn = group.optString("group_name_en");
        }
        JSONArray apps = data.optJSONArray("appsAllDaoModels");
        if (apps != null) {
            for (int i = 0; i < apps.length(); i++) {
                // Each element is expected to be an object with AppInfoModel's sections. A
                // non-object element gives null from optJSONObject, and AppInfoModel's constructor
                // would throw when it reads from it.
                appList.add(new AppInfoModel(apps.optJSONObject(i)));
            }
        }
    }

    public RecommendItemModel(Parcel in) {
        id = in.readString();
        groupName = in.readString();
        groupNameEn = in.readString();
        for (Parcelable parcelable : in.readParcelableArray(AppInfoModel.class.getClassLoader())) {
            appList.add((AppInfoModel) parcelable);
        }
    }

    public String getId() {
        return id;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupNameEn() {
        return groupNameEn;
    }

    /**
     * Returns the stored list, so a caller's additions or removals change this group and its
     * parcelled form.
     */
    public ArrayList<AppInfoModel> getAppList() {
        return appList;
    }

    public static final Creator<RecommendItemModel> CREATOR = new Creator<RecommendItemModel>() {
        @Override
        public RecommendItemModel createFromParcel(Parcel in) {
            return new RecommendItemModel(in);
        }

        @Override
        public RecommendItemModel[] newArray(int size) {
            return new RecommendItemModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(groupName);
        parcel.writeString(groupNameEn);
        parcel.writeParcelableArray(appList.toArray(new AppInfoModel[appList.size()]), i);
    }
}
