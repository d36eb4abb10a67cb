/*
 * Static holder for the single channel and the single verify API. Both are created once from
 * ChannelFactory when the class is first used, so SMApplication's onCreate and onTerminate reach
 * the same channel object.
 */
package com.mellenor.snakemerge.channel;

import com.mellenor.snakemerge.verify.api.ChannelBase;
import com.mellenor.snakemerge.verify.api.VerifyApi;

public class ChannelHolder {

    private static ChannelBase channelImpl;
    private static VerifyApi verifyApi;

    static {
        channelImpl = ChannelFactory.getChannelApi();
        verifyApi = ChannelFactory.getVerifyApi();
    }

    public static ChannelBase getChannelImpl() {
        return channelImpl;
    }

    public static VerifyApi getVerifyApi() {
        return verifyApi;
    }
}
