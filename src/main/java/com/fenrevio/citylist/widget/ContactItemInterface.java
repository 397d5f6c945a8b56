/*
 * Contract for items that supply an index string and a display string.
 */
package com.fenrevio.citylist.widget;

public interface ContactItemInterface {

	public String getItemForIndex();

	public String getDisplayInfo();

}
