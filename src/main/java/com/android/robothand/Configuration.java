/*
 * Holds the literal button texts that the accessibility service matches against, plus the mutable
 * static switches it reads on every event to decide which automations run. Every switch starts
 * false, so nothing happens until one is set to true.
 */
package com.android.robothand;

public class Configuration {

    public static final String GITEE_DATA_URL = "https://git.example/robothand/raw/master/app/src/main/res/rohot_hand/configure.json";

    /**
     * 微信 相关常量。
     */
    public static final String WEIXIN_DIALOG_DELETE = "删除";    // 对话框删除文本
    public static final String WEIXIN_DELETE_CHAT = "删除该聊天";   // 删除该聊天文本

    /**
     * Master switch: the service returns on every event while this is false, whatever the
     * per-feature flags below say.
     */
    public static boolean TOTAL_IS_ENABLED = false;   // 辅助开关
    /**
     * Each per-feature switch takes effect only when TOTAL_IS_ENABLED is also true.
     */
    public static boolean WX_DELETE_ONE_CHAT_RECORD_IS_ENABLED = false;  // 是否打开微信自动删除一个聊天
    public static boolean WX_MOMENTS_DELETE_AD_IS_ENABLED = false; // 是否打开微信朋友圈去广告
    public static boolean WX_DELETE_ONE_COLLECT_IS_ENABLED = false; // 是否打开微信删除一个收藏


    /**
     * 小红书 相关常量。
     */
    public static final String XHS_DIALOG_CONFIRM_DELETE = "确认删除";  // 对话框确认删除文本

    /**
     * These two switches are checked independently, so both chat-deletion paths can run on the
     * same event.
     */
    public static boolean XHS_DELETE_ONE_CHAT_RECORD_IS_ENABLED = false; // 是否打开小红书删除一个聊天
    public static boolean XHS_DELETE_TOTAL_CHAT_RECORD_IS_ENABLED = false; // 是否打开小红书全部删除聊天
}
