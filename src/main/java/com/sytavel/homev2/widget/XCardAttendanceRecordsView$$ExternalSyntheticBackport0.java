/*
 * Declares an empty final class that has no fields or methods.
 */
package com.sytavel.homev2.widget;

public final class XCardAttendanceRecordsView$$ExternalSyntheticBackport0 {}
