// Stand-in for the portal runtime: the request a component is called with.
package com.sapportals.portal.prt.component;

import com.sapportals.portal.prt.session.IUserContext;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

public interface IPortalComponentRequest {
    HttpServletRequest getServletRequest();
    IUserContext getUser();
    Locale getLocale();
}
