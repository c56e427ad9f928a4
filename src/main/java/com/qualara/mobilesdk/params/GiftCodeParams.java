/*
 * Form fields for the giftcode call; every value, even characterlevel, is a string, and unset
 * fields are absent from the map and so from the request.
 */
package com.qualara.mobilesdk.params;

import android.content.Context;

public class GiftCodeParams extends BaseParams {

	public GiftCodeParams(Context context) {
		super(context);
	}

	public void setGameserverid(String gameserverid) {
		put("gameserverid", gameserverid);
	}

	public void setCharacterid(String characterid) {
		put("characterid", characterid);
	}

	public void setCharacterlevel(String characterlevel) {
		put("characterlevel", characterlevel);
	}

	public void setGiftcode(String giftcode) {
		put("giftcode", giftcode);
	}
}
