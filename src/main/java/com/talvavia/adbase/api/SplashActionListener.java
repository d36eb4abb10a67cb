package com.talvavia.adbase.api;

/**
 * 开屏广告状态监听
 */
public interface SplashActionListener {
}
