/*
 * Loads a web page whose address comes from shared preferences, through the WebFragment machinery,
 * with the content pushed below the status bar. It records a statistics event each time its view
 * is created.
 */
package com.solnevik.lilith.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.solnevik.lilith.common.util.DisplayUtils;
import com.solnevik.lilith.common.util.Logger;
import com.solnevik.lilith.common.util.PrefsManager;
import com.solnevik.statistics.StatisticsAgent;

public class MasterFragment extends WebFragment {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Top padding equal to the status bar height keeps the page clear of the status bar.
        view.setPadding(0, DisplayUtils.getStatusBarHeight(), 0, 0);
        // Tab characters are stripped from the stored address. A missing key gives an empty
        // string, which loadUrl ignores.
        String url = getMasterUrl().replace("\t","");
        Logger.debug("master url ----> " + url);
        loadUrl(url);

        StatisticsAgent.onEvent("Solutionroom.IM");
    }

    /**
     * On a first start the tab may open before MainActivity has stored the page's address: it loads
     * when the tab is shown again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && webView.getUrl() == null) {
            loadUrl(getMasterUrl().replace("\t",""));
        }
    }

    private String getMasterUrl(){
        return PrefsManager.getInstance().getPrefs().getString(PrefsManager.KEY_MASTER_URL, "");
    }

}
