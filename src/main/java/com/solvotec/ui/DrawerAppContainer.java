/*
 * Builds the activity's root view for a layout with drawers. get sets the drawer frame as content,
 * gives the content group and DrawerLayout to the shared DrawerHandler, and returns the content
 * group where screens go.
 */
package com.solvotec.ui;

import android.app.Activity;
import android.app.Application;
import android.support.v4.widget.DrawerLayout;
import android.view.ViewGroup;

import com.solvotec.ui.core.base.AppContainer;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DrawerAppContainer implements AppContainer {

    protected DrawerHandler drawerHandler;

    @Inject
    public DrawerAppContainer(DrawerHandler drawerHandler) {
        this.drawerHandler = drawerHandler;
    }

    @Override
    public ViewGroup get(Activity activity, Application application) {
        // This must come first, because both findViewById lookups below only find views from this
        // layout.
        activity.setContentView(R.layout.drawer_activity_frame);
        final ViewGroup container = (ViewGroup) activity.findViewById(R.id.content);
        final DrawerLayout drawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        drawerHandler.initChatDrawer(activity, container, drawerLayout, R.id.chat_drawer);
        return container;
    }
}
