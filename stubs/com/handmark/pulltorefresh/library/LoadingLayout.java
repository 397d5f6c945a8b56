// Stand-in for Android-PullToRefresh's LoadingLayout (not served by any registry): the header / footer text shown
// while pulling (pull or release label) and refreshing, with the last-updated label below; hidden otherwise.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

class LoadingLayout extends TextView implements ILoadingLayout {
	CharSequence pullLabel = "Pull to refresh…";
	CharSequence releaseLabel = "Release to refresh…";
	CharSequence refreshingLabel = "Loading…";
	private CharSequence lastUpdatedLabel;

	LoadingLayout(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		setVisibility(GONE);
	}

	void show(CharSequence label) {
		setText(lastUpdatedLabel == null ? label : label + "\n" + lastUpdatedLabel);
		setVisibility(VISIBLE);
	}

	@Override
	public void setLastUpdatedLabel(CharSequence label) {
		lastUpdatedLabel = label;
	}

	@Override
	public void setPullLabel(CharSequence pullLabel) {
		this.pullLabel = pullLabel;
	}

	@Override
	public void setRefreshingLabel(CharSequence refreshingLabel) {
		this.refreshingLabel = refreshingLabel;
	}

	@Override
	public void setReleaseLabel(CharSequence releaseLabel) {
		this.releaseLabel = releaseLabel;
	}
}
