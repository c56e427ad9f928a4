/*
 * Shape of a server JSON reply that Gson fills: status (BaseTask treats only 1 as success),
 * message and a typed data payload.
 */
package com.qualara.mobilesdk.model;

public class BaseResponseModel<T> {

	public int status;
	public String message;
	public T data;
}
