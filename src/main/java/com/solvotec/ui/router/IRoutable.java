package com.solvotec.ui.router;

/**
 * A marker interface for the classes that can be displayed through the Router.
 *
 * @see com.solvotec.ui.router.Router
 */
public interface IRoutable {
}
