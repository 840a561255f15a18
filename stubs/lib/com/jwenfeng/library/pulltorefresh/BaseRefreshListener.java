/*
 * Stand-in for the com.jwenfeng pull-to-refresh library, which no registry serves here: a small
 * working replacement written from this app's calls. Callback of PullToRefreshLayout.
 */
package com.jwenfeng.library.pulltorefresh;

public interface BaseRefreshListener {

    /** Called once when the user pulls down past the trigger distance at the top of the list. */
    void refresh();

    /** Called once when the user pulls up past the trigger distance at the end of the list. */
    void loadMore();
}
