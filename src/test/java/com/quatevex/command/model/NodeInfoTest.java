package com.quatevex.command.model;

import static org.junit.Assert.assertEquals;

import java.util.LinkedList;
import java.util.Map;

import org.junit.Test;

/** The tree reply's parallel lists, read position by position into nodes. */
public class NodeInfoTest {

	@Test
	public void aBadNumberLeavesOnlyItsOwnNodeAtTheDefault() {
		LinkedList<NodeInfo> nodes = NodeInfo.parseNodeList(Map.of(
				"nodeidlist", "n1,n2,n3,", "activelist", "1,x,1,", "topcountlist", ",5,7,"));
		assertEquals(3, nodes.size());
		assertEquals(0, nodes.get(1).getActive());
		assertEquals(1, nodes.get(2).getActive());
		assertEquals(0, nodes.get(0).getTopCount());
		assertEquals(5, nodes.get(1).getTopCount());
		assertEquals(7, nodes.get(2).getTopCount());
	}
}
