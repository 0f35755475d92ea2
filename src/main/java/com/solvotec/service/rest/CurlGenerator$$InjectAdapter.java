/*
 * Dagger binding that creates CurlGenerator with its no-argument constructor.
 */
package com.solvotec.service.rest;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class CurlGenerator$$InjectAdapter extends Binding implements Provider {

	@Override
	public Object get() {
		return newInstance();
	}
	
	public CurlGenerator$$InjectAdapter() {
		// The true flag marks the binding singleton, matching the class's @Singleton scope.
		super("com.solvotec.service.rest.CurlGenerator", "members/com.solvotec.service.rest.CurlGenerator", true, CurlGenerator.class);
	}
	
	public CurlGenerator newInstance() {
		return new CurlGenerator();
	}
}
