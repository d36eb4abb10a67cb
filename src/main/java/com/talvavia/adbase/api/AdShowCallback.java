/*
 * AdGroup wraps it to pass on the shown ad's name.
 */
package com.talvavia.adbase.api;

/**
 * The end of one show: onSuccess when it was watched, onFail with the reason otherwise.
 */
public interface AdShowCallback {
    void onSuccess();

    void onFail(String msg);
}
