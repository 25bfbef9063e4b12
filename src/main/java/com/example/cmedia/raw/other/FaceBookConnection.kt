package com.example.cmedia.raw.other

import com.facebook.imagepipeline.producers.HttpUrlConnectionNetworkFetcher

/**
 * Fresco's network fetcher for the sub-app's images: plain HttpURLConnection downloads with
 * Fresco's default timeout.
 */
class FaceBookConnection : HttpUrlConnectionNetworkFetcher()
