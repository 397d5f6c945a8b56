/*
 * Tests the air box device screen against the example server data: its readings grid, the weather
 * of a city chosen in the city list, and its history charts. Each test signs in and pushes the
 * screen into mainFragment through MainAcUtils.changeFragmentWithBack. The device id and type go
 * in the screen's arguments, and the test waits for the first sensor value. The @After hook pops
 * the whole back stack.
 */
package com.wg.anionmarthome.devicemgr;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrevio.citylist.AddCityMainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.wg.anionmarthome.AppTest;
import com.wg.anionmarthome.R;
import com.wg.anionmarthome.ui.template.SmartHomeBaseFragment;
import com.wg.anionmarthome.util.MainAcUtils;
import com.wg.frame.weather.WeatherReq;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MrgASeriesBaseFragmentTest extends AppTest {
	/**
	 * Set inside the wait in show, so text() reads the screen shown most recently.
	 */
	private View screen;

	/** Signs in as the owner of the air box and opens its screen with the arguments the screen reads. */
	private void open() {
		ShadowChoreographer.setPaused(true); // the endless bird animation then follows the app clock instead of running it
		signIn("13800000001", "123456");
		host.run(1000);
		show("A2G000000003", "AIRRADIO.A2G");
	}

	private void show(String deviceId, String type) {
		// The screen reads these two argument keys.
		Bundle args = new Bundle();
		args.putString("DEVICE_ID", deviceId);
		args.putString("DeviceType", type);
		MrgASeriesBaseFragment f = MrgASeriesBaseFragment.getInstance();
		f.setArguments(args);
		MainAcUtils.changeFragmentWithBack(SmartHomeBaseFragment.mFManager, f);
		// The view exists before data arrives, so the wait also requires a nonempty sensor value.
		assertTrue(host.until(() -> (screen = f.getView()) != null && text(R.id.sensorValueText).length() > 0, 8000));
	}

	@After
	public void back() {
		// A null name with POP_BACK_STACK_INCLUSIVE pops every back stack entry at once, removing
		// the device screen and anything above it.
		SmartHomeBaseFragment.mFManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
	}

	private String text(int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void airReadingInTheGrid() {
		open();
		// The title is the device name followed by the online text in brackets.
		assertEquals("卧室空气盒子[" + host.app.getString(R.string.sensor_online) + "]", text(R.id.titleTxt));
		assertEquals("52", text(R.id.sensorValueText));
		assertEquals(host.app.getString(R.string.sensor_value_pm25_2), text(R.id.sensorStatusText)); // PM2.5 52: 良
		assertTrue(text(R.id.latestUpdateTimeText).endsWith("2024-05-20 08:32:00"));
		ViewGroup grid = (ViewGroup) screen.findViewById(R.id.indexGv);
		// The grid fills after the screen appears, so its eight items are awaited; only the first
		// four are checked below, in order.
		assertTrue(host.until(() -> grid.getChildCount() == 8, 2000));
		StringBuilder items = new StringBuilder();
		for (int i = 0; i < grid.getChildCount(); i++) {
			items.append(((TextView) grid.getChildAt(i).findViewById(R.id.barTxtHint)).getText()).append('=')
					.append(((TextView) grid.getChildAt(i).findViewById(R.id.typevalue)).getText()).append(' ');
		}
		assertTrue(items.toString(), items.toString().startsWith("温度=24.5 湿度=45 PM2.5=52 PM10=80 "));
	}

	/** The city chosen in the city list is shown and its weather fetched; choosing again changes it. */
	@Test
	public void weatherOfTheChosenCity() {
		open();
		// Empty until a city is chosen.
		assertEquals("", text(R.id.uiHomePagerLocCity));
		// Each row holds the filter text, the city name and the expected temperature; the second
		// city checks that the choice can change.
		for (String[] city : new String[][] {{"bei", "北京", "26"}, {"shang", "上海", "22"}}) {
			WeatherReq kept = choose(city[0], city[1]);
			// Both the current weather and the forecast must arrive before they are read.
			assertTrue(host.until(() -> kept.getWeatherPo() != null && kept.getForcastViewPo() != null, 5000));
			assertEquals(city[2], kept.getWeatherPo().getMedias().get(201)); // temperature
		}
		// A new WeatherReq for a city name gives the weather kept for that city, here the first
		// forecast day.
		assertEquals("高温 24℃", new WeatherReq(host.app, "上海").getForcastViewPo().getForcast().get(0).getHigh());
	}

	/** A reading with its state but no number keeps the rest of the city's weather; a city the server has no weather for keeps no forecast. */
	@Test
	public void weatherWithGaps() throws Exception {
		JsonObject data = exampleData();
		// Reading "2a" gets a state with nothing after its comma.
		data.getAsJsonObject("weather").getAsJsonObject("北京").getAsJsonObject("now").getAsJsonObject("aqis").addProperty("2a", "O3,");
		serve(data);
		open();
		WeatherReq beijing = choose("bei", "北京");
		// The reading with no number must show as an empty string under key 42, while the
		// temperature under 201 stays "26".
		assertTrue(host.until(() -> beijing.getWeatherPo() != null && "".equals(beijing.getWeatherPo().getMedias().get(42)), 5000));
		assertEquals("26", beijing.getWeatherPo().getMedias().get(201));
		WeatherReq guangzhou = choose("guang", "广州");
		// assertFalse on until: the forecast must stay null for the whole 3000 wait.
		assertFalse(host.until(() -> guangzhou.getForcastViewPo() != null, 3000));
	}

	/** Chooses the city in the city list; returns its kept weather. */
	private WeatherReq choose(String filter, String name) {
		// setText fires the list's TextWatcher at once, so position 0 is already the first
		// filtered city when clicked. The click stores that city in CityCache.selectCity and
		// closes the list.
		AddCityMainActivity cities = host.start(new Intent(host.app, AddCityMainActivity.class), -1);
		((EditText) cities.findViewById(R.id.cityFilterEt)).setText(filter);
		shadowOf((ListView) cities.findViewById(R.id.cityListLv)).performItemClick(0);
		// Waits until the screen's city label shows the chosen name.
		assertTrue(host.until(() -> name.equals(text(R.id.uiHomePagerLocCity)), 3000));
		return new WeatherReq(host.app, name);
	}

	/** The temperature (the reading chosen by default) of the last 24 hours, then of the last 366 days. */
	@Test
	public void historyOf24HoursAnd366Days() {
		open();
		ViewGroup charts = (ViewGroup) screen.findViewById(R.id.history);
		// The second child of the history container is the line chart.
		LineChart chart = (LineChart) charts.getChildAt(1);
		assertTrue(host.until(() -> chart.getData() != null, 5000));
		assertEquals(View.VISIBLE, chart.getVisibility());
		LineData day = chart.getData();
		// The 24-hour chart has 288 x positions, indexes 0 to 287.
		assertEquals(288, day.getXValCount());
		assertEquals(22.1f, day.getDataSetByIndex(0).getEntryForXIndex(0).getVal(), 0.01);
		assertEquals(22.3f, day.getDataSetByIndex(0).getEntryForXIndex(287).getVal(), 0.01);
		// Reads the per-point colour array by reflection from the data set's field named colors.
		assertEquals(Color.rgb(0x00, 0x7e, 0x00), ((int[]) ReflectionHelpers.getField(day.getDataSetByIndex(0), "colors"))[287]); // 22 - 28 ℃

		screen.findViewById(R.id.last366days).performClick();
		// Compared by reference: the wait ends when the chart holds a new LineData.
		assertTrue(host.until(() -> chart.getData() != day, 5000));
		assertEquals(host.app.getString(R.string.home_history_tab_last366days), text(R.id.sensortypetime));
		LineData year = chart.getData();
		assertEquals(366, year.getXValCount());
		assertNull(year.getDataSetByIndex(0).getEntryForXIndex(335)); // the data's 30 days are the last of the 366
		// 366 - 30 = 336, so index 336 is the first day with data and index 365 is the last.
		assertEquals(18.5f, year.getDataSetByIndex(0).getEntryForXIndex(336).getVal(), 0.01);
		assertEquals(25.2f, year.getDataSetByIndex(0).getEntryForXIndex(365).getVal(), 0.01);
	}

	/** A second air box of the owner, opened after the first, charts its own temperatures. */
	@Test
	public void secondDeviceChartsItsOwnHistory() throws Exception {
		JsonObject data = exampleData();
		// Copies device 2 under a new id, in its view and in its realtime air reading.
		JsonObject second = data.getAsJsonArray("devices").get(2).getAsJsonObject().deepCopy();
		second.getAsJsonObject("view").addProperty("terminalUserId", "A2G000000004");
		second.getAsJsonObject("view").addProperty("deviceId", "A2G000000004");
		second.getAsJsonObject("realtime").getAsJsonObject("air").addProperty("deviceId", "A2G000000004");
		JsonArray hours = new JsonArray();
		// Hourly temperatures from 30 to 53 (30 + 23), values the first box's chart does not have.
		for (int i = 0; i < 24; i++) {
			hours.add(30 + i);
		}
		second.getAsJsonObject("history").getAsJsonObject("c9").add("hours", hours);
		data.getAsJsonArray("devices").add(second);
		serve(data);
		open();
		// Values of the first box's day chart: 22.1 first and 22.3 last.
		assertDayChart(22.1f, 22.3f);
		// back() pops the first screen before the second one is shown.
		back();
		show("A2G000000004", "AIRRADIO.A2G");
		// The second box's first hour shows 30 and its last shows 53.
		assertDayChart(30f, 53f);
	}

	private void assertDayChart(float first, float last) {
		// Looks up the chart in the current screen on each call, so it follows show().
		LineChart chart = (LineChart) ((ViewGroup) screen.findViewById(R.id.history)).getChildAt(1);
		assertTrue(host.until(() -> chart.getData() != null, 5000));
		assertEquals(first, chart.getData().getDataSetByIndex(0).getEntryForXIndex(0).getVal(), 0.01);
		assertEquals(last, chart.getData().getDataSetByIndex(0).getEntryForXIndex(287).getVal(), 0.01);
	}

	/** The screen of a BHT box closes (Android refuses to unbind a service that was never bound). */
	@Test
	public void bhtScreenCloses() {
		// Makes unbindService throw IllegalArgumentException for a service that was never bound,
		// as Android does; the screen must still close.
		shadowOf(host.app).setUnbindServiceShouldThrowIllegalArgument(true);
		ShadowChoreographer.setPaused(true);
		signIn("13800000001", "123456");
		host.run(1000);
		// Same device id, but with the BHT type.
		show("A2G000000003", "AIRRADIO.A2SE.BHT");
		back();
		// After back(), mainFragment no longer holds the device screen.
		assertFalse(SmartHomeBaseFragment.mFManager.findFragmentById(R.id.mainFragment) instanceof MrgASeriesBaseFragment);
	}
}
