// Stand-in for the portal runtime: the response a component writes to.
package com.sapportals.portal.prt.component;

import javax.servlet.http.HttpServletResponse;

public interface IPortalComponentResponse {
    void write(String text);
    HttpServletResponse getServletResponse();
}
