/*
 * Stand-in for the Nox channel SDK (sign-in and billing), which no registry serves: a plain
 * replacement that lets the project run, with only the members the project calls.
 */
package com.bignox.sdk.export.entity;

public class KSAppEntity {

	private String appId;
	private String appKey;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}
}
