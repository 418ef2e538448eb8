// Stand-in for the portal's navigation service: a list of nodes.
package com.sapportals.portal.navigation;

import java.util.ArrayList;

public class NavigationNodes extends ArrayList {
}
