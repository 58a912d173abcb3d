/*
 * Severity levels; Logger.log writes ERROR as an Android error entry and every other level as a
 * warning.
 */
package ru.lorvimex.tds.sdk.log;

public enum LogLevel {
    WARNING,
    ERROR
}
