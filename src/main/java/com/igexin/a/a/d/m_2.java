package com.igexin.a.a.d;

// Matches elements whose attribute value contains the given text, ignoring case
public final class m_2 extends j {
	public m_2(String key, String value) {
		super(key, value);
	}

	@Override
	public boolean a(com.igexin.a.a.b.i root, com.igexin.a.a.b.i element) {
		// Lowercases only the attribute value, so a match needs the stored text in b to be
		// lowercase already.
		return element.e(a) && element.d(a).toLowerCase().contains(b);
	}

	@Override
	public String toString() {
		return String.format("[%s*=%s]", a, b);
	}
}
