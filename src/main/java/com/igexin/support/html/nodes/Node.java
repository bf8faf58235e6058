/*
 * Abstract tree node for parsed HTML that holds a parent link, its own position among the parent's
 * children, a child list, attributes and a base URI. Adding and removing children keep parentNode
 * links and siblingIndex values in step, so nextSibling and removeChild can index the parent's
 * list directly. Attribute lookups can turn an "abs:" key into an absolute URL resolved against
 * the base URI. Serialization hands the subtree to a NodeTraversor with an OuterHtmlVisitor.
 * Copies rebuild the child list recursively and copy attributes through their own copy method.
 */
package com.igexin.support.html.nodes;

import com.igexin.support.html.helper.StringUtil;
import com.igexin.support.html.helper.Validate;
import com.igexin.support.html.traversal.NodeTraversor;
import com.igexin.support.html.traversal.NodeVisitor;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class Node implements Cloneable {
	Node parentNode;
	int siblingIndex;
	List childNodes;
	Attributes attributes;
	String baseUri;

	/**
	 * Starts with the immutable empty list and no attributes, so adding a child to a node built
	 * this way throws UnsupportedOperationException.
	 */
	protected Node() {
		this.childNodes = Collections.emptyList();
		this.attributes = null;
	}

	protected Node(String baseUri) {
		this(baseUri, new Attributes());
	}

	protected Node(String baseUri, Attributes attributes) {
		Validate.notNull((Object) baseUri);
		Validate.notNull(attributes);
		// Each node built with a base URI gets its own mutable child list, sized for a few
		// children.
		this.childNodes = new ArrayList<Node>(4);
		// The base URI is stored trimmed, and a null value is rejected before the trim.
		this.baseUri = baseUri.trim();
		this.attributes = attributes;
	}
	
	/**
	 * Detaches the child from any earlier parent first, so a node is never listed in two child
	 * lists at once.
	 */
	private void reparentChild(Node child) {
        if (child.parentNode != null)
            child.parentNode.removeChild(child);
        child.setParentNode(this);
    }
	
	/**
	 * Rewrites every child's siblingIndex to its list position; inserts and removals shift later
	 * entries, and the lookups that use the index depend on this.
	 */
	private void reindexChildren() {
		for (int i = 0; i < childNodes.size(); i++) {
			((Node)childNodes.get(i)).setSiblingIndex(i);
		}
	}
	
	private OutputSettings outputSettings()
    {
        // Takes settings from the nearest Element at or above this node; a detached non-element
        // falls back to the defaults of a fresh empty Element.
        return ownerElement() == null ? (new Element("")).outputSettings() : ownerElement().outputSettings();
    }

	public void remove() {
		Validate.notNull(parentNode);
		parentNode.removeChild(this);
	}

	/**
	 * Reads the next entry from the parent's list through the cached siblingIndex. For example, at
	 * index 2 among 3 children, 3 > 3 is false, so it returns null; a node with no parent also
	 * gets null.
	 */
	public Node nextSibling() {
		Node sibling = null;
		List siblings;
		if (parentNode != null) {
			siblings = parentNode.childNodes;
			Integer index = siblingIndex();
			Validate.notNull(index);
			if (siblings.size() > (index + 1)) {
				sibling = (Node)siblings.get(index + 1);
			}
		}
		
		return sibling;
	}

	public int siblingIndex() {
		return siblingIndex;
	}

	public Node childNode(int index) {
		return (Node)childNodes.get(index);
	}

	public Node traverse(NodeVisitor nodeVisitor) {
		Validate.notNull(nodeVisitor);
		NodeTraversor nodeTraversor = new NodeTraversor(nodeVisitor);
		nodeTraversor.traverse(this);
		return this;
	}

	public abstract String nodeName();

	/**
	 * Inserts in reverse so each child lands at the same index and the batch keeps its order. For
	 * example, [a, b] at index 1 of [x, y] gives [x, b, y] and then [x, a, b, y]. All children are
	 * then reindexed because the later siblings shifted.
	 */
	protected void addChildren(int index, Node... children) {
		Validate.notNull(children);
        for (int i = children.length - 1; i >= 0; i--) {
            Node in = children[i];
            reparentChild(in);
            childNodes.add(index, in);
        }
        reindexChildren();
	}

	protected void outerHtml(StringBuilder accum) {
		(new NodeTraversor(new OuterHtmlVisitor(accum, outputSettings()))).traverse(this);
	}

	abstract void outerHtmlHead(StringBuilder stringbuilder, int i, OutputSettings outputsettings);
	
	/**
	 * Appends at the end, so only the new child's index (size minus one) needs setting and no
	 * earlier sibling moves.
	 */
	protected void addChildren(Node... children) {
        for (Node child : children) {
            reparentChild(child);
            childNodes.add(child);
            child.setSiblingIndex(childNodes.size() - 1);
        }
    }
	
	public String outerHtml()
    {
        StringBuilder accum = new StringBuilder(128);
        outerHtml(accum);
        return accum.toString();
    }
	
	public Node attr(String attributeKey, String attributeValue)
    {
        attributes.put(attributeKey, attributeValue);
        return this;
    }
	
	protected void setSiblingIndex(int siblingIndex)
    {
        this.siblingIndex = siblingIndex;
    }
	
	abstract void outerHtmlTail(StringBuilder stringbuilder, int i, OutputSettings outputsettings);

	/**
	 * Inserts the given node at this node's current index, which pushes this node one slot to the
	 * right.
	 */
	public Node before(Node node) {
		Validate.notNull(node);
		Validate.notNull(parentNode);
		parentNode.addChildren(siblingIndex(), new Node[] { node });
		return this;
	}
	
	protected void indent(StringBuilder accum, int depth, OutputSettings out)
    {
        accum.append("\n").append(StringUtil.padding(out.indentAmount() * depth));
    }
	
	public Object clone() {
		return copy();
	}

	/**
	 * Checks the exact key first. A key with an "abs:" prefix (any case) is resolved through
	 * absUrl, and any other missing key yields an empty string.
	 */
	public String attr(String attributeKey) {
		Validate.notNull((Object) attributeKey);
		if (attributes.hasKey(attributeKey)) {
			return attributes.get(attributeKey);			
		} else if (attributeKey.toLowerCase().startsWith("abs:")) {
			return absUrl(attributeKey.substring("abs:".length()));
		} else {
			return "";
		}
	}
	
	protected void setParentNode(Node parentNode)
    {
        // Leaves the old parent's list before taking the new parent, which keeps the tree
        // consistent.
        if (this.parentNode != null)
            this.parentNode.removeChild(this);
        this.parentNode = parentNode;
    }
	
	/**
	 * The node must be a direct child. It is removed by its cached index, the remaining children
	 * are reindexed, and only then is its parent link cleared.
	 */
	protected void removeChild(Node out)
    {
        Validate.isTrue(out.parentNode == this);
        int index = out.siblingIndex();
        childNodes.remove(index);
        reindexChildren();
        out.parentNode = null;
    }

	/**
	 * An "abs:" key counts only if the underlying attribute exists and resolves to a non-empty
	 * URL. Otherwise the literal key is tested, so an attribute actually named "abs:..." is still
	 * found.
	 */
	public boolean hasAttr(String attributeKey) {
		Validate.notNull((Object) attributeKey);
		if (attributeKey.toLowerCase().startsWith("abs:")) {
			String key = attributeKey.substring("abs:".length());
			if (attributes.hasKey(key) && !absUrl(key).equals("")) {
				return true;
			}
		}
		
		return attributes.hasKey(attributeKey);
	}

	public boolean equals(Object o) {
		// Equality is identity, so two nodes with the same content are never equal.
		return this == o;
	}

	/**
	 * Object.clone copies the plain fields, and then the parent, attributes and child list are
	 * replaced. Each child is copied with the new clone as its parent. A copy with no parent gets
	 * sibling index 0.
	 */
	protected Node copy(Node parent) {
		Node clone;
		try {
			clone = (Node)super.clone();
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		} 
		
		clone.parentNode = parent;
		clone.siblingIndex = parent == null ? 0 : siblingIndex;
		clone.attributes = attributes != null ? attributes.copy() : null;
		clone.baseUri = baseUri;
		clone.childNodes = new ArrayList<Node>(childNodes.size());
		Iterator iterator = childNodes.iterator();
		while (iterator.hasNext()) {
			Node child = (Node)iterator.next();
			Node childClone = child.copy(clone);
			clone.childNodes.add(childClone);
		}
		
		return clone;
	}	

	public void setBaseUri(String baseUri) {
		Validate.notNull((Object) baseUri);
		// Walks the whole subtree, so every descendant takes the new base URI, not just this node.
		traverse(new BaseUriVisitor(this, baseUri));
	}

	public Node copy() {
		return copy(null);
	}

	public String absUrl(String attributeKey) {
		Validate.notEmpty(attributeKey);
		String relUrl = attr(attributeKey);
		if (!hasAttr(attributeKey))
			return "";
		String absUrl = "";		
		URL base;
		try {
			base = new URL(baseUri);
		} catch (MalformedURLException e0) {
			try {
				URL url = new URL(relUrl);
				absUrl = url.toExternalForm();
			} catch (MalformedURLException e1) {
			}
			
			return absUrl;
		}		
		
		URL abs;
		try {
			if (relUrl.startsWith("?"))
				relUrl = base.getPath() + relUrl;
			
			abs = new URL(base, relUrl);
			absUrl = abs.toExternalForm();
		} catch (MalformedURLException e) {
		}
		
		return absUrl;
	}

	public int hashCode() {
		// The hash folds in the parent's hash, which recurses up to the root, and then the
		// attributes' hash.
		int result = parentNode != null ? parentNode.hashCode() : 0;
		result = 31 * result + (attributes != null ? attributes.hashCode() : 0);
		return result;
	}

	public String toString() {
		return outerHtml();
	}

	public Node parent() {
		return parentNode;
	}	

	public Attributes attributes() {
		return attributes;
	}

	public List childNodes() {
		// Callers get a read-only view; changes must go through addChildren and removeChild so the
		// indexes stay in step.
		return Collections.unmodifiableList(childNodes);
	}

	public Element ownerElement() {
		// Returns the nearest Element at or above this node, or null when the chain has none.
		return (this instanceof Element) ? (Element)this : (parentNode == null ? null : parentNode.ownerElement());
	}
}
