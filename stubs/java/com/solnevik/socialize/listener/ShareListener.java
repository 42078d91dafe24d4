/*
 * Part of the stand-in for the maker's share module com.solnevik.socialize (not served).
 */
package com.solnevik.socialize.listener;

import com.solnevik.socialize.SocializePlatform;

public interface ShareListener {
    void onStart(SocializePlatform p);

    void onSuccess(SocializePlatform p);

    void onError(SocializePlatform p, Throwable e);

    void onCancel(SocializePlatform p);
}
