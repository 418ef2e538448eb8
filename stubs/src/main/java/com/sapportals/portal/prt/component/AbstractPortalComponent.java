// Stand-in for the portal runtime: the base of a component, whose content the host asks for.
package com.sapportals.portal.prt.component;

public abstract class AbstractPortalComponent {
    public abstract void doContent(IPortalComponentRequest request, IPortalComponentResponse response);
}
