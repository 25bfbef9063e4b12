package com.example.cmedia.raw.other;

/** The campaign of an SSP ad answer. */
public class Campaign_info {
    public String campaign_id;
    public String campaign_name;
}
