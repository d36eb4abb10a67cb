/*
 * Channel that turns the back key into a double press which calls goBackLaunch.
 */
package com.mellenor.snakemerge.channel;

import android.app.Application;
import android.widget.Toast;

import com.mellenor.snakemerge.verify.api.ChannelBase;
import com.mellenor.snakemerge.lifecycle.LifeCycleManager;

public class ExitOnBackChannel extends ChannelBase {
    private long lastBackPressTime = 0;

    @Override
    public void initSDK(Application application) {
        //初始化需要的SDK，如果有
        LifeCycleManager.getInstance().registerLifeCycle(this);
    }

    @Override
    public boolean onBackPressed() {
        //两秒内再次按返回键才回到启动页
        if (System.currentTimeMillis() - lastBackPressTime > 2 * 1000L) {
            lastBackPressTime = System.currentTimeMillis();
            Toast.makeText(getActivity(), "再按一次退出游戏", Toast.LENGTH_LONG).show();
        } else {
            goBackLaunch(getActivity());
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
