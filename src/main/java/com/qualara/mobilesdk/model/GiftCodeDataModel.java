/*
 * Empty payload type for gift code replies, so Gson ignores whatever data the server sends.
 */
package com.qualara.mobilesdk.model;

public class GiftCodeDataModel {
}
