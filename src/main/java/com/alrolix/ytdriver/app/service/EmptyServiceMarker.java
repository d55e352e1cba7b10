/*
 * Final class with no members or behavior, serving only as a marker.
 */
package com.alrolix.ytdriver.app.service;

public final class EmptyServiceMarker {}
