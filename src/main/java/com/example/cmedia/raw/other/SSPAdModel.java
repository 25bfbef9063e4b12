/*
 * Ad response holding campaign info, direct creatives, launch content and a return code. Through
 * IAdResults it exposes the creatives as a list of result items.
 */
package com.example.cmedia.raw.other;

import java.util.ArrayList;
import java.util.List;

public class SSPAdModel  implements IAdResults{
    private Campaign_info campaign_info;
    /**
     * Each element is added directly to an IAdResultItem list, so Direct_creatives_info must be a
     * subtype of IAdResultItem.
     */
    private List<Direct_creatives_info> direct_creatives_info;
    private String launch_content;
    private int return_code;

    public void setCampaign_info(Campaign_info campaign_info) {
        this.campaign_info = campaign_info;
    }

    public Campaign_info getCampaign_info() {
        return campaign_info;
    }

    public void setDirect_creatives_info(List<Direct_creatives_info> direct_creatives_info) {
        this.direct_creatives_info = direct_creatives_info;
    }

    public List<Direct_creatives_info> getDirect_creatives_info() {
        return direct_creatives_info;
    }

    public void setLaunch_content(String launch_content) {
        this.launch_content = launch_content;
    }

    public String getLaunch_content() {
        return launch_content;
    }

    public void setReturn_code(int return_code) {
        this.return_code = return_code;
    }

    public int getReturn_code() {
        return return_code;
    }

    @Override
    public List<IAdResultItem> getAdResults() {
        // A new list on every call, so callers can change it without touching the stored
        // creatives; a null creatives list gives an empty list.
        List<IAdResultItem> results = new ArrayList<>();
        if(direct_creatives_info != null){
            results.addAll(direct_creatives_info);
        }
        return results;
    }
}
