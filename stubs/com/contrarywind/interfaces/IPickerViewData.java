// Stand-in for Android-PickerView's IPickerViewData (wheelview module, not served by any registry): an item that
// gives the text an options picker shows for it (JsonBean's provinces).
package com.contrarywind.interfaces;

public interface IPickerViewData {
	String getPickerViewText();
}
