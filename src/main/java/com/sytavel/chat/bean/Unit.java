/*
 * Holds a name and an id as public fields that also have getters and setters.
 */
package com.sytavel.chat.bean;

public class Unit {
    public String name;
    public String id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
