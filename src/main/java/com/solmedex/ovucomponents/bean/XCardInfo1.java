/*
 * Describes a tree of components: each node has a name, an optional role and an optional list of
 * child nodes of the same type. Each constructor sets only the fields it takes and leaves role and
 * children null otherwise.
 */
package com.solmedex.ovucomponents.bean;

import java.util.List;

public class XCardInfo1 {

    private String componentName;
    /**
     * Same type as the parent, so nodes nest to any depth; the one-argument constructor leaves
     * this null, so code walking the tree must handle null as well as empty lists.
     */
    private List<XCardInfo1> children;
    private String role;

    /**
     * Leaf form: role and children stay null.
     */
    public XCardInfo1(String componentName) {
        this.componentName = componentName;
    }
    public XCardInfo1(String componentName,List<XCardInfo1> children) {
        this.componentName = componentName;
        this.children = children;
    }

    /**
     * Sets all three fields; the list is stored as passed, not copied.
     */
    public XCardInfo1(String componentName,String role,List<XCardInfo1> children) {
        this.componentName = componentName;
        this.role = role;
        this.children = children;
    }

    public String getComponentName() {
        return componentName;
    }

    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public List<XCardInfo1> getChildren() {
        return children;
    }

    public void setChildren(List<XCardInfo1> children) {
        this.children = children;
    }
}
