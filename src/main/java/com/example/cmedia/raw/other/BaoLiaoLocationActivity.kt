package com.example.cmedia.raw.other

/**
 * Each request code is distinct, so results from different requests can be told apart.
 */
const val REQUEST_CODE = 12358
const val REQUEST_KEY = "location"
const val LOCATION_REQUEST_CODE = 12359
const val LOCATION_SERVER_REQUEST_CODE = 12360
