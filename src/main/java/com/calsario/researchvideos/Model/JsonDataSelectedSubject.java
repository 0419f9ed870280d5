/*
 * Holds the Category "records" returned by apiCallSelectedSubject, the Info sheet filtered by
 * Author, and parcels the list as one value: writeList stores the count then each Category, and
 * readList restores them in the same order.
 */
package com.calsario.researchvideos.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class JsonDataSelectedSubject implements Parcelable {

        /**
         * Starts empty, so a reply missing "records" leaves an empty list rather than null, and
         * createFromParcel has a list ready for readList to append to.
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

        public static final Parcelable.Creator<JsonDataSelectedSubject> CREATOR = new Parcelable.Creator<JsonDataSelectedSubject>() {
            @Override
            public JsonDataSelectedSubject createFromParcel(Parcel in) {

                JsonDataSelectedSubject jsonDataSelectedSubject = new JsonDataSelectedSubject();
                in.readList(jsonDataSelectedSubject.data, Datum.class.getClassLoader());

                return jsonDataSelectedSubject;
            }

            @Override
            public JsonDataSelectedSubject[] newArray(int size) {
                return new JsonDataSelectedSubject[size];
            }
        };
    }
