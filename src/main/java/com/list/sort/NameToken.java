/*
 * One character run from NameComparator.tokenize, with its kind code 1 to 4.
 */
package com.list.sort;

class NameToken {
	String text;
	int kind;
	final NameComparator owner;
	
	NameToken(NameComparator comparator){owner=comparator;};
}
