package com.galvetor.XListView;

/**
 * Told by XListView when the user pulls the list down at the top or up at the bottom.
 */
public interface IXListViewListener {

    void onRefresh();

    void onLoadMore();
}
