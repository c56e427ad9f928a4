/*
 * Fixes the data type to GiftCodeDataModel so Gson can resolve it from this concrete class.
 */
package com.qualara.mobilesdk.model;

public class GiftCodeResponseModel extends BaseResponseModel<GiftCodeDataModel> {
}
