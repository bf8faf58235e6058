/*
 * Node visitor that writes one base URI into every node it enters; Node.setBaseUri uses it to
 * relabel a whole subtree.
 */
package com.igexin.support.html.nodes;

import com.igexin.support.html.traversal.NodeVisitor;

class BaseUriVisitor implements NodeVisitor {

	final Node node;
    final String baseUri;
    
	BaseUriVisitor(Node node2, String baseUri2) {
		node = node2;
		baseUri = baseUri2;
	}

	public void head(Node node, int i) {
		node.baseUri = baseUri;
	}

	public void tail(Node node, int i) {
	}
}
