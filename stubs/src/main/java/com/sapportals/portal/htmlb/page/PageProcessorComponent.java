// Stand-in for the portal's htmlb: a component that runs a fresh page on each request and, for a
// JSP page, includes its JSP from PORTAL-INF/pagelet/.
package com.sapportals.portal.htmlb.page;

import com.sapportals.htmlb.page.DynPage;
import com.sapportals.portal.prt.component.AbstractPortalComponent;
import com.sapportals.portal.prt.component.IPortalComponentRequest;
import com.sapportals.portal.prt.component.IPortalComponentResponse;

public abstract class PageProcessorComponent extends AbstractPortalComponent {
    public abstract DynPage getPage();

    //a failing page fails the request, so nothing of it is shown
    public void doContent(IPortalComponentRequest request, IPortalComponentResponse response) {
        DynPage page = getPage();
        page.setRequest(request);
        try {
            page.doInitialization();
            page.doProcessBeforeOutput();
            if (page instanceof JSPDynPage)
                request.getServletRequest().getRequestDispatcher("/PORTAL-INF/pagelet/" + ((JSPDynPage) page).getJspName())
                    .include(request.getServletRequest(), response.getServletResponse());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
