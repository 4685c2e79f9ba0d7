/*
 * Both log methods have empty bodies, so logging does nothing, though callers still build their
 * arguments.
 */
package com.galvetor.calendar;

final class Logger {

    public static void log(String message, Object... args) {
    }

    public static void log(String message) {
    }
}
