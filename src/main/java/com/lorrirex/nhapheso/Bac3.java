/*
 * Entry screen for a, b, c and d, forwarded to the matching practice screen.
 */
package com.lorrirex.nhapheso;

import com.lorrirex.kshs.R;

public class Bac3 extends NhapHeSo {
	public Bac3() {
		super(R.layout.activity_nhapheso_b3, com.lorrirex.thuchanh.Bac3.class,
				new String[] { "a", "b", "c", "d" }, new int[] { R.id.etA, R.id.etB, R.id.etC, R.id.etD });
	}
}
