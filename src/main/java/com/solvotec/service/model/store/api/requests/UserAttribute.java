/*
 * A pair of type and value strings that identifies the user.
 */
package com.solvotec.service.model.store.api.requests;

public class UserAttribute {
    public String type;
    public String value;
}
