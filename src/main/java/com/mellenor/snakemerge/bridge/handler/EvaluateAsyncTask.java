/*
 * Opens this app's detail page in an app store. The background step collects candidate store
 * packages: the union of MarketUtils.getMarketListName() and the installed subset of the release
 * market list. The post-execute step works out the expected store from the app's own package
 * suffix. It then launches the detail page in that store if the store appears among the
 * candidates, or launches without naming a store when there are no candidates.
 */
package com.mellenor.snakemerge.bridge.handler;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.mellenor.snakemerge.util.AppUtils2;
import com.mellenor.snakemerge.util.MarketUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 查找可用的应用市场并跳转到应用详情页
 */
public class EvaluateAsyncTask extends AsyncTask<Void, Void, List<String>> {
    private Context context;

    public EvaluateAsyncTask(Context context) {
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected List<String> doInBackground(Void... params) {
        // A HashSet removes packages that appear in both lists, so the returned order is not the
        // input order.
        ArrayList<String> marketPkList = MarketUtils.getMarketListName();
        ArrayList<String> releaseMarketList = MarketUtils.getReleaseMarketList();
        ArrayList<String> installedAppList = MarketUtils.selectedInstalledAPPs(context, releaseMarketList);
        Set<String> result = new HashSet<>();
        result.addAll(marketPkList);
        result.addAll(installedAppList);
        return new ArrayList<>(result);
    }

    @Override
    protected void onPostExecute(List<String> packageNameList) {
        super.onPostExecute(packageNameList);
        String currentPackageName = AppUtils2.getPackageName();
        // With an empty candidate list, the page is opened with an empty market name, which leaves
        // the store unspecified.
        if (packageNameList.size() == 0) { //没有应用市场，不指定市场直接跳转
            MarketUtils.launchAppDetail(currentPackageName, "");
        } else {
            String currentMarket = getMarketName(currentPackageName);
            if (!TextUtils.isEmpty(currentMarket)) {
                // The first matching entry launches and the loop stops. If no entry matches,
                // nothing is launched.
                for (String marketPackage : packageNameList) {
                    // The OPPO market also counts as present when the ONE_PLUS package is in the
                    // list. The launch always uses currentMarket, not the matched entry.
                    if (currentMarket.equals(marketPackage) || (currentMarket.equals(MarketUtils.OPPO_MARKET) && MarketUtils.ONE_PLUS.equals(marketPackage))) {
                        MarketUtils.launchAppDetail(currentPackageName, currentMarket);
                        break;
                    }
                }
            } else {
                MarketUtils.launchAppDetail(currentPackageName, "");
            }
        }
    }

    /**
     * Suffixes are checked in order and the first match wins; for example, "com.x.game.vivo" maps
     * to VIVO_MARKET. A package matching none of them maps to MarketUtils.HYKB.
     */
    private static String getMarketName(String packageName) {
        return packageName.endsWith(".huawei") ? MarketUtils.HW_MARKET :
                packageName.endsWith(".mz") ? MarketUtils.MEIZU_MARKET :
                        packageName.endsWith(".nearme.gamecenter") ? MarketUtils.OPPO_MARKET :
                                packageName.endsWith(".vivo") ? MarketUtils.VIVO_MARKET :
                                        packageName.endsWith(".mi") ? MarketUtils.XIAOMI_MARKET :
                                                packageName.endsWith(".m4399") ? MarketUtils.M4399 :
                                                        "hykb".equals("hykb") ? MarketUtils.HYKB :
                                                        "";
    }

}
