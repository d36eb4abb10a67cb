package com.talvavia.adbase.config;

/**
 * What the host hands every ad's initApp; the ads of this build read nothing from it.
 */
public class AdEnvironment {
}
