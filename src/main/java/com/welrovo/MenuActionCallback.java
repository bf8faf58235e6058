/*
 * Maps a menu selection id to one of MyActivity's asynchronous load methods: 12 root nodes, 13 sub
 * nodes, 14 clarity, 15 child nodes and 16 the node tree.
 */
package com.welrovo;

import com.list.sort.IconSelectListener;

/**
 * 菜单项选择响应
 */
class MenuActionCallback implements IconSelectListener {

    final MyActivity activity;

    MenuActionCallback(MyActivity activity){
        this.activity=activity;
    }

    @Override
    public void onSelect(int item) {
        switch (item) {
            case 12:
                activity.loadRootNodesAsync();
                break;
            case 13:
                activity.loadSubNodesAsync();
                break;
            case 14:
                activity.loadClarityAsync();
                break;
            case 15:
                activity.loadChildNodesAsync();
                break;
            case 16:
                activity.loadNodeTreeAsync();
                break;
            // Any other id is ignored, so a new menu item does nothing until a case is added here.
            default:
                break;
        }
    }
}
