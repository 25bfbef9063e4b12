/*
 * Declares an empty class with no fields, constructor parameters or members.
 */
package com.example.cmedia.raw.other

class WeatherRefreshEvent
