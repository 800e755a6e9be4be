/*
 * Starts crash reporting and usage statistics once per process, in Application.onCreate, before
 * any activity or service of the app is created.
 */
package com.android.robothand;

import android.app.Application;

import com.baidu.mobstat.StatService;
import com.tencent.bugly.crashreport.CrashReport;

public class RobotHandApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        // Bugly错误报告
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);
        // 百度统计
        StatService.setAuthorizedState(this, true);
        StatService.start(this);
    }
}
