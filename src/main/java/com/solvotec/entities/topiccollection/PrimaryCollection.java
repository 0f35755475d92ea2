/*
 * Identifies the primary collection of a topic by id and name.
 */
package com.solvotec.entities.topiccollection;

public class PrimaryCollection {
    public String id;
    public String name;
}
