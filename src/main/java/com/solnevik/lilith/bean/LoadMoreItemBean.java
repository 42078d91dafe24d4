/*
 * Load-more footer state: one of three status codes, switched by the three methods, plus a text
 * field. New instances start at CAN_LOAD_MORE.
 */
package com.solnevik.lilith.bean;

import android.support.annotation.Keep;

@Keep
public class LoadMoreItemBean {
    public static final int CAN_LOAD_MORE = 0;//可加载更多
    public static final int NO_MORE_DATA = 1;//无更多数据
    public static final int LOADING = 2;//加载中

    public int loading_status = CAN_LOAD_MORE;

    public String text;

    public void canLoadMore() {
        this.loading_status = CAN_LOAD_MORE;
    }

    public void noMoreData() {
        this.loading_status = NO_MORE_DATA;
    }

    public void loading() {
        this.loading_status = LOADING;
    }
}
