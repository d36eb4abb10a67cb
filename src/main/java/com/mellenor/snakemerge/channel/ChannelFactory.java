/*
 * Picks the concrete implementations that ChannelHolder stores: an ExitOnBackChannel and a verify
 * API that does nothing.
 */
package com.mellenor.snakemerge.channel;

import com.mellenor.snakemerge.verify.api.ChannelBase;
import com.mellenor.snakemerge.verify.api.VerifyApi;

public class ChannelFactory {

    public static ChannelBase getChannelApi() {
        return new ExitOnBackChannel();
    }

    public static VerifyApi getVerifyApi() {
        return new NoopVerifyApi();
    }
}
