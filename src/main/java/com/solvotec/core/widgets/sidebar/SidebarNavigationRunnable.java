/*
 * Runnable that Sidebar posts with a delay; when it runs, it passes its stored sidebar and target
 * activity class to Sidebar.navigateTo.
 */
package com.solvotec.core.widgets.sidebar;

final class SidebarNavigationRunnable implements Runnable {
    private Sidebar sidebar;
    private Class targetClass;

    SidebarNavigationRunnable(Sidebar sidebar, Class targetClass) {
        this.sidebar = sidebar;
        this.targetClass = targetClass;
    }

    @Override
    public final void run() {
        Sidebar.navigateTo(sidebar, targetClass);
    }
}
