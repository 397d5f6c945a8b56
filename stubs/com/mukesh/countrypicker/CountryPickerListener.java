// Stand-in for the country picker's CountryPickerListener (com.mukesh.countrypicker, not served by any registry).
package com.mukesh.countrypicker;

public interface CountryPickerListener {
	void onSelectCountry(String name, String code, String dialCode, int flagDrawableResID);
}
