/*
 * Holds the Subject "records" that apiCall reads unfiltered from the Info sheet and parcels them
 * whole, count first and then each Subject through its own writeToParcel, read back in the same
 * order.
 */
package com.calsario.researchvideos.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class JsonDataSubject implements Parcelable {

    /**
     * Starts as an empty ArrayList so a reply without "records" gives an empty list and
     * createFromParcel's readList has somewhere to append.
     */
    @SerializedName("records")
    @Expose
    private List<Subject> subject = new ArrayList<Subject>();

    public List<Subject> getSubject() {
        return subject;
    }

    public void setSubject(List<Subject> subject) {
        this.subject = subject;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeList(subject);
    }

    public static final Parcelable.Creator<JsonDataSubject> CREATOR = new Parcelable.Creator<JsonDataSubject>() {
        @Override
        public JsonDataSubject createFromParcel(Parcel in) {

            JsonDataSubject jsonDataSubject = new JsonDataSubject();
            in.readList(jsonDataSubject.subject, Category.class.getClassLoader());

            return jsonDataSubject;
        }

        @Override
        public JsonDataSubject[] newArray(int size) {
            return new JsonDataSubject[size];
        }
    };
}
