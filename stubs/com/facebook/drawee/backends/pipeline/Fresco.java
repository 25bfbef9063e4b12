// Stand-in for Fresco (com.facebook.drawee.backends.pipeline.Fresco), not the library: the served Fresco
// loads native code (SoLoader) that can't load on the JVM. It keeps the config the app initialises with.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipelineConfig;

public class Fresco {
    private static ImagePipelineConfig config;

    public static synchronized void initialize(Context context, ImagePipelineConfig pipelineConfig) {
        config = pipelineConfig != null ? pipelineConfig : ImagePipelineConfig.newBuilder(context).build();
    }

    public static synchronized boolean hasBeenInitialized() {
        return config != null;
    }
}
