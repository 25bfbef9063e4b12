// Stand-in for Fresco's HttpUrlConnectionNetworkFetcher (com.facebook.imagepipeline), not the library:
// the served Fresco loads native code (SoLoader) that can't load on the JVM. The app only hands an
// instance to the pipeline's config.
package com.facebook.imagepipeline.producers;

public class HttpUrlConnectionNetworkFetcher {
    public HttpUrlConnectionNetworkFetcher() {
    }
}
