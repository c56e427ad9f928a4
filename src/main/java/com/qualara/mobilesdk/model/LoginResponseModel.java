/*
 * Fixes the data type to MBZUserSession so Gson can resolve the login payload from this concrete
 * class.
 */
package com.qualara.mobilesdk.model;

public class LoginResponseModel extends BaseResponseModel<MBZUserSession> {
}
