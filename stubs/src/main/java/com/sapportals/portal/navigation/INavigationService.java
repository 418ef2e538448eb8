// Stand-in for the portal's navigation service.
package com.sapportals.portal.navigation;

import java.util.Hashtable;

import javax.naming.NamingException;

public interface INavigationService {
    NavigationNodes getInitialNodes(Hashtable environment) throws NamingException;
}
