/*
 * Describes one certificate by id and name, and holds a list of URL Strings for it.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class CertificateItem {
    private String certificateId;
    private String certificateName;
    private List<String> certificateUrls;

    public String getCertificateId() {
        return certificateId;
    }

    public void setCertificateId(String certificateId) {
        this.certificateId = certificateId;
    }

    public String getCertificateName() {
        return certificateName;
    }

    public void setCertificateName(String certificateName) {
        this.certificateName = certificateName;
    }

    /**
     * Returns the stored list itself, so edits made through it change this object. It is null
     * until set, and an empty list is also possible.
     */
    public List<String> getCertificateUrls() {
        return certificateUrls;
    }

    public void setCertificateUrls(List<String> certificateUrls) {
        this.certificateUrls = certificateUrls;
    }
}
