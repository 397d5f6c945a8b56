/*
 * Lets the user pick a city from a fixed resource list that narrows as they type. onCreate builds
 * CityItem entries from "name,pinyin" strings, sorts them and shows them through an ArrayAdapter.
 * A text watcher refills that adapter from the full list on every edit. A tap hands the chosen
 * name back through the static CityCache.selectCity field rather than an activity result, then
 * closes the screen.
 */
package com.fenrevio.citylist;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.fenrevio.citylist.cache.CityCache;
import com.fenrevio.citylist.widget.ContactItemComparator;
import com.fenrevio.citylist.widget.ContactItemInterface;
import com.wg.anionmarthome.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 城市选择：按名称或拼音过滤，点击城市写入 CityCache.selectCity 并返回
 */
public class AddCityMainActivity extends Activity {
	/**
	 * Full sorted list, never changed after onCreate; each filter pass rebuilds the adapter from
	 * it.
	 */
	private final List<CityItem> citys = new ArrayList<CityItem>();
	private ArrayAdapter<CityItem> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_city_main_activity);
		for (String city : getResources().getStringArray(R.array.add_city_cities)) {
			// Each entry must hold a comma; without a second field, fields[1] throws
			// ArrayIndexOutOfBoundsException and the screen fails to open.
			String[] fields = city.split(",");
			citys.add(new CityItem(fields[0], fields[1]));
		}
		Collections.sort(citys, new ContactItemComparator());
		// The adapter gets its own copy because ArrayAdapter keeps the list it is given and
		// clear() empties that list; sharing citys would lose every city on the first filter pass.
		adapter = new ArrayAdapter<CityItem>(this, android.R.layout.simple_list_item_1, new ArrayList<CityItem>(citys));
		ListView cityListLv = (ListView) findViewById(R.id.cityListLv);
		cityListLv.setAdapter(adapter);
		cityListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes the filtered adapter, not citys, so after typing "bei" position
				// 0 is the first city whose pinyin starts with "bei".
				CityCache.selectCity = adapter.getItem(position).getDisplayInfo();
				finish();
			}
		});
		((EditText) findViewById(R.id.cityFilterEt)).addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// A blank filter becomes "", which every name contains, so clearing the box
				// restores the whole list. Names match anywhere, but pinyin matches only as a
				// prefix and only against the lowercased key.
				String key = s.toString().trim().toLowerCase();
				adapter.clear();
				for (CityItem city : citys) {
					if (city.getDisplayInfo().contains(key) || city.getItemForIndex().startsWith(key)) {
						adapter.add(city);
					}
				}
			}
		});
	}

	private static class CityItem implements ContactItemInterface {
		private final String name;
		private final String pinyin;

		CityItem(String name, String pinyin) {
			this.name = name;
			this.pinyin = pinyin;
		}

		public String getItemForIndex() {
			return pinyin;
		}

		public String getDisplayInfo() {
			return name;
		}

		/**
		 * ArrayAdapter shows each item's toString() in its row, so the rows show the city name.
		 */
		@Override
		public String toString() {
			return name;
		}
	}
}
