/*
 * Fetches the body of a URL as UTF-8 text with a GET request, appending the given parameters as an
 * encoded query string.
 */
package com.dornerel.cricketstreamhd.utils;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class qawbpl {

    //GET url with the params as query; the body, or null on any failure
    public static String sendRequest(String url, Map<String, String> params) {

        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> p : params.entrySet()) {
            // The first pair opens with '?' and the rest with '&', so {a=1, b=x y} gives
            // ?a=1&b=x+y, in the map's iteration order.
            query.append(query.length() == 0 ? "?" : "&").append(URLEncoder.encode(p.getKey(), StandardCharsets.UTF_8))
                    .append('=').append(URLEncoder.encode(p.getValue(), StandardCharsets.UTF_8));
        }

        // Try-with-resources closes the stream; any exception, including an HTTP error status that
        // openStream throws on, yields null.
        try (InputStream in = new URL(url + query).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
