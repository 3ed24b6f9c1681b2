package com.lorvovex.weather.util;

/**
 * Made before the background update reads the process state; it holds nothing.
 */
public class ForegroundChecker {
}
