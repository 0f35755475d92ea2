/*
 * A pair of type and value strings that identifies the device.
 */
package com.solvotec.service.model.store.api.requests;

public class DeviceAttribute {
    public String type;
    public String value;
}
