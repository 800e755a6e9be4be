/*
 * Builds the settings screen, where each of six switches mirrors one static boolean in
 * Configuration and writes it back when toggled. onCreate inflates the layout, then hands each
 * switch id, the flag's current value and a setter lambda to bindSwitch.
 */
package com.android.robothand;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;

/**
 * 主界面：每个开关显示并设置 Configuration 中对应的功能开关。
 */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, or findViewById in bindSwitch finds no switches.
        setContentView(R.layout.activity_main);

        // The flag's value is copied when bindSwitch is called, so a switch shows Configuration as
        // it stood at onCreate; only the lambda writes back.
        bindSwitch(R.id.st_total, Configuration.TOTAL_IS_ENABLED, (v, on) -> Configuration.TOTAL_IS_ENABLED = on);
        bindSwitch(R.id.st_delete_one_chat_record_wx, Configuration.WX_DELETE_ONE_CHAT_RECORD_IS_ENABLED, (v, on) -> Configuration.WX_DELETE_ONE_CHAT_RECORD_IS_ENABLED = on);
        bindSwitch(R.id.st_moments_delete_ad, Configuration.WX_MOMENTS_DELETE_AD_IS_ENABLED, (v, on) -> Configuration.WX_MOMENTS_DELETE_AD_IS_ENABLED = on);
        bindSwitch(R.id.st_delete_one_collect_wx, Configuration.WX_DELETE_ONE_COLLECT_IS_ENABLED, (v, on) -> Configuration.WX_DELETE_ONE_COLLECT_IS_ENABLED = on);
        bindSwitch(R.id.st_delete_one_chat_record_xhs, Configuration.XHS_DELETE_ONE_CHAT_RECORD_IS_ENABLED, (v, on) -> Configuration.XHS_DELETE_ONE_CHAT_RECORD_IS_ENABLED = on);
        bindSwitch(R.id.st_delete_total_chat_record_xhs, Configuration.XHS_DELETE_TOTAL_CHAT_RECORD_IS_ENABLED, (v, on) -> Configuration.XHS_DELETE_TOTAL_CHAT_RECORD_IS_ENABLED = on);
    }

    private void bindSwitch(int id, boolean enabled, CompoundButton.OnCheckedChangeListener listener) {
        Switch st = findViewById(id);
        // The initial state is set before the listener is attached, so syncing the switch never
        // runs the setter.
        st.setChecked(enabled);
        st.setOnCheckedChangeListener(listener);
    }
}
