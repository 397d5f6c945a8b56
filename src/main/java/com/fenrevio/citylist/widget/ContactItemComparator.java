/*
 * Orders contact items by their index value and places items whose index is null after all others;
 * two null-index items compare as equal.
 */
package com.fenrevio.citylist.widget;

import java.util.Comparator;

public class ContactItemComparator implements Comparator<ContactItemInterface>{

	public int compare(ContactItemInterface lhs, ContactItemInterface rhs) {
		int ret = Boolean.compare(lhs.getItemForIndex() == null, rhs.getItemForIndex() == null); // 无索引的排在后面
		if (lhs.getItemForIndex() != null && rhs.getItemForIndex() != null) {
			ret = lhs.getItemForIndex().compareTo(rhs.getItemForIndex());
		}
		return ret;
	}

}
