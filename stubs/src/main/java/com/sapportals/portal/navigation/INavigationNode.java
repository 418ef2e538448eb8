// Stand-in for the portal's navigation service: one node of a user's navigation.
package com.sapportals.portal.navigation;

import java.util.Locale;

import javax.naming.NamingException;
import javax.naming.directory.NoSuchAttributeException;

public interface INavigationNode {
    String getName();
    String getTitle(Locale locale);
    NavigationNodes getChildren() throws NamingException;
    int getShowType();
    Object getAttributeValue(String name) throws NoSuchAttributeException;
    String getWindowName();
    int getExtWindowHeight();
    int getExtWindowWidth();
}
