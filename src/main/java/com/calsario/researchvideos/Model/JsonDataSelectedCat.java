/*
 * Holds the Datum "records" returned by apiCallSelected, the Videos sheet filtered by Subjects,
 * and parcels the list whole, count first and then each Datum through its own writeToParcel, read
 * back in the same order.
 */
package com.calsario.researchvideos.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class JsonDataSelectedCat implements Parcelable {

    /**
     * Starts empty, so a reply without a "records" key leaves an empty list instead of null, and
     * createFromParcel has a list for readList to fill.
     */
    @SerializedName("records")
    @Expose
    private List<Datum> data = new ArrayList<>();

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeList(data);
    }

    public static final Parcelable.Creator<JsonDataSelectedCat> CREATOR = new Parcelable.Creator<JsonDataSelectedCat>() {
        @Override
        public JsonDataSelectedCat createFromParcel(Parcel in) {

            JsonDataSelectedCat jsonDataSelectedCat = new JsonDataSelectedCat();
            in.readList(jsonDataSelectedCat.data, Datum.class.getClassLoader());

            return jsonDataSelectedCat;
        }

        @Override
        public JsonDataSelectedCat[] newArray(int size) {
            return new JsonDataSelectedCat[size];
        }
    };

}
