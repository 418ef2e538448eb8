// Stand-in for htmlb: the tree tag, which writes a node and its children as nested HTML.
package com.sapportals.htmlb;

import java.io.IOException;
import java.util.Iterator;

import javax.servlet.jsp.tagext.SimpleTagSupport;

public class TreeTag extends SimpleTagSupport {
    private TreeNode rootNode;

    public void setRootNode(TreeNode rootNode) {
        this.rootNode = rootNode;
    }
    public void doTag() throws IOException {
        StringBuffer html = new StringBuffer();
        render(rootNode, html);
        getJspContext().getOut().write(html.toString());
    }

    //open nodes are shown expanded; a node's link stands in place of its text
    private void render(TreeNode node, StringBuffer html) {
        html.append(node.open ? "<details open>" : "<details>");
        html.append("<summary id=\"" + escape(node.id) + "\"");
        if (node.tooltip != null) html.append(" title=\"" + escape(node.tooltip) + "\"");
        html.append(">");
        Link link = node.component;
        if (link == null) html.append(escape(node.text));
        else html.append("<a id=\"" + escape(link.id) + "\" href=\"#\" onclick=\"" + escape(link.onClientClick)
            + "\">" + escape(link.text) + "</a>");
        html.append("</summary>");
        for (Iterator it = node.children.iterator(); it.hasNext(); )
            render((TreeNode) it.next(), html);
        html.append("</details>");
    }

    private static String escape(String text) {
        if (text == null) return "";
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
