// Stand-in for the portal's htmlb: a page whose output is the JSP it names.
package com.sapportals.portal.htmlb.page;

import com.sapportals.htmlb.page.DynPage;

public abstract class JSPDynPage extends DynPage {
    private String jspName;

    public String getJspName() {
        return jspName;
    }
    public void setJspName(String jspName) {
        this.jspName = jspName;
    }
}
