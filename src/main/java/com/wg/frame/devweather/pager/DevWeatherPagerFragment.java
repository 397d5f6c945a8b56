/*
 * Support-library Fragment that shows one weather-station device. onCreate reads a DevWeatherView
 * from the arguments under "DEV_WEATHER_VIEW". onViewCreated finds the header, three parameter
 * panels with colour bars and a sensor grid, and onResume binds the stored data through
 * onDeviceLoad. Other code can call onDeviceLoad to show a new device; it replaces the stored
 * view, so later resumes redraw that device.
 */
package com.wg.frame.devweather.pager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wg.frame.R;
import com.wg.frame.devweather.pager.sensor.DevWeatherSensorAdapter;
import com.wg.frame.devweather.view.DevWeatherSensorView;
import com.wg.frame.devweather.view.DevWeatherView;

import java.util.List;

/**
 * 气象站设备Fragment
 */
public class DevWeatherPagerFragment extends Fragment {

    /**
     * Set from the arguments, the setter or onDeviceLoad; null if the fragment was created without
     * arguments.
     */
    private DevWeatherView devWeatherView;

    private GridView sensorsGv;

    /**
     * Created once for each view creation; onDeviceLoad only replaces its list.
     */
    private DevWeatherSensorAdapter sensorAdapter;

    private TextView devWeatherIdTv; //设备ID

    private TextView updateTimeTv; //更新时间

    private View majorRl; //主要参数区域

    private TextView devWeatherNameTv; //设备名称

    private TextView majorHintTv; //主要参数提示

    private TextView majorNameTv; //主要参数名称

    private TextView majorValueTv; //主要参数值

    private View majorProgress; //主进度条

    private RelativeLayout secRl; //次要参数区域

    private TextView secHintTv; //次要参数提示

    private TextView secNameTv; //次要参数名称

    private TextView secValueTv; //次要参数值

    private View secProgress; //次进度条

    private RelativeLayout thirdRl; //第三参数区域

    private TextView thirdHintTv; //第三参数提示

    private TextView thirdNameTv; //第三参数名称

    private TextView thirdValueTv; //第三参数值

    private View thirdProgress; //第三进度条

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If there are no arguments, devWeatherView stays null. The first onResume then passes
        // null to onDeviceLoad, its first getter throws a NullPointerException, and the catch
        // there logs it.
        Bundle arg = getArguments();
        if (arg != null) {
            devWeatherView = (DevWeatherView) arg.getSerializable("DEV_WEATHER_VIEW");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null root drops any layout params the container would give the root
        // view.
        return inflater.inflate(R.layout.frame_main_device_pager_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // These fields stay null until this runs. A call to onDeviceLoad before it throws on the
        // first setText, and that exception is caught and logged.
        devWeatherIdTv = (TextView) view.findViewById(R.id.devWeatherIdTv);
        updateTimeTv = (TextView) view.findViewById(R.id.updateTimeTv);

        majorRl = view.findViewById(R.id.majorRl);

        devWeatherNameTv = (TextView) view.findViewById(R.id.devWeatherNameTv);

        majorHintTv = (TextView) view.findViewById(R.id.majorHintTv);
        majorNameTv = (TextView) view.findViewById(R.id.majorNameTv);
        majorValueTv = (TextView) view.findViewById(R.id.majorValueTv);

        secRl = (RelativeLayout) view.findViewById(R.id.secRl);

        secHintTv = (TextView) view.findViewById(R.id.secHintTv);
        secNameTv = (TextView) view.findViewById(R.id.secNameTv);
        secValueTv = (TextView) view.findViewById(R.id.secValueTv);

        thirdRl = (RelativeLayout) view.findViewById(R.id.thirdRl);
        thirdHintTv = (TextView) view.findViewById(R.id.thirdHintTv);
        thirdNameTv = (TextView) view.findViewById(R.id.thirdNameTv);
        thirdValueTv = (TextView) view.findViewById(R.id.thirdValueTv);

        majorProgress = view.findViewById(R.id.majorProgress);
        secProgress = view.findViewById(R.id.secProgress);
        thirdProgress = view.findViewById(R.id.thirdProgress);

        sensorsGv = (GridView) view.findViewById(R.id.sensorsGv);
        // getContext is not null here because the fragment is attached while its view is being
        // created.
        sensorAdapter = new DevWeatherSensorAdapter(getContext());
        sensorsGv.setAdapter(sensorAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinding on each resume redraws the last device that was loaded, for example after the
        // user returns from another screen.
        onDeviceLoad(devWeatherView);
    }

    public void onDeviceLoad(DevWeatherView view) {
        // One catch covers the whole body, so a failure partway through leaves the views set
        // before it updated and the later ones showing older values.
        try {
            // Stored before any binding, so a later onResume retries with this view even if
            // binding fails now.
            devWeatherView = view;

            devWeatherIdTv.setText(view.getDevWeatherId());
            updateTimeTv.setText(view.getUpdateTime());
            // The name goes through Html.fromHtml, so markup in it is rendered rather than shown
            // as text.
            devWeatherNameTv.setText(Html.fromHtml(view.getDevWeatherName()));
            majorHintTv.setText(view.getMajorHint());
            majorNameTv.setText(view.getMajorName());
            majorValueTv.setText(view.getMajorValue());

            // getMajorColor is used as a colour int, not as a resource id.
            majorProgress.setBackgroundColor(view.getMajorColor());

            // GONE rather than INVISIBLE, so a hidden panel takes no space and the layout closes
            // up.
            if (view.isSec()) {
                secRl.setVisibility(View.VISIBLE);
                secHintTv.setText(view.getSecHint());
                secNameTv.setText(view.getSecName());
                secValueTv.setText(view.getSecValue());
                secProgress.setBackgroundColor(view.getSecColor());
            } else {
                secRl.setVisibility(View.GONE);
            }
            if (view.isThird()) {
                thirdRl.setVisibility(View.VISIBLE);
                thirdHintTv.setText(view.getThirdHint());
                thirdNameTv.setText(view.getThirdName());
                thirdValueTv.setText(view.getThirdValue());
                thirdProgress.setBackgroundColor(view.getThirdColor());
            } else {
                thirdRl.setVisibility(View.GONE);
            }

            List<DevWeatherSensorView> sensorList = view.getSensors();
            // With a null or empty list the adapter is not touched, so the grid keeps whatever
            // sensors it showed before.
            if (null != sensorList && sensorList.size() > 0) {
                sensorAdapter.setObjects(sensorList);
                // Without this call the GridView would not ask the adapter again and would keep
                // drawing the old cells.
                sensorAdapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public DevWeatherView getDevWeatherView() {
        return devWeatherView;
    }

    /**
     * Only stores the value; nothing is redrawn until the next onResume or onDeviceLoad.
     */
    public void setDevWeatherView(DevWeatherView devWeatherView) {
        this.devWeatherView = devWeatherView;
    }

    /**
     * Returns null before onViewCreated has run.
     */
    public TextView getDevWeatherIdTv() {
        return devWeatherIdTv;
    }

    public void setDevWeatherIdTv(TextView devWeatherIdTv) {
        this.devWeatherIdTv = devWeatherIdTv;
    }
}
