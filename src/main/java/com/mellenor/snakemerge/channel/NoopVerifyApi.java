/*
 * VerifyApi whose two methods do nothing and never invoke the callback they are given.
 */
package com.mellenor.snakemerge.channel;

import android.content.Context;

import com.mellenor.snakemerge.verify.api.VerifyApi;

public class NoopVerifyApi implements VerifyApi {
    @Override
    public void updateVerifyInfo(Context context, VerifyApi.VerifyCallback verifyCallback) {

    }

    @Override
    public void showVerify(Context context, VerifyApi.VerifyCallback verifyCallback) {

    }

}
