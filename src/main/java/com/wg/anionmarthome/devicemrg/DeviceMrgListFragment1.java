/*
 * Shows the device-maintenance screen: it asks for camera permission, puts a scan button in the
 * title bar, and wires a device list, paging buttons and a device-ID search box. Two paths open
 * the device detail screen with a TERMINAL_USER_ID extra: a value left in ResultCapture is picked
 * up in initDatas, and a typed ID is checked in sendQuery; both reset ResultCapture to ""
 * afterwards. The list is bound to its adapter only when receiverHandler gets
 * UPDATE_CO_TERMINAL_USER_LIST. Paging clicks only change the page counters.
 */
package com.wg.anionmarthome.devicemrg;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.belbezo.android.ProgressHUD;
import com.wg.anionmarthome.R;
import com.wg.anionmarthome.base.AnionActivityBase;
import com.wg.anionmarthome.cache.ResultCapture;
import com.wg.anionmarthome.detail.DeviceDetailActivity;
import com.wg.anionmarthome.devicemgr.MrgASeriesBaseFragment;
import com.wg.anionmarthome.devicemrg.adapter.DeviceMrgListAdapter;
import com.wg.anionmarthome.service.SmartHomeService;
import com.wg.anionmarthome.util.Ln;
import com.yanzhenjie.permission.AndPermission;

/**
 * 此Fragment是设备维护的首界面
 */
public class DeviceMrgListFragment1 extends AnionActivityBase
{
    // 设备的操作类型,default 0
    private int mType = 0;
    /**
     * Recomputed as numberOfPages * 10 on each paging click; unlike numberOfPages, onResume does
     * not reset it.
     */
    private int numberOfPages10 = 1;// 正常使用是默认为1
    /**
     * Current page counter, changed by the paging buttons in viewClickListener and set back to 1
     * in onResume and onDestroy.
     */
    private int numberOfPages = 1;// 正常使用是默认为1
  
    private String deleteId = "";
    
    private String poType = "";
    
    private DeviceMrgListAdapter mAdapter = null;
    
    private ProgressHUD progressHUD = null;

    private ListView deviceLv;
    

    private View previousBtn;
    private View confirmBtn;
    private EditText queryTv;

    @Override
    public void initView()
    {
    	
    	setPauseExit(false);
    	// The request is sent only while the permission is not yet granted, tagged with request
    	// code 100.
    	if(!AndPermission.hasPermission(getContext(), android.Manifest.permission.CAMERA)){
        	AndPermission.with(this)
                    .requestCode(100)
                    .permission(android.Manifest.permission.CAMERA)
                    .send();
    	}
    	
        getTitleRightBtn().setVisibility(View.VISIBLE);
        getTitleRightImg().setBackgroundResource(R.drawable.ui_binddevice_adddevice_scan);
        getTitleRightBtn().setOnClickListener(new ViewOnClickListener());
        
        deviceLv = (ListView)findViewById(R.id.deviceLv);
        // The adapter starts with a null list and an empty roleType, so it reports zero rows and
        // uses its non-"user" branches until setObjects supplies data.
        mAdapter = new DeviceMrgListAdapter(mContext, null, "");
        
        previousBtn = findViewById(R.id.previousBtn);previousBtn.setOnClickListener(new ViewOnClickListener());
        confirmBtn = findViewById(R.id.confirmBtn);confirmBtn.setOnClickListener(new ViewOnClickListener());

        queryTv = (EditText) findViewById(R.id.queryTv);
        findViewById(R.id.queryBtn).setOnClickListener(new ViewOnClickListener());
        
    }

    @Override
    public void initDatas()
    {
    	try {

			// Scanner初始化
			String userId = ResultCapture.getResultCapture();
			// A non-empty ID left in ResultCapture opens the detail screen; resetting it to ""
			// right after startActivity keeps a later initDatas call from opening the same ID
			// again.
			if (userId != null && !"".equals(userId)) {
				Bundle bundle = new Bundle();
				bundle.putString("TERMINAL_USER_ID", userId);
				Intent it = new Intent();
				it.setClass(mContext, DeviceDetailActivity.class);
				it.putExtras(bundle);
	            startActivity(it);
	            ResultCapture.setResultCapture("");
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
    	
    	
    	
    }
    
    /**
     * Every row opens MrgASeriesBaseFragment with the same fixed DEVICEID; neither the clicked
     * position nor the row data is read.
     */
    private class DeviceItemOnClick implements AdapterView.OnItemClickListener
	{
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3)
		{
			try
			{
				Intent intent = new Intent();
				Bundle bundle = new Bundle();

				bundle.putString("DEVICEID", "SAMPLE_AIRRADIO.A1");
					intent.setClass(mContext, MrgASeriesBaseFragment.class);
					intent.putExtras(bundle);
					
					startActivity(intent);
				
			}catch(Exception e){
				Ln.e(e, "点击事件异常了！");
			}
		}
	}
    
    public void sendQuery()
    {
        if(queryTv.getText().toString() != null && !"".equals(queryTv.getText().toString())){
            
        }
        String userId = queryTv.getText().toString().trim();
		// After trimming, the ID must be one or more ASCII letters or digits, so "" and IDs with
		// inner spaces or dashes fail; " ab12 " becomes "ab12", passes, and is sent as "AB12",
		// while "ab-12" shows the toast.
		boolean userIdResult = userId.matches("[0-9a-zA-Z]+");
		if (userId != null && !"".equals(userId) && userIdResult) {
			String findUserId = userId.toUpperCase();
			Bundle bundle = new Bundle();
			bundle.putString("TERMINAL_USER_ID", findUserId);
			Intent it = new Intent();
			it.setClass(mContext, DeviceDetailActivity.class);
			it.putExtras(bundle);
            startActivity(it);
            ResultCapture.setResultCapture("");
		} else {
			Toast.makeText(mContext, mContext.getString(R.string.toast_device_Id_not_null), Toast.LENGTH_SHORT).show();
		}

    }

    public void updateDatas()
    {
        try
        {
            // Adapter and item listener are attached here rather than in initView, so the list
            // stays empty until the update broadcast arrives; notifyDataSetChanged then redraws
            // from whatever list the adapter holds.
            deviceLv.setAdapter(mAdapter);
            deviceLv.setOnItemClickListener(new DeviceItemOnClick());
            mAdapter.notifyDataSetChanged();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume()
    {
        super.onResume();
        mType = 0;
        numberOfPages = 1;
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        numberOfPages = 1;
    }

    @Override
    public int initContentView()
    {
        return R.layout.ui_devicemrg_list_fragment;
    }

    @Override
    protected int initTitleRes()
    {
        return R.string.ui_devicemgr_title;
        
    }

    @Override
    public void viewClickListener(View v)
    {
        switch (v.getId())
        {
            // 下一页
        	case R.id.confirmBtn:
                // Next page multiplies before incrementing: from page 1 this gives numberOfPages10
                // = 10 and numberOfPages = 2.
                numberOfPages10 = numberOfPages * 10;
                numberOfPages += 1;
                break;
            // 向上翻页
            case R.id.previousBtn:
                // Previous page decrements before multiplying: from page 2 this gives 1 and 10,
                // and from page 1 it gives 0 and 0, as no lower bound is checked.
                numberOfPages -= 1;
                numberOfPages10 = numberOfPages * 10;
                break;
            case R.id.queryBtn:
            	sendQuery();
                break;
            default:
                break;
        }
    }

    @Override
    protected String getServiceName()
    {
        return SmartHomeService.class.getName();
    }

    @Override
    protected void startThread()
    {

    }

    @Override
    protected void endThread()
    {

    }

    @Override
    protected void receiverHandler(Intent intent, String action, int receiverType, boolean b, String data)
    {
        // action is dereferenced directly, so it must be non-null; any other action is ignored.
        if (action.equals("UPDATE_CO_TERMINAL_USER_LIST"))
        {
            updateDatas();
        }
        else if (action.equals("UPDATE_CO_TERMINAL_USER_LIST_ERROR"))
        {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_no_data), Toast.LENGTH_SHORT).show();
        }
    }
    
    
    public String getPoType()
    {
        return poType;
    }

    public void setPoType(String poType)
    {
        this.poType = poType;
    }

    public String getDeleteId()
    {
        return deleteId;
    }

    public void setDeleteId(String deleteId)
    {
        this.deleteId = deleteId;
    }

    @Override
	public ProgressHUD getProgressHUD() {
		return progressHUD;
	}
    
    @Override
	public void setProgressHUD(ProgressHUD progressHUD) {
		this.progressHUD = progressHUD;
	}
}
