/*
 * A serializable holder for a recognised voice command. Only the three strings survive
 * serialization; the raw JSON object does not.
 */
package com.example.cmedia.raw.other;

import org.json.JSONObject;

/**
 * A command the voice helper understood: its domain, intent and the raw answer object.
 */
public class AsrCmdResultItem implements java.io.Serializable {
    public String domain;
    public String intent;
    public String raw_text;
    /**
     * Transient, so this is null after the item is deserialized.
     */
    public transient JSONObject object;

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getIntent() {
        return intent;
    }

    public void setIntent(String intent) {
        this.intent = intent;
    }

    public String getRaw_text() {
        return raw_text;
    }

    public void setRaw_text(String raw_text) {
        this.raw_text = raw_text;
    }

    public JSONObject getObject() {
        return object;
    }

    public void setObject(JSONObject object) {
        this.object = object;
    }
}
