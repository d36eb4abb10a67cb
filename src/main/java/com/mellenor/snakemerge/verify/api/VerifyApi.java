/*
 * Identity-verification contract: showVerify and updateVerifyInfo report results asynchronously
 * through VerifyCallback, either with an age and adult flag or with a failure message.
 */
package com.mellenor.snakemerge.verify.api;

import android.content.Context;

public interface VerifyApi {
    int NoneAdult = 0;
    int UnderAdult = 1;
    int OverAdult = 2;

    /**
     * 未获取到年龄
     */
    int NoneAge = -1;

    interface VerifyCallback {
        void onVerifySuccess(int age, int isAdult);

        void onFail(String msg);
    }

    void showVerify(Context context, VerifyCallback callback);

    void updateVerifyInfo(Context context, VerifyCallback callback);
}
