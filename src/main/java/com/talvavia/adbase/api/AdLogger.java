/*
 * The log sink each ad gets from AdSdk, which writes to Android's log.
 */
package com.talvavia.adbase.api;

public interface AdLogger {
    void log(String tag, String msg);
}
