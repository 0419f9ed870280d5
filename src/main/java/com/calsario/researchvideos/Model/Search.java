package com.calsario.researchvideos.Model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holder for one video row built with org.json rather than Gson, whose fields are set only by
 * fromJson.
 */
public class Search extends ArrayList<Search> {
    private String url;
    private String topics;
    private String subjects;
    private String author;
    private String institute;

    public String getUrl() {
        return url;
    }

    public String getTopics() {
        return topics;
    }

    public String getAuthor() {
        return author;
    }

    public String getInstitute() {
        return institute;
    }

    public String getSubjects() {
        return subjects;
    }


    public Search() {
    }

    /**
     * Converts each array element in input order, and the result is never null but can be shorter
     * than the input.
     */
    public static ArrayList<Search> fromJson(JSONArray jsonObjects) {
        // Capacity equals the input length since at most one entry is added per element.
        ArrayList<Search> searches = new ArrayList<Search>(jsonObjects.length());
        for (int i = 0; i < jsonObjects.length(); i++) {
            JSONObject contact = null;
            try {
                contact = jsonObjects.getJSONObject(i);
            } catch (Exception ex) {
                ex.printStackTrace();
                // An element that is not a JSON object is logged and skipped.
                continue;
            }
            Search contacts = Search.fromJson(contact);
            // Rows that failed to parse come back null and are left out.
            if (contacts != null) {
                searches.add(contacts);
            }
        }
        return searches;
    }
    /**
     * Returns null when any of the five keys is missing, because getString throws JSONException
     * then.
     */
    public static Search fromJson(JSONObject jsonObject) {
        Search w = new Search();
        try {
            w.url = jsonObject.getString("YUrl");
            w.topics = jsonObject.getString("Topics");
            w.author = jsonObject.getString("Author");
            w.institute = jsonObject.getString("Institute");
            w.subjects = jsonObject.getString("Subjects");
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return w;
    }

}
