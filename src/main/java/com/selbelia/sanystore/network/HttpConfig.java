/*
 * Holds the store's server endpoints as constants built by concatenating paths onto HOST. HOST is
 * read once, at class initialization, from the "store.host" system property with a built-in
 * fallback, so changing the property later has no effect.
 */
package com.selbelia.sanystore.network;

public class HttpConfig {

    public static final String HOST = System.getProperty("store.host", "https://api.store.example");//pro


    /**
     * Every API path shares the same versioned prefix after HOST.
     */
    public static final String APP_DETAIL = HOST + "/store-api/v1/0/home/detail";

    //检查应用更新
    public static final String CHECK_UPGRADE = HOST + "/store-api/v1/0/search/checkAppUpgrade";

    //推荐
    public static final String RECOMMEND_LIST = HOST + "/store-api/v1/0/recommend/list";

    //列表
    public static final String HOME_LIST = HOST + "/store-api/v1/0/home/list";

    //版本列表
    public static final String VERSION_LIST = HOST +"/store-api/v1/0/home/version/list";

    //评论
    public static final String COMMIT_STAR = HOST + "/store-api/v1/0/home/stars";


    //连接
    public static final String CONNECT_LIST = HOST +"/store-api/v1/0/home/applinks/list";

    //搜索热词
    public static final String SEARCH_HOT_WORD = HOST +"/store-api/v1/0/search/hotwords";

    //搜索
    public static final String SEARCH_LIST = HOST +"/store-api/v1/0/search/list";

    //分享
    public static final String SHARE_BASE_URL = "https://share.store.example/store-bmanagerh5/dist/#/download?app_id=";
    /**
     * SHARE_BASE_URL does not use HOST, so overriding the property does not move it; callers
     * append the app id.
     */
    public static final String SHARE_LINK =HOST +"/store-api/v1/0/mine/querysharelink";

    //添加下载次数
    public static final String DOWNLOAD_ADD = HOST + "/store-api/v1/0/home/download/add";
}
