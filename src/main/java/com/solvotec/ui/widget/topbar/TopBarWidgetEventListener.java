/*
 * Callback for top-bar events, given the raising handler and a router.
 */
package com.solvotec.ui.widget.topbar;

import com.solvotec.ui.router.Router;

public interface TopBarWidgetEventListener {

	public boolean onTopBarEvent(
			TopBarWidgetEvent event,
			TopBarWidgetHandler callingHandler,
			Router router);

}
