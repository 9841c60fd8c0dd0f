/*
 * Stand-in for the Nox channel SDK (sign-in and billing), which no registry serves: a plain
 * replacement that lets the project run, with only the members the project calls.
 */
package com.bignox.sdk.export.entity;

public class KSUserEntity {

	private final String uid;
	private final String accessToken;

	public KSUserEntity(String uid, String accessToken) {
		this.uid = uid;
		this.accessToken = accessToken;
	}

	public String getUid() {
		return uid;
	}

	public String getAccessToken() {
		return accessToken;
	}
}
