/*
 * Immutable photo-picker settings, built through the nested Builder. Its constructor takes
 * context, image loader and theme. The function config, pause-on-scroll listener and no-animation
 * flag are optional and stay null or false unless set. build copies the builder's current values
 * into final fields, so later builder calls don't affect a config already built. Readers such as
 * the photo grid must cope with null from the optional getters.
 */
package com.sytavel.ems.view;

import android.content.Context;

import com.sytavel.ems.inteface.GFImageLoader;
import com.sytavel.ums.bean.FunctionConfig;
import com.sytavel.ums.bean.ThemeConfig;

/**
 * 相册选择的全局设置：图片加载器、主题、功能设置、滚动暂停监听与是否关闭动画
 */
public class CoreConfig {

    private final Context context;
    private final GFImageLoader imageLoader;
    private final ThemeConfig themeConfig;
    private final FunctionConfig functionConfig;
    private final GlidePauseOnScrollListener pauseOnScrollListener;
    /**
     * Copied from the builder; false unless setNoAnimcation(true) was called.
     */
    private final boolean noAnimcation;

    /**
     * Private, so instances come only from Builder.build.
     */
    private CoreConfig(Builder builder) {
        context = builder.context;
        imageLoader = builder.imageLoader;
        themeConfig = builder.themeConfig;
        functionConfig = builder.functionConfig;
        pauseOnScrollListener = builder.pauseOnScrollListener;
        noAnimcation = builder.noAnimcation;
    }

    public Context getContext() {
        return context;
    }

    public GFImageLoader getImageLoader() {
        return imageLoader;
    }

    public ThemeConfig getThemeConfig() {
        return themeConfig;
    }

    public FunctionConfig getFunctionConfig() {
        return functionConfig;
    }

    public GlidePauseOnScrollListener getPauseOnScrollListener() {
        return pauseOnScrollListener;
    }

    public boolean isNoAnimcation() {
        return noAnimcation;
    }

    public static class Builder {
        private final Context context;
        private final GFImageLoader imageLoader;
        private final ThemeConfig themeConfig;
        private FunctionConfig functionConfig;
        private GlidePauseOnScrollListener pauseOnScrollListener;
        private boolean noAnimcation;

        public Builder(Context context, GFImageLoader imageLoader, ThemeConfig themeConfig) {
            this.context = context;
            this.imageLoader = imageLoader;
            this.themeConfig = themeConfig;
        }

        /**
         * Each setter returns this so calls chain, e.g. new Builder(ctx, loader,
         * theme).setFunctionConfig(fc).build().
         */
        public Builder setFunctionConfig(FunctionConfig functionConfig) {
            this.functionConfig = functionConfig;
            return this;
        }

        public Builder setPauseOnScrollListener(GlidePauseOnScrollListener listener) {
            this.pauseOnScrollListener = listener;
            return this;
        }

        public Builder setNoAnimcation(boolean noAnimcation) {
            this.noAnimcation = noAnimcation;
            return this;
        }

        /**
         * Each call makes a new config, so one builder can yield several that differ in settings
         * changed between calls.
         */
        public CoreConfig build() {
            return new CoreConfig(this);
        }
    }
}
