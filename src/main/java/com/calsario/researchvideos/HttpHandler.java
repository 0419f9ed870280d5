package com.calsario.researchvideos;

import android.util.Log;

import okhttp3.HttpUrl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

/**
 * Plain GET requests for the screens that read the server's JSON themselves.
 */
public class HttpHandler {

    private static final String TAG = HttpHandler.class.getSimpleName();

    /**
     * Returns the body text, or null when the request fails.
     */
    public String makeServiceCall(String reqUrl) {
        try {
            // Callers join names that can hold spaces and non-ASCII letters into the url; they are
            // percent-escaped as UTF-8, as the platform's HTTP stack does.
            HttpURLConnection conn = (HttpURLConnection) HttpUrl.get(reqUrl).url().openConnection();
            conn.setRequestMethod("GET");
            StringBuilder sb = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    sb.append(line).append('\n');
                }
            }
            return sb.toString();
        } catch (IOException e) {
            Log.e(TAG, "Request failed: " + e.getMessage());
            return null;
        }
    }
}
