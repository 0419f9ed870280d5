/*
 * Holds the "records" array of the reply that apiCallCat reads from the Author sheet, as a list of
 * Category, and parcels it whole: writeList stores the count then each Category, and readList
 * rebuilds them in order.
 */
package com.calsario.researchvideos.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class JsonDataCat implements Parcelable {

    @SerializedName("records")
    @Expose
    private List<Category> category = new ArrayList<Category>();

    public List<Category> getCategory() {
        return category;
    }

    public void setCategory(List<Category> category) {
        this.category = category;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeList(category);
    }

    public static final Parcelable.Creator<JsonDataCat> CREATOR = new Parcelable.Creator<JsonDataCat>() {
        @Override
        public JsonDataCat createFromParcel(Parcel in) {

            JsonDataCat jsonDataCat = new JsonDataCat();
            // Appends into the empty list the field initializer created; Category's CREATOR then
            // reads each element's six fields.
            in.readList(jsonDataCat.category, Category.class.getClassLoader());

            return jsonDataCat;
        }

        @Override
        public JsonDataCat[] newArray(int size) {
            return new JsonDataCat[size];
        }
    };
}
