/*
 * Holds one record with an institute name and an image string, filled by Gson from the "Institute"
 * and "image" keys and passed around as a Parcelable. writeToParcel writes institute then image,
 * and CREATOR reads them back in that same order.
 */
package com.calsario.researchvideos.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Popular implements Parcelable {

    @SerializedName("Institute")
    @Expose
    private String institute;
    @SerializedName("image")
    @Expose
    private String image;

    public String getInstitute() {
        return institute;
    }

    public void setInstitute(String institute) {
        this.institute = institute;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(institute);
        // A null image is written as an empty string, which the screens show as R.drawable.logo,
        // so the second slot never holds null.
        if (image != null)
            dest.writeValue(image);
        else {
            dest.writeValue("");
        }
    }

    /**
     * Both values are read as Strings in write order; after a round trip a null image becomes ""
     * while a null institute stays null, so readers can test image with isEmpty() but must still
     * null-check institute.
     */
    public static final Creator<Popular> CREATOR = new Creator<Popular>() {
        @Override
        public Popular createFromParcel(Parcel parcel) {
            Popular popular = new Popular();
            popular.institute = (String) parcel.readValue(String.class.getClassLoader());
            popular.image = (String) parcel.readValue(String.class.getClassLoader());
            return popular;
        }

        @Override
        public Popular[] newArray(int i) {
            return new Popular[i];
        }
    };
}
