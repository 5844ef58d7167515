/*
 * Entry screen for a, b, c and d, forwarded to the matching practice screen.
 */
package com.lorrirex.nhapheso;

import com.lorrirex.kshs.R;

public class Bac1tren1 extends NhapHeSo {
	public Bac1tren1() {
		super(R.layout.activity_nhapheso_b1trenb1, com.lorrirex.thuchanh.Bac1tren1.class,
				new String[] { "a", "b", "c", "d" }, new int[] { R.id.etA, R.id.etB, R.id.etC, R.id.etD });
	}
}
