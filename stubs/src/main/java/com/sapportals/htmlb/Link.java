// Stand-in for htmlb: a link that runs a client script when clicked.
package com.sapportals.htmlb;

public class Link {
    String id;
    String text;
    String onClientClick;

    public Link(String id, String text) {
        this.id = id;
        this.text = text;
    }
    public void setOnClientClick(String onClientClick) {
        this.onClientClick = onClientClick;
    }
}
