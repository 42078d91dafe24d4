/*
 * A mutable holder that ties a View to a MyZanBean.DataBean.InfosBean entry. The constructor
 * stores both references as given, with no null checks.
 */
package com.solnevik.lilith.info.model;

import android.view.View;

import com.solnevik.lilith.login.bean.MyZanBean;

public class ViewInfoPair {
    public View view;
    public MyZanBean.DataBean.InfosBean infosBean;

    public ViewInfoPair(View view, MyZanBean.DataBean.InfosBean infosBean) {
        this.view = view;
        this.infosBean = infosBean;
    }
}
