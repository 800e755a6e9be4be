/*
 * Watches accessibility events and, for enabled features, simulates taps in the com.tencent.mm and
 * com.xingin.xhs packages to delete a chat, a favourite or a moments ad, or to delete chats
 * repeatedly. onAccessibilityEvent checks the static Configuration switches and the event's
 * package and type. It then calls the click helpers in a fixed order, and each helper looks up the
 * active window anew. The text helpers act only on the first node whose text equals the wanted
 * string exactly, and each helper recycles the root node it searched.
 */
package com.android.robothand.accessibilityservice;

import static com.android.robothand.Configuration.TOTAL_IS_ENABLED;
import static com.android.robothand.Configuration.WEIXIN_DELETE_CHAT;
import static com.android.robothand.Configuration.WEIXIN_DIALOG_DELETE;
import static com.android.robothand.Configuration.WX_DELETE_ONE_CHAT_RECORD_IS_ENABLED;
import static com.android.robothand.Configuration.WX_DELETE_ONE_COLLECT_IS_ENABLED;
import static com.android.robothand.Configuration.WX_MOMENTS_DELETE_AD_IS_ENABLED;
import static com.android.robothand.Configuration.XHS_DELETE_ONE_CHAT_RECORD_IS_ENABLED;
import static com.android.robothand.Configuration.XHS_DELETE_TOTAL_CHAT_RECORD_IS_ENABLED;
import static com.android.robothand.Configuration.XHS_DIALOG_CONFIRM_DELETE;

import android.accessibilityservice.AccessibilityService;
import android.text.TextUtils;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.List;

public class RobotHandAccessibilityService extends AccessibilityService {
    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {

        // With this early exit, no branch below runs while the master switch is off.
        if (!TOTAL_IS_ENABLED) return;

        // 1、微信自动删除一个聊天
        if (TOTAL_IS_ENABLED && WX_DELETE_ONE_CHAT_RECORD_IS_ENABLED && event.getPackageName().toString().equals("com.tencent.mm") && event.getEventType() == AccessibilityEvent.TYPE_VIEW_LONG_CLICKED) {
            // A long press in com.tencent.mm is treated as opening a chat's menu. The
            // WEIXIN_DELETE_CHAT item is tapped first, then the WEIXIN_DIALOG_DELETE button. If
            // that dialog is not in the window when the second lookup runs, nothing matches and
            // nothing is clicked.
            setOnClickByText(event, WEIXIN_DELETE_CHAT);
            setOnClickByText(event, WEIXIN_DIALOG_DELETE);
        }

        // 2、微信自动去广告
        if (TOTAL_IS_ENABLED && WX_MOMENTS_DELETE_AD_IS_ENABLED && event.getPackageName().toString().equals("com.tencent.mm") && event.getEventType() == AccessibilityEvent.TYPE_VIEW_SCROLLED) {
            // On each scroll, taps the ad label, then the close option, then the direct-close
            // option. It uses the helper that falls back to the parent when the text node itself
            // is not clickable.
            setOnClickByTextOrParent(event, "广告");
            setOnClickByTextOrParent(event, "关闭该广告");
            setOnClickByTextOrParent(event, "直接关闭");
        }

        // 3、微信自动删除一条收藏
        if (TOTAL_IS_ENABLED && WX_DELETE_ONE_COLLECT_IS_ENABLED && event.getPackageName().toString().equals("com.tencent.mm") && event.getEventType() == AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED) {
            // Looks up 删除 twice on each content change. The second lookup re-reads the active
            // window, so it can match a button that the first tap brought up.
            setOnClickByText(event, "删除");
            setOnClickByText(event, "删除");
        }

        // 4、小红书自动删除一个聊天
        if (TOTAL_IS_ENABLED && XHS_DELETE_ONE_CHAT_RECORD_IS_ENABLED && event.getPackageName().toString().equals("com.xingin.xhs")) {
            int eventType = event.getEventType();
            // Logs the name of every event type from com.xingin.xhs, such as
            // TYPE_VIEW_LONG_CLICKED, but acts only on long clicks.
            Log.e("TAG", "" + AccessibilityEvent.eventTypeToString(eventType));
            if (eventType == AccessibilityEvent.TYPE_VIEW_LONG_CLICKED) {
                setOnClickByText(event, "删除");
                setOnClickByText(event, XHS_DIALOG_CONFIRM_DELETE);
            }
        }

        // 5、小红书自动删除全部聊天
        if (TOTAL_IS_ENABLED && XHS_DELETE_TOTAL_CHAT_RECORD_IS_ENABLED && event.getPackageName().toString().equals("com.xingin.xhs")) {
            // Runs on any event type from com.xingin.xhs. It long-presses a long-clickable
            // RelativeLayout child of the event source, then taps 删除 and
            // XHS_DIALOG_CONFIRM_DELETE.
            setOnLongClickByViewName(event, "RelativeLayout");
            setOnClickByText(event, "删除");
            setOnClickByText(event, XHS_DIALOG_CONFIRM_DELETE);
        }
    }

    /**
     * Nothing to stop on interruption, because this service keeps no state of its own.
     */
    @Override
    public void onInterrupt() {

    }

    /**
     * 通过View的ID点击（只处理第一个匹配的节点）
     */
    @Deprecated
    private void setOnClickById(String id) {
        // Only the first node returned for the view id is examined; if it is not clickable,
        // nothing is clicked.
        AccessibilityNodeInfo rootNode = getRootInActiveWindow();

        if (rootNode != null) {
            List<AccessibilityNodeInfo> paths = rootNode.findAccessibilityNodeInfosByViewId(id);
            rootNode.recycle();
            if (paths != null && paths.size() != 0) {
                for (AccessibilityNodeInfo info : paths) {
                    if (info.isClickable()) {
                        info.performAction(AccessibilityNodeInfo.ACTION_CLICK);
                    }
                    break;
                }
            }
        }
    }

    /**
     * 通过View的文本点击（只处理第一个文本完全相同的节点）
     */
    private void setOnClickByText(AccessibilityEvent event, String text) {
        AccessibilityNodeInfo rootNode = getRootInActiveWindow();

        // Searching the whole active window finds text outside the event's source; the source is
        // searched only when no window root is available.
        if (rootNode == null) rootNode = event.getSource();

        if (rootNode != null) {
            List<AccessibilityNodeInfo> paths = rootNode.findAccessibilityNodeInfosByText(text);
            rootNode.recycle();
            if (paths != null && paths.size() != 0) {
                for (AccessibilityNodeInfo info : paths) {
                    // findAccessibilityNodeInfosByText also returns nodes that merely contain the
                    // text. This exact-equality check therefore rejects, for example, 删除该聊天 when
                    // the wanted text is 删除, and it skips nodes with null or empty text.
                    if (!TextUtils.isEmpty(info.getText()) && text.equals(info.getText().toString())) {
                        if (info.isClickable()) {
                            info.performAction(AccessibilityNodeInfo.ACTION_CLICK);
                        }
                        // Stops at the first exact match even when that node was not clickable, so
                        // a later clickable duplicate is never tried.
                        break;
                    }
                }
            }
        }
    }

    /**
     * 通过View的文本点击，节点本身不可点击时点击其父节点
     */
    private void setOnClickByTextOrParent(AccessibilityEvent event, String text) {
        AccessibilityNodeInfo rootNode = getRootInActiveWindow();

        if (rootNode == null) rootNode = event.getSource();

        if (rootNode != null) {
            List<AccessibilityNodeInfo> paths = rootNode.findAccessibilityNodeInfosByText(text);
            rootNode.recycle();
            if (paths != null && paths.size() != 0) {
                for (AccessibilityNodeInfo info : paths) {
                    if (!TextUtils.isEmpty(info.getText()) && text.equals(info.getText().toString())) {
                        if (info.isClickable()) {
                            info.performAction(AccessibilityNodeInfo.ACTION_CLICK);
                            break;
                        }

                        // A non-clickable exact match falls back to its direct parent only, one
                        // level up. If that parent is not clickable either, the search still ends
                        // here.
                        AccessibilityNodeInfo parent = info.getParent();
                        if (parent != null && parent.isClickable()) {
                            parent.performAction(AccessibilityNodeInfo.ACTION_CLICK);
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * 通过View的名称长按
     */
    private void setOnLongClickByViewName(AccessibilityEvent event, String viewName) {
        // Unlike the click helpers, this starts from the event source and falls back to the window
        // root, and it checks direct children only.
        AccessibilityNodeInfo rootNode = event.getSource();

        if (rootNode == null) rootNode = getRootInActiveWindow();

        if (rootNode != null) {

            // A source with no children has nothing to long-press, so it is released and the
            // method returns.
            if (rootNode.getChildCount() <= 0) {
                rootNode.recycle();
                return;
            }

            for (int i = 0; i < rootNode.getChildCount(); i++) {
                if (rootNode.getChild(i) == null) continue;

                // Matching uses contains, so android.widget.RelativeLayout matches RelativeLayout;
                // the loop ends at the first long-clickable match.
                if (rootNode.getChild(i).getClassName().toString().contains(viewName)) {
                    if (rootNode.getChild(i).isLongClickable()) {
                        rootNode.getChild(i).performAction(AccessibilityNodeInfo.ACTION_LONG_CLICK);
                        break;
                    }
                }
            }
            rootNode.recycle();
        }
    }

}
