/*
 * Holds the "records" array returned by apiCallPop from the Institute sheet as a list of Popular,
 * parcelled as one value: writeList stores the count then each item, and readList restores them in
 * order.
 */
package com.calsario.researchvideos.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class JsonDataPop implements Parcelable {

    @SerializedName("records")
    @Expose
    private List<Popular> popular = new ArrayList<Popular>();

    public List<Popular> getPopular() {
        return popular;
    }

    public void setPopular(List<Popular> popular) {
        this.popular = popular;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeList(popular);
    }

    public static final Parcelable.Creator<JsonDataPop> CREATOR = new Parcelable.Creator<JsonDataPop>() {
        @Override
        public JsonDataPop createFromParcel(Parcel in) {
            JsonDataPop jsonDataPop= new JsonDataPop();
            // Appends into the empty list from the initializer; each item comes back through
            // Popular's CREATOR with image "" if it was null when written.
            in.readList(jsonDataPop.popular, Popular.class.getClassLoader());

            return jsonDataPop;
        }

        @Override
        public JsonDataPop[] newArray(int size) {
            return new JsonDataPop[size];
        }
    };
}
