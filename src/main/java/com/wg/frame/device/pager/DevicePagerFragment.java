/*
 * Shows one device as a page in a pager and reports taps on it to whoever registered for them. The
 * device comes from the fragment arguments at creation and is replaced in onDeviceLoad when a load
 * with the same device id arrives. initData copies the device into the views; it runs on every
 * resume and after each accepted load. The fragment registers with MainFrameFragmentBase in
 * onCreate and unregisters in onDestroy. A tap on the enterDevice view posts a message whose
 * handler passes the current device to every handler in the static listener list.
 */
package com.wg.frame.device.pager;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.wg.frame.R;
import com.wg.frame.constant.FrameServerConstant;
import com.wg.frame.device.pager.sensor.DeviceSensorAdapter;
import com.wg.frame.device.view.DeviceSensorView;
import com.wg.frame.device.view.DeviceView;
import com.wg.frame.sensor.SensorStateUtils;
import com.wg.frame.ui.base.MainFrameFragmentBase;
import com.wg.frame.widget.GridViewFixed;
import com.wg.util.Ln;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class DevicePagerFragment extends Fragment implements
		MainFrameFragmentBase.DeviceCurEventHandler, Serializable {
	/**
	 * Static, so one list is shared by every page: a tap on any page calls each registered
	 * handler. Nothing in this class adds to it or removes from it.
	 */
	public static List<EnterDeviceEventHandler> mListeners = new LinkedList<DevicePagerFragment.EnterDeviceEventHandler>();

	public interface EnterDeviceEventHandler {

		void enterDevice(DeviceView deviceView);
	}

	private Context mContext;

	// 自身控件
	private View enterDevice;
	private TextView deviceIdTv;
	private TextView deviceNameTv;
	private TextView updateTimeTv;
	private TextView majorNameTv;
	private TextView majorUnitTv;
	private ImageView stateImg;

	private GridViewFixed sensorsGv;
	private DeviceSensorAdapter sensorAdapter;

	private TextView majorValueTv;

	protected DeviceView mDeviceView;

	/**
	 * Built without a looper argument, so it uses the looper of the thread that constructed the
	 * fragment. Listeners run on a later pass of that loop and receive the mDeviceView current at
	 * that time, not at the time of the tap.
	 */
	protected Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (mListeners.size() > 0) {
				for (EnterDeviceEventHandler handler : mListeners) {
					handler.enterDevice(mDeviceView);
				}
			}

		};
	};

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		// Registering here and removing the fragment in onDestroy limits onDeviceLoad calls to
		// fragments that have not been destroyed.
		MainFrameFragmentBase.mListeners.add(this);

		Bundle arg = getArguments();
		if (arg != null) {
			// Without arguments, or without a value under this key, mDeviceView stays null and
			// onResume skips initData.
			mDeviceView = (DeviceView) arg.getSerializable(FrameServerConstant.DEVICE_VIEW);

		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With a null root, the layout's own layout_ attributes are not resolved against the
		// container; the pager attaches the returned view itself.
		return inflater.inflate(R.layout.frame_main_device_pager_fragment,
				null);

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		enterDevice = view.findViewById(R.id.enterDevice);
		enterDevice.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The message carries no data; the handler reads mDeviceView when it runs.
				mHandler.sendMessage(new Message());

			}
		});

		// 其他部分控件初始化
		deviceIdTv = (TextView) view.findViewById(R.id.deviceIdTv);
		deviceNameTv = (TextView) view.findViewById(R.id.deviceNameTv);
		updateTimeTv = (TextView) view.findViewById(R.id.updateTimeTv);
		majorNameTv = (TextView) view.findViewById(R.id.majorNameTv);
		majorUnitTv = (TextView) view.findViewById(R.id.majorUnitTv);
		stateImg = (ImageView) view.findViewById(R.id.stateImg);
		majorValueTv = (TextView) view.findViewById(R.id.majorValueTv);

		try {
			// If the layout lacks this id, or the cast throws, sensorAdapter stays null and
			// initData skips the sensor grid.
			sensorsGv = (GridViewFixed) view.findViewById(R.id.sensorsGv);
			if (sensorsGv != null) {
				sensorAdapter = new DeviceSensorAdapter(mContext);
				sensorsGv.setAdapter(sensorAdapter);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Views exist by the time of resume, so each return to the page redraws it from the last
		// device received.
		if(mDeviceView!=null){
			initData();
		}
	}

	/**
	 * Needs the views from onViewCreated. Any exception is logged and every view after the failing
	 * step keeps its old content.
	 */
	public void initData() {

		try {
			deviceIdTv.setText(mDeviceView.getDeviceId());
			// The name and the online state are joined and then parsed as HTML, so either string
			// may carry markup.
			deviceNameTv.setText(Html.fromHtml(mDeviceView.getDeviceName()
					+ mDeviceView.getOnlineState()));
			// Unbound devices show the update time and the state colour. Bound devices show the id
			// and hide the update time.
			if (!mDeviceView.isBind()) {
				updateTimeTv.setText(mDeviceView.getUpdateTime());
				if (mDeviceView != null) {
					// 状态颜色按钮
					int colorImgRes = SensorStateUtils.getAqiSensorStateColor(
							getContext(), mDeviceView.getMajorMedia(),
							mDeviceView.getMajorState());
					// Zero means no colour resource was found for this media and state, so the
					// image is left as it was.
					if (colorImgRes != 0) {
						try {
							if (stateImg != null) {
								stateImg.setImageResource(colorImgRes);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			} else {
				deviceIdTv.setVisibility(View.VISIBLE);
				updateTimeTv.setVisibility(View.GONE);
			}
			
			majorValueTv.setText(mDeviceView.getMajorValue());
			majorNameTv.setText(mDeviceView.getMajorName());
			majorUnitTv.setText(mDeviceView.getMajorUnit());
			
			List<DeviceSensorView> sensorList = mDeviceView.getSensors();
			// A null or empty sensor list leaves the grid showing whatever items it had before.
			if (sensorList != null && sensorList.size() > 0
					&& sensorAdapter != null) {
				sensorAdapter.setObjects(sensorList);
				sensorAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			Ln.e(e, "加载列表异常");
		}

	}

	@Override
	public void onDeviceLoad(DeviceView d) {
		try {
			// Only a load for the same device id is accepted, so every registered page can receive
			// every load. If d, its id or the current device is null, the exception is logged and
			// nothing changes.
			if (d.getDeviceId().equals(mDeviceView.getDeviceId())) {
				mDeviceView = d;
				if(mDeviceView!=null){
					initData();
				}
				
			}
		} catch (Exception e) {
			Ln.e(e, "DevicePagerFragment的onDeviceLoad加载有问题啊，感觉不会再爱了");
		}

	}

	public DeviceView getDeviceView() {
		// Callers never get null. The empty DeviceView is not stored, so each call made before a
		// device is set returns a new object.
		return mDeviceView == null ? new DeviceView() : mDeviceView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// A null token removes every pending message, so a queued tap cannot notify listeners
		// after destroy.
		mHandler.removeCallbacksAndMessages(null);
		MainFrameFragmentBase.mListeners.remove(this);
	}

	/**
	 * This and setmDeviceView assign the same field. Neither one redraws, so call initData
	 * afterwards.
	 */
	public void setDeviceView(DeviceView deviceView) {
		this.mDeviceView = deviceView;
	}

	public DeviceView getmDeviceView() {
		return mDeviceView;
	}

	public void setmDeviceView(DeviceView mDeviceView) {
		this.mDeviceView = mDeviceView;
	}

	public View getEnterDevice() {
		return enterDevice;
	}

	public void setEnterDevice(View enterDevice) {
		this.enterDevice = enterDevice;
	}

	public TextView getDeviceIdTv() {
		return deviceIdTv;
	}

	public void setDeviceIdTv(TextView deviceIdTv) {
		this.deviceIdTv = deviceIdTv;
	}

	public TextView getDeviceNameTv() {
		return deviceNameTv;
	}

	public void setDeviceNameTv(TextView deviceNameTv) {
		this.deviceNameTv = deviceNameTv;
	}

	public TextView getUpdateTimeTv() {
		return updateTimeTv;
	}

	public void setUpdateTimeTv(TextView updateTimeTv) {
		this.updateTimeTv = updateTimeTv;
	}

	public TextView getMajorNameTv() {
		return majorNameTv;
	}

	public void setMajorNameTv(TextView majorNameTv) {
		this.majorNameTv = majorNameTv;
	}

	public TextView getMajorUnitTv() {
		return majorUnitTv;
	}

	public void setMajorUnitTv(TextView majorUnitTv) {
		this.majorUnitTv = majorUnitTv;
	}

	public ImageView getStateImg() {
		return stateImg;
	}

	public void setStateImg(ImageView stateImg) {
		this.stateImg = stateImg;
	}

	public TextView getMajorValueTv() {
		return majorValueTv;
	}

	public void setMajorValueTv(TextView majorValueTv) {
		this.majorValueTv = majorValueTv;
	}

	public GridView getSensorsGv() {
		return sensorsGv;
	}

	public void setSensorsGv(GridViewFixed sensorsGv) {
		this.sensorsGv = sensorsGv;
	}

}
