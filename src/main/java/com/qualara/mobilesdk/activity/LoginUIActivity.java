/*
 * Fills the inherited parent layout with the mFastLayout, mMobizLayout and mBottomLayout sections,
 * added in that order.
 */
package com.qualara.mobilesdk.activity;

public class LoginUIActivity extends LoginActivity {

	@Override
	protected void addChildLayout() {
		mParentLayout.addView(mFastLayout);
		mParentLayout.addView(mMobizLayout);
		mParentLayout.addView(mBottomLayout);
	}
}
