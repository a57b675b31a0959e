package com.dornerel.cricketstreamhd.model;

import java.io.Serializable;

public class yunvbbpl implements Serializable {

    private final String url;
    private final String title;
    private final String stitle; //status: "yes" opens the web player

    public yunvbbpl(String url, String title, String stitle) {
        this.url = url;
        this.title = title;
        this.stitle = stitle;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getStitle() {
        return stitle;
    }
}
