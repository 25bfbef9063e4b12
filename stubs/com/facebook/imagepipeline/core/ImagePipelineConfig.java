// Stand-in for Fresco's ImagePipelineConfig (com.facebook.imagepipeline), not the library: the served
// Fresco loads native code that can't load on the JVM. It holds what the app configures.
package com.facebook.imagepipeline.core;

import android.content.Context;

import com.facebook.imagepipeline.producers.HttpUrlConnectionNetworkFetcher;

public class ImagePipelineConfig {
    private final Context context;
    private final HttpUrlConnectionNetworkFetcher networkFetcher;

    private ImagePipelineConfig(Builder builder) {
        context = builder.context;
        networkFetcher = builder.networkFetcher;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public Context getContext() {
        return context;
    }

    public HttpUrlConnectionNetworkFetcher getNetworkFetcher() {
        return networkFetcher;
    }

    public static class Builder {
        private final Context context;
        private HttpUrlConnectionNetworkFetcher networkFetcher;

        private Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder setNetworkFetcher(HttpUrlConnectionNetworkFetcher fetcher) {
            networkFetcher = fetcher;
            return this;
        }

        public ImagePipelineConfig build() {
            return new ImagePipelineConfig(this);
        }
    }
}
