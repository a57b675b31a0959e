/*
 * Holds one immutable stream entry: the url, title and status parsed from one url|title|status
 * part of the server's answer. It is Serializable so that a list of them can travel in an Intent
 * extra.
 */
package com.dornerel.cricketstreamhd.model;

import java.io.Serializable;

public class yunvbbpl implements Serializable {

    private final String url;
    private final String title;
    private final String status; //"yes" opens the web player

    public yunvbbpl(String url, String title, String status) {
        this.url = url;
        this.title = title;
        this.status = status;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getStatus() {
        return status;
    }
}
