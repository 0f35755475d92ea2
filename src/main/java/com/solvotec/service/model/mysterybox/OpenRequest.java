/*
 * Body of the open call, carrying a single identifier field.
 */
package com.solvotec.service.model.mysterybox;

public class OpenRequest {
	public OpenRequest(String identifier) {
		this.identifier = identifier;
	}

	public String identifier;
}
