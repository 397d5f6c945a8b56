/*
 * Checked exception that may carry a detail message for callers.
 */
package com.fenrevio.citylist.widget;

public class ContactItemException extends Exception {

	public ContactItemException() {
	}

	public ContactItemException(String detailMessage) {
		super(detailMessage);
	}

}
