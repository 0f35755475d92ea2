/*
 * Lists the actions a prompt can lead to: dismissing it, buying a gem pack or opening the store.
 */
package app.events;

public enum PromptAction {
    DISMISS,
    BUY_GEM_PACK,
    GO_TO_STORE
}
