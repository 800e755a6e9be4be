/*
 * Drives RobotHandAccessibilityService with hand-made accessibility events over a screen of real
 * views built per test, and checks which views it clicks and in what order. setUp resets the
 * static Configuration flags, with the master switch on and every feature off, so each test turns
 * on one feature. send then points the service's active-window root at a fresh node tree of the
 * screen before delivering the event. The shared clicked list, filled by view listeners, is what
 * every test asserts on.
 */
package com.android.robothand.accessibilityservice;

import static android.view.accessibility.AccessibilityEvent.TYPE_VIEW_LONG_CLICKED;
import static android.view.accessibility.AccessibilityEvent.TYPE_VIEW_SCROLLED;
import static android.view.accessibility.AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED;
import static android.view.accessibility.AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.robothand.Configuration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Runs each feature over a small screen of real views; every click or long click that lands is
 * recorded in the order it lands.
 */
@RunWith(RobolectricTestRunner.class)
public class RobotHandAccessibilityServiceTest {
    /**
     * Package names put on events; the tests use them to check that each feature reacts only to
     * its own app's package.
     */
    private static final String WX = "com.tencent.mm";
    private static final String XHS = "com.xingin.xhs";

    /**
     * Each listener appends its view here, so list order is the order in which clicks and long
     * clicks land.
     */
    private final List<View> clicked = new ArrayList<>();
    private Activity activity;
    private LinearLayout screen;
    private RobotHandAccessibilityService service;

    @Before
    public void setUp() {
        // Configuration fields are static and outlive a test, so every one is reset here before a
        // test changes it.
        Configuration.TOTAL_IS_ENABLED = true;
        Configuration.WX_DELETE_ONE_CHAT_RECORD_IS_ENABLED = false;
        Configuration.WX_MOMENTS_DELETE_AD_IS_ENABLED = false;
        Configuration.WX_DELETE_ONE_COLLECT_IS_ENABLED = false;
        Configuration.XHS_DELETE_ONE_CHAT_RECORD_IS_ENABLED = false;
        Configuration.XHS_DELETE_TOTAL_CHAT_RECORD_IS_ENABLED = false;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        screen = new LinearLayout(activity);
        screen.setOrientation(LinearLayout.VERTICAL);
        activity.setContentView(screen);
        service = Robolectric.setupService(RobotHandAccessibilityService.class);
    }

    /**
     * The label is the text the service searches for, and the listener records each click on the
     * button.
     */
    private Button button(ViewGroup parent, String text) {
        Button button = new Button(activity);
        button.setText(text);
        button.setOnClickListener(clicked::add);
        parent.addView(button);
        return button;
    }

    private AccessibilityNodeInfo node(View view) {
        View decor = activity.getWindow().getDecorView();
        // Marks the window visible and drains the main looper, so the view tree is attached and
        // visible before a node is taken from it.
        decor.getViewRootImpl().dispatchAppVisibility(true);
        ShadowLooper.idleMainLooper();
        AccessibilityNodeInfo node = view.createAccessibilityNodeInfo();
        // Lets this node and the nodes reached from it be queried inside the app process, so
        // searches and actions reach the real views.
        node.setQueryFromAppProcessEnabled(decor, true);
        return node;
    }

    private void send(int type, String packageName) {
        send(event(type, packageName));
    }

    private AccessibilityEvent event(int type, String packageName) {
        AccessibilityEvent event = new AccessibilityEvent(type);
        event.setPackageName(packageName);
        return event;
    }

    private void send(AccessibilityEvent event) {
        // A new root is built on each send, so the service sees the tree as earlier clicks left
        // it.
        shadowOf(service).setRootInActiveWindow(node(activity.getWindow().getDecorView()));
        service.onAccessibilityEvent(event);
    }

    @Test
    public void masterSwitchOffClicksNothing() {
        Configuration.TOTAL_IS_ENABLED = false;
        Configuration.WX_DELETE_ONE_CHAT_RECORD_IS_ENABLED = true;
        Configuration.WX_MOMENTS_DELETE_AD_IS_ENABLED = true;
        Configuration.WX_DELETE_ONE_COLLECT_IS_ENABLED = true;
        Configuration.XHS_DELETE_ONE_CHAT_RECORD_IS_ENABLED = true;
        Configuration.XHS_DELETE_TOTAL_CHAT_RECORD_IS_ENABLED = true;
        // Every label the features look for is present, so only the master switch can explain why
        // nothing is clicked.
        for (String label : new String[]{"删除该聊天", "删除", "广告", "关闭该广告", "直接关闭", "确认删除"}) {
            button(screen, label);
        }

        send(TYPE_VIEW_LONG_CLICKED, WX);
        send(TYPE_VIEW_SCROLLED, WX);
        send(TYPE_WINDOW_CONTENT_CHANGED, WX);
        send(TYPE_VIEW_LONG_CLICKED, XHS);

        assertEquals(Collections.emptyList(), clicked);
    }

    @Test
    public void wechatLongClickDeletesOneChat() {
        Configuration.WX_DELETE_ONE_CHAT_RECORD_IS_ENABLED = true;
        // A neighbouring menu entry that must not be clicked.
        button(screen, "置顶该聊天");
        Button deleteChat = button(screen, "删除该聊天");
        Button dialogDelete = button(screen, "删除");

        // A scroll does not trigger this feature, so nothing is clicked yet.
        send(TYPE_VIEW_SCROLLED, WX);
        assertEquals(Collections.emptyList(), clicked);

        send(TYPE_VIEW_LONG_CLICKED, WX);
        assertEquals(Arrays.asList(deleteChat, dialogDelete), clicked);
    }

    @Test
    public void wechatScrollClosesMomentsAdThroughTheLabelsClickableParent() {
        Configuration.WX_MOMENTS_DELETE_AD_IS_ENABLED = true;
        LinearLayout adTag = new LinearLayout(activity);
        adTag.setOnClickListener(clicked::add);
        TextView adLabel = new TextView(activity);
        adLabel.setText("广告");
        // The label is a plain TextView, so the expected click on adTag shows the service clicks
        // the label's clickable parent.
        adTag.addView(adLabel);
        screen.addView(adTag);
        Button close = button(screen, "关闭该广告");
        Button closeNow = button(screen, "直接关闭");

        // The same views under the XHS package draw no clicks, because the ad closer acts only on
        // WX events.
        send(TYPE_VIEW_SCROLLED, XHS);
        assertEquals(Collections.emptyList(), clicked);

        send(TYPE_VIEW_SCROLLED, WX);
        assertEquals(Arrays.asList(adTag, close, closeNow), clicked);
    }

    @Test
    public void wechatContentChangeDeletesOneFavourite() {
        Configuration.WX_DELETE_ONE_COLLECT_IS_ENABLED = true;
        Button menuDelete = button(screen, "删除");
        Button dialogDelete = button(screen, "删除");
        // Mimics a menu entry that opens a confirmation: the second 删除 is visible only after the
        // first one is clicked.
        dialogDelete.setVisibility(View.GONE);
        menuDelete.setOnClickListener(v -> {
            clicked.add(v);
            v.setVisibility(View.GONE);
            dialogDelete.setVisibility(View.VISIBLE);
        });

        send(TYPE_WINDOW_CONTENT_CHANGED, WX);

        assertEquals(Arrays.asList(menuDelete, dialogDelete), clicked);
    }

    @Test
    public void xiaohongshuLongClickDeletesOneChat() {
        Configuration.XHS_DELETE_ONE_CHAT_RECORD_IS_ENABLED = true;
        // confirm sits above delete on screen, yet the expected order is delete then confirm, so
        // the order follows the service's steps, not screen position.
        Button confirm = button(screen, "确认删除");
        Button delete = button(screen, "删除");

        send(TYPE_VIEW_LONG_CLICKED, XHS);

        assertEquals(Arrays.asList(delete, confirm), clicked);
    }

    @Test
    public void xiaohongshuAnyEventLongClicksTheFirstLongClickableRowThenDeletes() {
        Configuration.XHS_DELETE_TOTAL_CHAT_RECORD_IS_ENABLED = true;
        LinearLayout list = new LinearLayout(activity);
        RelativeLayout[] rows = new RelativeLayout[3];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = new RelativeLayout(activity);
            rows[i].setOnClickListener(clicked::add);
            // Row 0 is only clickable, while rows 1 and 2 are also long-clickable; List.add
            // returns true, so each long click counts as handled.
            if (i > 0) rows[i].setOnLongClickListener(clicked::add);
            list.addView(rows[i], new LinearLayout.LayoutParams(100, 100));
        }
        screen.addView(list);
        Button delete = button(screen, "删除");
        Button confirm = button(screen, "确认删除");

        AccessibilityEvent event = event(TYPE_WINDOW_STATE_CHANGED, XHS);
        // The event's source is the list, the container whose rows the service walks.
        shadowOf(event).setSourceNode(node(list));
        send(event);

        // Only row 1 is long-clicked: it is the first long-clickable row, so row 0 is skipped and
        // row 2 is left alone. A window-state event is enough to trigger this feature.
        assertEquals(Arrays.asList(rows[1], delete, confirm), clicked);
    }
}
