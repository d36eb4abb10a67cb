package com.talvavia.toutiao;

import android.support.v4.content.FileProvider;

/**
 * 穿山甲广告SDK使用的FileProvider
 */
public class TTFileProvider extends FileProvider {
}
