/*
 * Stand-in for the Nox channel SDK (sign-in and billing), which no registry serves: a plain
 * replacement that lets the project run, with only the members the project calls.
 */
package com.bignox.sdk.export.listener;

public class NoxEvent<T> {

	private final int status;
	private final T object;

	public NoxEvent(int status, T object) {
		this.status = status;
		this.object = object;
	}

	public int getStatus() {
		return status;
	}

	public T getObject() {
		return object;
	}
}
