/*
 * Carries one Info-sheet record of six text fields, mapped by Gson from the @SerializedName keys
 * and sent between Android components as a Parcelable. The field layout and parcel order match
 * Category: subjects, author, institute, image, aurl, description, written by writeToParcel and
 * read back by CREATOR in that exact sequence, so both sides must change together.
 */
package com.calsario.researchvideos.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Subject implements Parcelable {

    @SerializedName("Subjects")
    @Expose
    private String subjects;
    @SerializedName("Author")
    @Expose
    private String author;

    @SerializedName("Institute")
    @Expose
    private String institute;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("Aurl")
    @Expose
    private String aurl;
    @SerializedName("Description")
    @Expose
    private String description;




    public String getSubjects() {
        return subjects;
    }

    public void setSubjects(String subjects) {
        this.subjects = subjects;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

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

    public String getAurl() {
        return aurl;
    }

    public void setAurl(String aurl) {
        this.aurl = aurl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * 0 because nothing here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the same order as CREATOR reads them back
        dest.writeValue(subjects);
        dest.writeValue(author);
        dest.writeValue(institute);
        // A null image is written as an empty string, which the screens show as R.drawable.logo,
        // so this slot never holds null.
        if (image != null)
            dest.writeValue(image);
        else {
            dest.writeValue("");
        }
        // A null aurl is written as an empty string too, shown as R.drawable.placeholder_profile.
        if (aurl != null)
            dest.writeValue(aurl);
        else {
            dest.writeValue("");
        }
        dest.writeValue(description);
    }

    /**
     * Reads six Strings in writeToParcel's order; because each slot is a String, a misordered read
     * would move text between fields without any exception. After a round trip, a null image or
     * aurl arrives as "" and the other four keep their null.
     */
    public static final Creator<Subject> CREATOR = new Creator<Subject>() {
        @Override
        public Subject createFromParcel(Parcel parcel) {
            Subject subject = new Subject();
            subject.subjects = (String) parcel.readValue(String.class.getClassLoader());
            subject.author = (String) parcel.readValue(String.class.getClassLoader());
            subject.institute= (String) parcel.readValue(String.class.getClassLoader());
            subject.image = (String) parcel.readValue(String.class.getClassLoader());
            subject.aurl = (String) parcel.readValue(String.class.getClassLoader());
            subject.description = (String) parcel.readValue(String.class.getClassLoader());
            return subject;
        }

        // Lets Parcel size a typed Subject array when reading arrays.
        @Override
        public Subject[] newArray(int i) {
            return new Subject[i];
        }
    };
}
