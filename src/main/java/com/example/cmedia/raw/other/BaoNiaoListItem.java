package com.example.cmedia.raw.other;

import java.util.ArrayList;
import java.util.List;

/**
 * A tip-off of a list: who sent it, its text, pictures and where it is shared.
 */
public class BaoNiaoListItem implements java.io.Serializable {
    public long id;
    public String uid;
    public String title;
    public String logo;
    public String shareHtml;
    public int status;
    /** 0 while the tip-off awaits review (it cannot be opened then); shown unless the server says 0. */
    public int is_display = 1;
    public List<BaoNiaoMedia> medias = new ArrayList<>();

    public int getIs_display() {
        return is_display;
    }

    public void setIs_display(int is_display) {
        this.is_display = is_display;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getShareHtml() {
        return shareHtml;
    }

    public void setShareHtml(String shareHtml) {
        this.shareHtml = shareHtml;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<BaoNiaoMedia> getMedias() {
        return medias;
    }

    public void setMedias(List<BaoNiaoMedia> medias) {
        this.medias = medias;
    }
}
