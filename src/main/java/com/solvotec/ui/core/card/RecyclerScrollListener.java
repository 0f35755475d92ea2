/*
 * Receives CardRecyclerView's idle-scroll reports: top reached, or neither end reached.
 */
package com.solvotec.ui.core.card;

public interface RecyclerScrollListener {

    void topOfListReached();

    void neitherAtTopOrEndOfList();
}
