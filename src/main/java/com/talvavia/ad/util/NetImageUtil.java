/*
 * Routes image preloading and display to one ImageLoader kept in a static field, which init must
 * set first; until then every call only logs. Preload errors are caught and printed for each
 * address, so one bad entry does not stop the loop.
 */
package com.talvavia.ad.util;

import android.text.TextUtils;
import android.widget.ImageView;

import com.talvavia.ad.image.loader.ImageLoader;

public class NetImageUtil {
    public static ImageLoader iImageLoader;

    public static void init(ImageLoader iImageLoader) {
        NetImageUtil.iImageLoader = iImageLoader;
    }

    public static void preLoad2File(String... urls) {
        for (int i = 0, length = urls.length; i < length; i++) {
            try {
                preLoad2FileInner(urls[i], urls);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * 预下载图片, 每个非空地址都会把整组地址交给加载器一次
     */
    private static void preLoad2FileInner(String url, String[] urls) {
        if(!TextUtils.isEmpty(url)){
            LogUtil.i("NetImageUtil"," preLoad2File sssssInner --> "+url+" "+iImageLoader);
            if(iImageLoader!=null){
                iImageLoader.preLoad(urls);
            }
        }
    }

    /**
     * When no loader is set, loading is skipped but the call is still logged, so a missing init
     * shows up only in the log.
     */
    public static void loadImage(ImageView imageView, String url) {
        if(iImageLoader != null){
            iImageLoader.load(imageView, url);
        }
        LogUtil.i("NetImageUtil"," loadImage url : "+url+" "+iImageLoader);
    }
}
