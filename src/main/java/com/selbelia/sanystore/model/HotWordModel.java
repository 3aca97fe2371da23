/*
 * Holds one search hot word and its id, parsed with optString so a missing key becomes "" rather
 * than null. It passes between components as a Parcelable. The Parcel constructor reads id then
 * words, the same order writeToParcel writes them, and both fields are fixed after construction.
 */
package com.selbelia.sanystore.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class HotWordModel implements Parcelable {
    private final String id;
    private final String words;

    public HotWordModel(JSONObject data) {
        id = data.optString("id");
        words = data.optString("words");
    }


    protected HotWordModel(Parcel in) {
        id = in.readString();
        words = in.readString();
    }

    public static final Creator<HotWordModel> CREATOR = new Creator<HotWordModel>() {
        @Override
        public HotWordModel createFromParcel(Parcel in) {
            return new HotWordModel(in);
        }

        @Override
        public HotWordModel[] newArray(int size) {
            return new HotWordModel[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getWords() {
        return words;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(words);
    }
}
