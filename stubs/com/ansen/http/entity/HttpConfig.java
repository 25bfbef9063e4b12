// Stand-in for ansen http (com.ansen.http), not the library: the settings of the HTTP caller
// (user agent on or off, debug log and its tag, fields added to every request).
package com.ansen.http.entity;

import java.util.ArrayList;
import java.util.List;

public class HttpConfig {
    private boolean agent;
    private boolean debug;
    private String tagName = "Http";
    private final List<String[]> commonField = new ArrayList<>();

    public void setAgent(boolean agent) {
        this.agent = agent;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    /** A field sent with every request. */
    public void addCommonField(String key, String value) {
        commonField.add(new String[]{key, value});
    }
}
