/*
 * Robolectric tests of the home screen's tab bar. Each test signs in an account, checks which tab
 * buttons are shown and which child page is in front, then taps tabs to move between pages. The
 * tabs shown depend on the account and the locale qualifier. Under zh the corporation account gets
 * four tabs and starts on the work list, while the user account has no work list tab and starts on
 * the map. Without zh the corporation gets only my devices and more. The helper tap clicks a tab,
 * runs host for 300 and returns what page reports.
 */
package com.wg.anionmarthome.ui;

import android.support.v4.app.Fragment;
import android.view.View;

import com.wg.anionmarthome.AppTest;
import com.wg.anionmarthome.R;
import com.wg.anionmarthome.devicemrg.DeviceMrgListFragment;
import com.wg.anionmarthome.maps.DeviceMapsFragment;
import com.wg.anionmarthome.ui.devicemgr.DeviceUserMgrListFragment;
import com.wg.anionmarthome.ui.func.accoutmgr.AccountMgrFragment;
import com.wg.anionmarthome.ui.home.HomeFragment;
import com.wg.anionmarthome.ui.more.MoreFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HomeFragmentTest extends AppTest {

	/** The page of the home tabs in front. */
	private static Class<?> page(UIActivity ui) {
		// Takes the first non-null child fragment whose user-visible hint is set. It returns null
		// when none is set, so an assertEquals against a class then fails rather than throwing.
		for (Fragment f : HomeFragment.getInstance().getChildFragmentManager().getFragments()) {
			if (f != null && f.getUserVisibleHint()) {
				return f.getClass();
			}
		}
		return null;
	}

	private Class<?> tap(UIActivity ui, int button) {
		ui.findViewById(button).performClick();
		host.run(300);
		return page(ui);
	}

	@Test
	@Config(qualifiers = "zh")
	public void corpHasFourTabsAndTitleButtonOpensAccount() {
		UIActivity ui = signIn("13900000002", "654321");
		assertEquals(DeviceMrgListFragment.class, page(ui));
		// For the corporation under zh, all four tab buttons must be visible before any tab is
		// tapped.
		for (int id : new int[] {R.id.homeWorkListLv, R.id.homeMapMrgLv, R.id.homeMyDeviceLv, R.id.homeMoreLv}) {
			assertEquals(View.VISIBLE, ui.findViewById(id).getVisibility());
		}
		assertEquals(DeviceMapsFragment.class, tap(ui, R.id.homeMapMrgLv));
		assertEquals(MoreFragment.class, tap(ui, R.id.homeMoreLv));
		assertEquals(DeviceMrgListFragment.class, tap(ui, R.id.homeWorkListLv));
		assertEquals(DeviceUserMgrListFragment.class, tap(ui, R.id.homeMyDeviceLv));
		// The title's left button replaces the whole home screen in mainFragment with the account
		// screen, and back must put HomeFragment into that container again.
		ui.findViewById(R.id.titleLeftBtn).performClick();
		host.run(300);
		assertTrue(ui.getSupportFragmentManager().findFragmentById(R.id.mainFragment) instanceof AccountMgrFragment);
		ui.onBackPressed();
		host.run(300);
		assertTrue(ui.getSupportFragmentManager().findFragmentById(R.id.mainFragment) instanceof HomeFragment);
	}

	@Test
	@Config(qualifiers = "zh")
	public void userHasNoWorkListTab() {
		UIActivity ui = signIn("13800000001", "123456");
		// For the user account the work list tab is GONE, so the first page in front is the map
		// rather than the work list.
		assertEquals(View.GONE, ui.findViewById(R.id.homeWorkListLv).getVisibility());
		assertEquals(DeviceMapsFragment.class, page(ui));
		assertEquals(DeviceUserMgrListFragment.class, tap(ui, R.id.homeMyDeviceLv));
		assertEquals(MoreFragment.class, tap(ui, R.id.homeMoreLv));
		assertEquals(DeviceMapsFragment.class, tap(ui, R.id.homeMapMrgLv));
	}

	@Test
	public void otherLanguagesHaveOnlyMyDevicesAndMore() {
		UIActivity ui = signIn("13900000002", "654321");
		assertEquals(View.GONE, ui.findViewById(R.id.homeWorkListLv).getVisibility());
		assertEquals(View.GONE, ui.findViewById(R.id.homeMapMrgLv).getVisibility());
		assertEquals(DeviceUserMgrListFragment.class, page(ui));
		assertEquals(MoreFragment.class, tap(ui, R.id.homeMoreLv));
		assertEquals(DeviceUserMgrListFragment.class, tap(ui, R.id.homeMyDeviceLv));
	}
}
