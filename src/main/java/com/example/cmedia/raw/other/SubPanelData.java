package com.example.cmedia.raw.other;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The self-media find page's panel (api/spider/find_page "data"), kept key by key as the server
 * sends it, for SubPanelActivity to show.
 */
public class SubPanelData extends HashMap<String, Object> implements Serializable {
}
