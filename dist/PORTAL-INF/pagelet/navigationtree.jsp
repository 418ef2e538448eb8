<%@ taglib uri="tagLib" prefix="hbj" %>
<jsp:useBean id="navigationTreeBean" scope="request" class="bean.NavigationTree" />
<h3><%= navigationTreeBean.getOutput() %></h3>
<hbj:tree rootNode="<%= navigationTreeBean.getTree() %>" />
