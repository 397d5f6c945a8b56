/*
 * Activity that fills each hook of its base class with an empty or neutral value: no service name,
 * zero content and title resources, and empty thread, receiver, data and click handlers.
 */
package com.wg.anionmarthome;

import android.content.Intent;
import android.view.View;

import com.wg.anionmarthome.base.AnionActivityBase;

public class MainActivity extends AnionActivityBase{
    @Override
    protected String getServiceName() {
        return null;
    }

    @Override
    public int initContentView() {
        // Zero is not a valid Android resource id, so no content layout is named here.
        return 0;
    }

    @Override
    public void initView() {

    }

    @Override
    protected int initTitleRes() {
        return 0;
    }

    @Override
    protected void startThread() {

    }

    @Override
    protected void receiverHandler(Intent intent, String actionName, int intKey, boolean booleanKey,String message) {

    }

    @Override
    protected void endThread() {

    }

    @Override
    public void initDatas() {

    }

    @Override
    public void viewClickListener(View view) {

    }

}
