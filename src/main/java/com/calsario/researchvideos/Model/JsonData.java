/*
 * Wraps the "records" array of a JSON reply as a list of Datum so the whole result travels as one
 * Parcelable; writeList stores the size then each Datum, and readList rebuilds them in order.
 */
package com.calsario.researchvideos.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class JsonData implements Parcelable {

    @SerializedName("records")
    @Expose
    private List<Datum> data = new ArrayList<Datum>();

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

    public static final Parcelable.Creator<JsonData> CREATOR = new Parcelable.Creator<JsonData>() {
        @Override
        public JsonData createFromParcel(Parcel in) {

            JsonData jsonData = new JsonData();
            // readList appends to the list it is given, so it relies on data being the empty list
            // made by the initializer.
            in.readList(jsonData.data, Datum.class.getClassLoader());

            return jsonData;
        }

        @Override
        public JsonData[] newArray(int size) {
            return new JsonData[size];
        }
    };
}
