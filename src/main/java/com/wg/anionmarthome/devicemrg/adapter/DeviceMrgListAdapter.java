/*
 * Binds device records (CoTerminalUserView) to list rows, choosing one of two row layouts by
 * UIUtil.isZh. getView inflates a row only when no recycled view is given, caches its child views
 * in a ViewHolder tag, and hands the item to initializeViews, which fills either the detailed
 * layout or the compact four-column layout. roleType "user" changes what each row shows: in the
 * detailed layout it shows the edit button and device name instead of the terminal user name, and
 * in the compact layout it drops the installed highlight. A record counts as installed when both
 * its terminal user name and tel are non-empty.
 */
package com.wg.anionmarthome.devicemrg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wg.anionmarthome.R;
import com.wg.anionmarthome.detail.DeviceDetailActivity;
import com.wg.anionmarthome.po.CoTerminalUserView;
import com.wg.anionmarthome.ui.template.SmartHomeBaseFragment;
import com.wg.anionmarthome.util.Ln;
import com.wg.anionmarthome.util.MainAcUtils;
import com.wg.anionmarthome.util.UIUtil;
import com.wg.anionmarthome.util.application.SHApplication;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

/**
 * 设备管理首界面设备列表数据显示
 */
public class DeviceMrgListAdapter extends BaseAdapter {
	/**
	 * Replaced by the constructor's objectList, which may be null; getCount and getItem treat null
	 * and empty alike.
	 */
	private List<CoTerminalUserView> objects = new LinkedList<CoTerminalUserView>();
	private LayoutInflater mLayoutInflater;
	private Context mContext;
	private List<CoTerminalUserView> mAllEquips;
	/**
	 * Compared with "user" in initializeViews; any other value, including "", takes the non-user
	 * branch.
	 */
	private String roleType;

	private DeviceMrgListAdapter() {
	}

	/**
	 * @param context
	 * @param objectList
	 *            列表数据类型为CoTerminalUserView
	 * @param roleType
	 */
	public DeviceMrgListAdapter(Context context,
			List<CoTerminalUserView> objectList, String roleType) {
		mContext = context;
		mLayoutInflater = LayoutInflater.from(mContext);
		objects = objectList;
		this.roleType = roleType;

	}

	/**
	 * Only swaps the reference; rows do not change until notifyDataSetChanged is called.
	 */
	public void setObjects(List<CoTerminalUserView> objects) {
		this.objects = objects;
	}

	/**
	 * Returns objects, the same list getView reads, not the mAllEquips field.
	 */
	public List<CoTerminalUserView> getmAllEquips() {
		return objects;
	}

	@Override
	public int getCount() {
		return objects != null && objects.size() > 0 ? objects.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// With a non-empty list, position goes straight to get, so an out-of-range position throws
		// instead of returning null.
		return objects != null && objects.size() > 0 ? objects.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			// A recycled convertView keeps the layout and holder it was created with; only new
			// views run the isZh check and the findViewById lookups.
			if (convertView == null) {
				if (UIUtil.isZh(mContext)) {
					convertView = mLayoutInflater.inflate(
							R.layout.activity_order_list_item, null);
				} else {
					convertView = mLayoutInflater.inflate(
							R.layout.ui_home_devicelist_item, null);
				}
				ViewHolder holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			}

			if (this.getItem(position) != null) {

				try {

					initializeViews((CoTerminalUserView) this.getItem(position),
							(ViewHolder) convertView.getTag());
				} catch (Exception e) {
					Ln.e(e, "初始处理异常");
				}
			}
		} catch (Exception e) {
			Ln.e(e,
					"初始化主页面上的设备列表item异常，请检查coTerminalUserViewMrgListAdapter的getView方法");
		}
		// If inflation throws, the exception is logged and convertView can come back as null.
		return convertView;
	}

	private void initializeViews(final CoTerminalUserView itemObj, ViewHolder viewHolder) {
		try {
			
			
			String deviceId = itemObj.getDeviceId();
			itemObj.getTerminalUserName();

			String userName = itemObj.getCorpName();

			String updateTime = itemObj.getCreateTime();

			String installName = itemObj.getDeviceName();

			if (UIUtil.isZh(mContext)) {
				// The listener is set on every bind, replacing the one from the row's previous
				// item, so a recycled row opens the record it currently shows.
				viewHolder.editCobInfo.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View v) {
						try {
							Bundle bundle = new Bundle();
							bundle.putString("ROLE_TYPE", "user");
							// The record's deviceId is sent as TERMINAL_USER_ID, with ROLE_TYPE
							// fixed to "user" whatever this adapter's roleType is.
							bundle.putString("TERMINAL_USER_ID", itemObj.getDeviceId());

							bundle.putString("CORPID", itemObj.getCorpId());
						
							DeviceDetailActivity mFragment = DeviceDetailActivity.getInstance();
							mFragment.setArguments(bundle);
							// The local mFragment is a strong reference, so get() returns the same
							// instance that was just configured.
							WeakReference<DeviceDetailActivity> mDeviceDetailRef = new WeakReference<DeviceDetailActivity>(mFragment);
							MainAcUtils.changeFragmentWithBack(SmartHomeBaseFragment.mFManager, mDeviceDetailRef.get());
							
						} catch (Exception e) {
							Ln.e(e, "点击事件异常了！");
						}
					}
					
				});
				
				viewHolder.deviceId.setText(SHApplication.getContext().getString(
						R.string.activity_order_list_device_id)
						+ deviceId);
				viewHolder.simBgnTime.setText(itemObj.getSimBgnTime());
				viewHolder.simEndTime.setText(itemObj.getSimEndTime());
				// For example a tel name "A" and tel "123" render as the label followed by
				// "A(123)".
				viewHolder.telName.setText(SHApplication.getContext().getString(
						R.string.activity_order_list_tel_name)
						+ itemObj.getTelName() + "(" + itemObj.getTel() + ")");
				// Province, city and area are joined with single spaces; a null part shows as the
				// text "null" through string concatenation.
				viewHolder.region
						.setText(SHApplication.getContext().getString(
								R.string.activity_order_list_region)
								+ itemObj.getProvince()
								+ " "
								+ itemObj.getCity() + " " + itemObj.getArea());
				viewHolder.addr.setText(SHApplication.getContext().getString(
						R.string.activity_order_list_addr)
						+ itemObj.getAddr());
				if (roleType.equals("user")) {

					viewHolder.editCobInfo.setVisibility(View.VISIBLE);

					// A null terminal user name or tel throws here; the outer catch logs it, and
					// the remaining views of this row keep their earlier content.
					if (itemObj.getTerminalUserName().length() > 0
							&& itemObj.getTel().length() > 0) {
						viewHolder.status.setText(SHApplication.getContext()
								.getString(R.string.activity_order_list_installed));
						viewHolder.status
								.setBackground(SHApplication.context
										.getResources()
										.getDrawable(
												R.drawable.bg_green_button_background));
					} else {
						viewHolder.status.setBackground(SHApplication.context
								.getResources().getDrawable(
										R.drawable.bg_grey_button_background));
						viewHolder.status.setText(SHApplication.getContext()
								.getString(
										R.string.activity_order_list_uninstalled));
					}
					viewHolder.terminalUserName.setText(SHApplication.getContext()
									.getString(R.string.activity_order_list_device_name)
							+ itemObj.getDeviceName());
				} else {
					viewHolder.editCobInfo.setVisibility(View.GONE);
					viewHolder.terminalUserName
							.setText(SHApplication.getContext().getString(
									R.string.activity_order_list_terminal_username)
									+ itemObj.getTerminalUserName());

					if (itemObj.getTerminalUserName().length() > 0
							&& itemObj.getTel().length() > 0) {
						viewHolder.status.setText(SHApplication.getContext()
								.getString(R.string.activity_order_list_installed));
						viewHolder.status
								.setBackground(SHApplication.context
										.getResources()
										.getDrawable(
												R.drawable.bg_green_button_background));
					} else {
						viewHolder.status.setBackground(SHApplication.context
								.getResources().getDrawable(
										R.drawable.bg_grey_button_background));

						viewHolder.status.setText(SHApplication.getContext()
								.getString(
										R.string.activity_order_list_uninstalled));
					}
				}
			} else {
				viewHolder.deviceIdTv.setText(deviceId);
				viewHolder.userNameTv.setText(userName);
				viewHolder.updateTimeTv.setText(updateTime);
				viewHolder.installNameTv.setText(installName);
				// Each branch sets a background explicitly, so a recycled row does not keep the
				// highlight of its previous item.
				if (roleType.equals("user")) {
					viewHolder.itemTable.setBackgroundColor(Color.TRANSPARENT);

				} else {
					if (itemObj.getTerminalUserName().length() > 0
							&& itemObj.getTel().length() > 0) {
						viewHolder.itemTable
								.setBackgroundColor(SHApplication.context
										.getResources()
										.getColor(
												R.color.ui_home_devicelist_item_already_color));
					} else {
						viewHolder.itemTable.setBackgroundColor(Color.TRANSPARENT);

					}
				}
			}
		} catch (Exception e) {
			Ln.e(e, "获取状态异常");
		}
	}

	/**
	 * Holds lookups for both layouts; findViewById returns null for ids absent from the inflated
	 * layout, and initializeViews reads one set of fields in its isZh branch and the other set
	 * otherwise.
	 */
	static class ViewHolder {
		TextView deviceIdTv;

		TextView userNameTv;

		TextView updateTimeTv;

		TextView installNameTv;
		
		View editCobInfo;
		
		TextView status;
		
		TextView deviceId;
		
		TextView simBgnTime;
		
		TextView simEndTime;
		
		TextView terminalUserName;
		
		TextView telName;
		
		TextView region;
		
		
		TextView addr;
		View itemTable;

		public ViewHolder(View view) {

			itemTable = view.findViewById(R.id.itemTable);
			deviceIdTv = (TextView) view.findViewById(R.id.deviceIdTv);
			userNameTv = (TextView) view.findViewById(R.id.userNameTv);
			updateTimeTv = (TextView) view.findViewById(R.id.updateTimeTv);
			installNameTv = (TextView) view.findViewById(R.id.installNameTv);
			itemTable = view.findViewById(R.id.itemTable);
			
			editCobInfo = view.findViewById(R.id.editCobInfo);
			status = (TextView) view.findViewById(R.id.status);
			deviceId = (TextView) view.findViewById(R.id.deviceId);
			simBgnTime = (TextView) view.findViewById(R.id.simBgnTime);
			simEndTime = (TextView) view.findViewById(R.id.simEndTime);
			terminalUserName = (TextView) view.findViewById(R.id.terminalUserName);
			telName = (TextView) view.findViewById(R.id.telName);
			region = (TextView) view.findViewById(R.id.region);
			
			addr = (TextView) view.findViewById(R.id.addr);


			
		}
	}

}
