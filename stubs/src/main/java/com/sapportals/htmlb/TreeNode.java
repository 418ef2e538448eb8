// Stand-in for htmlb: a node of a tree, shown by TreeTag.
package com.sapportals.htmlb;

import java.util.ArrayList;

public class TreeNode {
    String id;
    String text;
    String tooltip;
    boolean open;
    Link component;
    ArrayList children = new ArrayList();

    public TreeNode(String id) {
        this(id, id);
    }
    public TreeNode(String id, String text) {
        this.id = id;
        this.text = text;
    }
    public void setTooltip(String tooltip) {
        this.tooltip = tooltip;
    }
    public void setOpen(boolean open) {
        this.open = open;
    }
    public void setComponent(Link component) {
        this.component = component;
    }
    public void addChildNode(TreeNode child) {
        children.add(child);
    }
}
