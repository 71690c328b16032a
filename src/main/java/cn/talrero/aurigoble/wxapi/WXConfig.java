package cn.talrero.aurigoble.wxapi;

/**
 * 微信配置
 */
public class WXConfig {
//    微信注册时appid
    public static final String APP_ID = "YOUR_WX_APP_ID";

    /**
     * A compile-time constant, so the value is inlined into any class that reads it.
     */
    public static final String AppSecret="YOUR_WX_APP_SECRET";
}
