/*
 * Plain holder of a collection's id and name, filled by direct field access.
 */
package app.events;

public class CollectionRef {

	public String id;
	public String name;
}
