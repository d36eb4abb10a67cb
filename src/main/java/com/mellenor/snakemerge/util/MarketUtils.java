package com.mellenor.snakemerge.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.mellenor.snakemerge.SMApplication;

import java.util.ArrayList;
import java.util.List;

public class MarketUtils {
    /*华为应用商店*/
    public static final String HW_MARKET = "com.huawei.appmarket";
    /*360手机助手*/
    public static final String QH_MARKET = "com.qihoo.appstore";

    /*oppo手机*/
    public static final String OPPO_MARKET = "com.oppo.market";
    /*一加手机*/
    public static final String ONE_PLUS = "com.oneplus.market";

    /*vivo手机*/
    public static final String VIVO_MARKET = "com.bbk.appstore";
    /*小米手机*/
    public static final String XIAOMI_MARKET = "com.xiaomi.market";
    /*魅族手机*/
    public static final String MEIZU_MARKET = "com.meizu.mstore";
    /*阿里游戏中心*/
    public static final String ALI_MARKET = "cn.ninegame.gamemanager";

    /*金立游戏中心*/
    public static final String JINLI_MARKET = "com.gionee.aora.market";
    /*4399手机游戏中心*/
    public static final String M4399 = "com.m4399.gamecenter";
    /*好游快爆*/
    public static final String HYKB = "com.xmcy.hykb";

    /**
     * Builds a new list on each call, holding the same 16 store package names in a fixed order, so
     * callers may change it freely; selectedInstalledAPPs keeps this order.
     */
    public static ArrayList<String> getReleaseMarketList(){
        ArrayList<String> packageNames = new ArrayList<>();
        packageNames.add(HW_MARKET);
        packageNames.add(QH_MARKET);
        packageNames.add("cn.goapk.market");
        packageNames.add("com.tencent.android.qqdownloader");
        packageNames.add("com.wandoujia.phoenix2");
        packageNames.add(OPPO_MARKET);
        packageNames.add(ONE_PLUS);
        packageNames.add(VIVO_MARKET);
        packageNames.add(XIAOMI_MARKET);
        packageNames.add(MEIZU_MARKET);
        packageNames.add("com.egame");
        packageNames.add("com.letv.app.appstore");
        packageNames.add(ALI_MARKET);
        packageNames.add(JINLI_MARKET);
        packageNames.add(M4399);
        packageNames.add(HYKB);
        return packageNames;
    }

    /**
     * 所有市场
     */
    public static ArrayList<String> getMarketListName() {
        ArrayList<String> marketList = new ArrayList<>();

        List<ResolveInfo> queryMarketActivities = queryMarketActivities();
        // A null or empty query result leaves the returned list empty rather than null.
        if (queryMarketActivities != null && queryMarketActivities.size() != 0){
            int infosLength = queryMarketActivities.size();
            for (int i = 0; i < infosLength; i++) {
                String marketName = "";
                try {
                    // An entry with no activityInfo throws here and is skipped, because the name
                    // stays empty; a store exposing several market activities appears once per
                    // activity.
                    marketName = queryMarketActivities.get(i).activityInfo.packageName;

                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(marketName)) {
                    marketList.add(marketName);
                }
            }

        }
        return marketList;
    }

    /**
     * Matches activities that declare ACTION_MAIN with CATEGORY_APP_MARKET and returns the list
     * the PackageManager gives back.
     */
    private static List<ResolveInfo> queryMarketActivities(){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_APP_MARKET);
        PackageManager pm = SMApplication.getInstance().getPackageManager();
        List<ResolveInfo> infos = new ArrayList<>();
        List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, 0);
        if (resolveInfos != null && infos.size() != 0){
            infos.addAll(resolveInfos);
        }
        return resolveInfos;
    }

    /**
     * 已安装的应用商店
     */
    public static ArrayList<String> selectedInstalledAPPs(Context context, ArrayList<String> allMarketNames) {
        // Keeps the names from allMarketNames that are installed, in the order of allMarketNames;
        // a null context, or null or empty names, give an empty list. For names [A, B, C] with
        // only C and A installed, the result is [A, C].
        ArrayList<String> installedApps = new ArrayList<>();
        if (context != null && allMarketNames != null && allMarketNames.size() != 0) {
            List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
            int packagesLength = packages.size();
           int marketNamesCount = allMarketNames.size();
           // The outer loop walks the requested names, so output order follows them, and the break
           // stops at the first installed match; a name listed twice is added twice.
           for (int j = 0; j < marketNamesCount; j++) {
                for (int i = 0; i < packagesLength; i++) {
                    String packageName = allMarketNames.get(j);
                    String pkgName ="";
                    try {
                        pkgName = packages.get(i).applicationInfo.packageName;
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    if (!TextUtils.isEmpty(pkgName) && pkgName.equals(packageName)) {
                        installedApps.add(pkgName);
                        break;
                     }
                }
            }
        }
        return installedApps;
    }

    /**
     * 获取PackageInfo, 不存在时返回null
     */
    public static PackageInfo getPackageInfo(String packageName) {
        // Returns null when the package is not installed; GET_ACTIVITIES fills the activities
        // array of the result.
        PackageManager pm = SMApplication.getInstance().getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo;
    }

    public static boolean launchAppDetail(String packageName, String marketPackage) {
        boolean success = false;
        try {
            if (!TextUtils.isEmpty(packageName)) {
                Uri uri = Uri.parse("market://details?id=" + packageName);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                if (!TextUtils.isEmpty(marketPackage)) {
                    intent.setPackage(marketPackage);
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                SMApplication.getInstance().startActivity(intent);
                success = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

}
