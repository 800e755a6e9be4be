/*
 * Reacts to every accessibility event by searching the event's source subtree for the view id
 * com.example.myapp:id/list_view, then clicking the first child of the first match. If the source
 * or the list is missing, it logs or returns without clicking. logLeafNodes is a separate
 * recursive helper that logs details of leaf nodes.
 */
package com.android.robothand.accessibilityservice;

import android.accessibilityservice.AccessibilityService;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.List;

/**
 * 微信：自动删除微信聊天的一个聊天
 */
@Deprecated
public class WXAutomaticDeleteChatRecordsAccessibilityService extends AccessibilityService {
    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {

        AccessibilityNodeInfo rootNode = event.getSource();
        if (rootNode == null) {
            Log.e("TAG", "哈哈");
            return;
        }

        // Only the source's subtree is searched, so the list is found only when the event comes
        // from the list itself or from one of its ancestors.
        List<AccessibilityNodeInfo> paths = rootNode.findAccessibilityNodeInfosByViewId("com.example.myapp:id/list_view");
        rootNode.recycle();
        if (paths == null || paths.size() == 0) { // 不在需要的界面上返回
            Log.e("TAG", "哈哈2");
        } else {
            AccessibilityNodeInfo listViewInfo = paths.get(0);
            if (listViewInfo == null) {
                return;
            }

            AccessibilityNodeInfo listViewItemInfo = listViewInfo.getChild(0);
            // The list nodes are recycled once the first child has been fetched; the child is a
            // separate node and is recycled on its own after the click.
            for (AccessibilityNodeInfo info : paths) info.recycle();
            if (listViewItemInfo == null) {
                return;
            }

            // 点击第一个列表项
            listViewItemInfo.performAction(AccessibilityNodeInfo.ACTION_CLICK);
            listViewItemInfo.recycle();

        }


    }

    @Override
    public void onInterrupt() {

    }

    /**
     * Walks the tree depth-first and logs details of every leaf node.
     */
    public void logLeafNodes(AccessibilityNodeInfo info) {
        // Recursion ends at nodes without children and skips null children, so one log block is
        // written for each leaf under info.
        if (info.getChildCount() == 0) {
            Log.e("TAG", "child widget----------------------------" + info.getClassName());
            Log.e("TAG", "showDialog:" + info.canOpenPopup());
            Log.e("TAG", "Text：" + info.getText());
            Log.e("TAG", "windowId:" + info.getWindowId());
        } else {
            for (int i = 0; i < info.getChildCount(); i++) {
                if (info.getChild(i) != null) {
                    logLeafNodes(info.getChild(i));
                }
            }
        }
    }

}
