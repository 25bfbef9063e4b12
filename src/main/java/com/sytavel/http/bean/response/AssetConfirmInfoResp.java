/*
 * Carries only an asset number and an asset name, both Strings that the plain accessors store and
 * return unchanged.
 */
package com.sytavel.http.bean.response;

public class AssetConfirmInfoResp {
    private String assetNumber;
    private String assetName;

    public String getAssetNumber() {
        return assetNumber;
    }

    public void setAssetNumber(String assetNumber) {
        this.assetNumber = assetNumber;
    }

    public String getAssetName() {
        return assetName;
    }

    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }
}
