/*
 * Pairs a Baidu map coordinate with a CoTerminalUserView in two plain fields; the user field is
 * read and written through the getCoTerminalUserView and setCoTerminalUserView accessors.
 */
package com.wg.anionmarthome.po;

import com.baidu.mapapi.model.LatLng;

public class PositionItem {

    private LatLng latLng;
    private CoTerminalUserView userPo;

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public CoTerminalUserView getCoTerminalUserView() {
        return userPo;
    }

    public void setCoTerminalUserView(CoTerminalUserView userPo) {
        this.userPo = userPo;
    }

}
