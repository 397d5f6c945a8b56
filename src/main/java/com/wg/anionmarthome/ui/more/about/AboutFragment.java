/*
 * Shows the about screen: a version label and a button that starts an update check. getInstance
 * lazily creates one shared fragment and hands back that same object afterwards. initContentView
 * supplies the layout, and initViews fills it. The remaining base-class hooks are left empty.
 */
package com.wg.anionmarthome.ui.more.about;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.wg.anionmarthome.R;
import com.wg.anionmarthome.ui.template.SmartHomeBaseFragment;
import com.wg.anionmarthome.update.UpdateManager;
import com.wg.util.SoftUtil;

public class AboutFragment extends SmartHomeBaseFragment {

    /**
     * Set on the first getInstance call and kept for later calls, so every caller gets the same
     * fragment object.
     */
    private static AboutFragment instance;
    TextView versionView;
    Button checkView;

    /**
     * 获得实例
     */
    public static AboutFragment getInstance() {
        if (instance == null) {
            instance = new AboutFragment();
        }
        return instance;
    }

    @Override
    protected int setTitleRes() {
        return R.string.ui_personcenter_about;
    }

    @Override
    protected void viewClickListener(View v) {

    }

    @Override
    protected void receiverHandler(Intent intent, String actionName, int type, boolean result, String message) {

    }

    @Override
    protected View initContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.ui_personcenter_about, null);
    }

    @Override
    protected void initViews(View parentView) {
        versionView = (TextView) parentView.findViewById(R.id.versionText);
        TextView aboutWebView = (TextView) parentView.findViewById(R.id.aboutWeb);
        TextView contactsUsView = (TextView) parentView.findViewById(R.id.contactsUsText);
        // The label text is the localized prefix string followed directly by the version name read
        // through SoftUtil, with no separator added.
        versionView.setText(getActivity().getString(R.string.ui_personcenter_about_ver) + SoftUtil.getVersionName(getActivity()));
        checkView = (Button) parentView.findViewById(R.id.checkText);
        // Each tap builds a new UpdateManager from the activity hosting the fragment at that
        // moment, then asks it to check for an update.
        checkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateManager updateManager = new UpdateManager(getActivity());
                updateManager.checkUpdate(true);
            }
        });
    }


    @Override
    protected void initDatas() {

    }

    @Override
    protected void forward() {

    }

    @Override
    protected void startThread() {

    }

    @Override
    protected void endThread() {

    }
}
