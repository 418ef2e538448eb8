// Stand-in for the portal runtime: the logged-on user.
package com.sapportals.portal.prt.session;

public interface IUserContext {
    String getUniqueName();
}
