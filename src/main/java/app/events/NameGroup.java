/*
 * Mutable name and group pair; withName and withGroup change this same object and return it, so
 * calls can be chained.
 */
package app.events;

public class NameGroup {
    public String name;
    public String group;

    public NameGroup() {
    }

    public NameGroup(String name, String group) {
        this.name = name;
        this.group = group;
    }

    public NameGroup withName(String name) {
        this.name = name;
        return this;
    }

    public NameGroup withGroup(String group) {
        this.group = group;
        return this;
    }
}
