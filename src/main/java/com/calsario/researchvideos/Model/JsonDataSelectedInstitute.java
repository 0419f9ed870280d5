/*
 * Holds the Category "records" returned by apiCallSelectedInstitute, the Info sheet filtered by
 * Institute, and parcels the list whole. writeList stores the count and then each Category;
 * createFromParcel reads that back into the initially empty list, keeping the order.
 */
package com.calsario.researchvideos.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class JsonDataSelectedInstitute implements Parcelable {

        /**
         * Uses Category elements, as JsonDataSelectedSubject does for the Author-filtered query on
         * the same Info sheet; starting empty means a reply without "records" gives an empty list.
         */
        @SerializedName("records")
        @Expose
        private List<Category> data = new ArrayList<>();

        public List<Category> getData() {
            return data;
        }

        public void setData(List<Category> data) {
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

        public static final Parcelable.Creator<JsonDataSelectedInstitute> CREATOR = new Parcelable.Creator<JsonDataSelectedInstitute>() {
            @Override
            public JsonDataSelectedInstitute createFromParcel(Parcel in) {

                JsonDataSelectedInstitute jsonDataSelectedInstitute = new JsonDataSelectedInstitute();
                in.readList(jsonDataSelectedInstitute.data, Datum.class.getClassLoader());

                return jsonDataSelectedInstitute;
            }

            @Override
            public JsonDataSelectedInstitute[] newArray(int size) {
                return new JsonDataSelectedInstitute[size];
            }
        };
    }
