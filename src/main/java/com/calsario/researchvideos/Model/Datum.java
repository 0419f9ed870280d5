/*
 * Holds one video record, filled by Gson from JSON keys such as "Topics", "YUrl" and "Subjects",
 * and handed between Android components as a Parcelable. writeToParcel and CREATOR must agree on
 * field order, which here is topics, subjects, author, url, image rather than the order the fields
 * are declared in.
 */
package com.calsario.researchvideos.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum implements Parcelable {

    @SerializedName("Topics")
    @Expose
    private String topics;
    public String getTopics() {
        return topics;
    }

    public void setTopics(String topics) {
        this.topics = topics;
    }

    /**
     * The JSON key is "YUrl" while the field and accessors say url; renaming the field keeps the
     * mapping, but editing the annotation string breaks it.
     */
    @SerializedName("YUrl")
    @Expose
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @SerializedName("Subjects")
    @Expose
    private String subjects;

    public String getSubjects() {
        return subjects;
    }

    public void setSubjects(String subjects) {
        this.subjects = subjects;
    }

    @SerializedName("Institute")
    @Expose
    private String institute;


    @SerializedName("Author")
    @Expose
    private String author;

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }
    @SerializedName("image")
    @Expose
    private String image;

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
        // Written in the same order as CREATOR reads them back
        dest.writeValue(topics);
        dest.writeValue(subjects);
        dest.writeValue(author);
        dest.writeValue(url);
        // A null image is written as an empty string, which stands for R.drawable.logo, so the
        // last slot never holds null.
        if (image != null)
            dest.writeValue(image);
        else {
            dest.writeValue("");
        }
    }

    /**
     * Reads back in write order, so url is the fourth value; reading it earlier would swap url and
     * author silently, as both are Strings. A null image returns as "".
     */
    public static final Creator<Datum> CREATOR = new Creator<Datum>() {
        @Override
        public Datum createFromParcel(Parcel parcel) {
            Datum datum = new Datum();
            datum.topics = (String) parcel.readValue(String.class.getClassLoader());
            datum.subjects = (String) parcel.readValue(String.class.getClassLoader());
            datum.author = (String) parcel.readValue(String.class.getClassLoader());
            datum.url = (String) parcel.readValue(String.class.getClassLoader());
            datum.image = (String) parcel.readValue(String.class.getClassLoader());
            return datum;
        }

        // Lets Parcel allocate a typed Datum array of the given size when reading arrays.
        @Override
        public Datum[] newArray(int i) {
            return new Datum[i];
        }
    };
}
