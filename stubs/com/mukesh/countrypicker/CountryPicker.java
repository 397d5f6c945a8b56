// Stand-in for the country picker's CountryPicker (com.mukesh.countrypicker, not served by any registry): a dialog
// fragment listing the countries ("name dial code"); a click reports the country to the listener. There are no
// flag images, so the flag resource id reported is 0.
package com.mukesh.countrypicker;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class CountryPicker extends DialogFragment {
	private List<Country> countries = Country.getAllCountries();
	private CountryPickerListener listener;

	public static CountryPicker newInstance(String dialogTitle) {
		CountryPicker picker = new CountryPicker();
		Bundle bundle = new Bundle();
		bundle.putString("dialogTitle", dialogTitle);
		picker.setArguments(bundle);
		return picker;
	}

	public void setCountriesList(List<Country> countries) {
		this.countries = countries;
	}

	public void setListener(CountryPickerListener listener) {
		this.listener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getDialog().setTitle(getArguments().getString("dialogTitle"));
		List<String> rows = new ArrayList<>();
		for (Country c : countries) {
			rows.add(c.name + " " + c.getDialCode());
		}
		// There is no search box here, unlike the library's picker, which filters the list as one
		// types.
		ListView list = new ListView(getActivity());
		list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows));
		list.setOnItemClickListener((parent, view, position, id) -> {
			Country c = countries.get(position);
			if (listener != null) {
				listener.onSelectCountry(c.name, c.getCode(), c.getDialCode(), 0);
			}
		});
		return list;
	}
}
