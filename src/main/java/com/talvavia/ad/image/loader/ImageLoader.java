/*
 * Lets the ad code fetch and show images through whatever loader the host passes to AdSdk.initApp.
 */
package com.talvavia.ad.image.loader;

import android.widget.ImageView;

/**
 * The host's image loader, which the ads reach through NetImageUtil.
 */
public interface ImageLoader {
    void preLoad(String... urls);

    void load(ImageView imageView, String url);
}
