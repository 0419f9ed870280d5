/*
 * Builds plain records from an org.json array by hand rather than through Gson: the array overload
 * walks each element and passes each object to the single-object overload, keeping only non-null
 * results. An entry is kept only if it is an object with all five keys YUrl, Topics, Author,
 * Institute and Subjects.
 */
package com.calsario.researchvideos.Model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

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
     * The capacity hint is the array length, yet the list can come out shorter: from three entries
     * where one lacks "Author", two Search items are returned.
     */
    public static ArrayList<Search> fromJson(JSONArray jsonArray) {
        ArrayList<Search> searches = new ArrayList<Search>(jsonArray.length());
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = null;
            try {
                jsonObject = jsonArray.getJSONObject(i);
            } catch (Exception ex) {
                ex.printStackTrace();
                continue;
            }
            Search search = Search.fromJson(jsonObject);
            if (search != null) {
                searches.add(search);
            }
        }
        return searches;
    }
    /**
     * Returns null, not a partly filled Search, when a key is missing.
     */
    public static Search fromJson(JSONObject jsonObject) {
        Search search = new Search();
        try {
            search.url = jsonObject.getString("YUrl");
            search.topics = jsonObject.getString("Topics");
            search.author = jsonObject.getString("Author");
            search.institute = jsonObject.getString("Institute");
            search.subjects = jsonObject.getString("Subjects");
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return search;
    }

}
