package com.solvotec.schemas;

/**
 * A general interface to represent an event given by the client
 */
public interface Event {

}
