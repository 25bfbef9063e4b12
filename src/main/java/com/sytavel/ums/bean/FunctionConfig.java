/*
 * Holds photo-picking options that are fixed once built: a maximum selection count and flags for
 * edit, rotate, replacing the source on rotate, crop, camera and preview. The constructor is
 * private, so instances come only from Builder.build, which copies the builder's current values.
 * The builder's setters return the builder for chaining.
 */
package com.sytavel.ums.bean;

import java.io.Serializable;

/**
 * 相册选择的功能设置：最多选几张，是否可编辑/旋转/裁剪/拍照/预览。用 Builder 构造
 */
public class FunctionConfig implements Serializable {

    private final int mutiSelectMaxSize;
    private final boolean enableEdit;
    private final boolean enableRotate;
    private final boolean rotateReplaceSource;
    private final boolean enableCrop;
    private final boolean enableCamera;
    private final boolean enablePreview;

    /**
     * Copies each builder value into a final field, so later builder changes never reach an
     * instance already built.
     */
    private FunctionConfig(Builder builder) {
        mutiSelectMaxSize = builder.mutiSelectMaxSize;
        enableEdit = builder.enableEdit;
        enableRotate = builder.enableRotate;
        rotateReplaceSource = builder.rotateReplaceSource;
        enableCrop = builder.enableCrop;
        enableCamera = builder.enableCamera;
        enablePreview = builder.enablePreview;
    }

    /**
     * The getter is named getMaxSize while the field and builder setter say mutiSelectMaxSize; all
     * three refer to the same value.
     */
    public int getMaxSize() {
        return mutiSelectMaxSize;
    }

    public boolean isEnableEdit() {
        return enableEdit;
    }

    public boolean isEnableRotate() {
        return enableRotate;
    }

    public boolean isRotateReplaceSource() {
        return rotateReplaceSource;
    }

    public boolean isEnableCrop() {
        return enableCrop;
    }

    public boolean isEnableCamera() {
        return enableCamera;
    }

    public boolean isEnablePreview() {
        return enablePreview;
    }

    public static class Builder {
        /**
         * Defaults to 1, so a builder never given setMutiSelectMaxSize yields a single-pick
         * config; every flag below defaults to false.
         */
        private int mutiSelectMaxSize = 1;
        private boolean enableEdit;
        private boolean enableRotate;
        private boolean rotateReplaceSource;
        private boolean enableCrop;
        private boolean enableCamera;
        private boolean enablePreview;

        /**
         * Stores the value as given; for example, setMutiSelectMaxSize(9).build().getMaxSize()
         * returns 9.
         */
        public Builder setMutiSelectMaxSize(int maxSize) {
            this.mutiSelectMaxSize = maxSize;
            return this;
        }

        public Builder setEnableEdit(boolean enableEdit) {
            this.enableEdit = enableEdit;
            return this;
        }

        public Builder setEnableRotate(boolean enableRotate) {
            this.enableRotate = enableRotate;
            return this;
        }

        public Builder setRotateReplaceSource(boolean rotateReplaceSource) {
            this.rotateReplaceSource = rotateReplaceSource;
            return this;
        }

        public Builder setEnableCrop(boolean enableCrop) {
            this.enableCrop = enableCrop;
            return this;
        }

        public Builder setEnableCamera(boolean enableCamera) {
            this.enableCamera = enableCamera;
            return this;
        }

        public Builder setEnablePreview(boolean enablePreview) {
            this.enablePreview = enablePreview;
            return this;
        }

        /**
         * Each call makes a new instance from the current values, so one builder can produce
         * several configs. For example, build, then setEnableCrop(true), then build again gives
         * two objects that differ only in crop.
         */
        public FunctionConfig build() {
            return new FunctionConfig(this);
        }
    }
}
