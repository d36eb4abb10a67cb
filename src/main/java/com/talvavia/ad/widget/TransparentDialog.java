/*
 * A transparent-style dialog that hides the system bars as it is built and hides them again on
 * every visibility change. It starts unfocusable and becomes focusable only after it has been
 * shown.
 */
package com.talvavia.ad.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.WindowManager;

import com.talvavia.ad.util.ScreenUtil;
import com.talvavia.libbase.R;

public class TransparentDialog extends Dialog {

    private Context context;

    public TransparentDialog(@NonNull Context context) {
        this(context, R.style.Dialog_transparent);
    }

    public TransparentDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        ScreenUtil.hideBottomUIMenu(this);
        if (getWindow() != null) {
            // Cleared again by the runnable that show posts, so the window takes focus only once
            // it is on screen.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        ScreenUtil.autoHideBottomUIMenu(this);
    }

    @Override
    public void show() {
        try {
            // A Context that is not an Activity throws here, and the catch skips showing. A
            // finishing activity also skips showing.
            if (((Activity) context).isFinishing()) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        super.show();
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (getWindow() != null) {
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
