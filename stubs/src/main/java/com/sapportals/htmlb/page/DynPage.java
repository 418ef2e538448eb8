// Stand-in for htmlb: a page that the component runs through its lifecycle on each request.
package com.sapportals.htmlb.page;

public abstract class DynPage {
    private Object request;

    public Object getRequest() {
        return request;
    }
    public void setRequest(Object request) {
        this.request = request;
    }
    public abstract void doInitialization() throws PageException;
    public abstract void doProcessBeforeOutput() throws PageException;
}
