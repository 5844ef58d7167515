/*
 * Entry screen for a, b and c, forwarded to the matching practice screen.
 */
package com.lorrirex.nhapheso;

import com.lorrirex.kshs.R;

public class Bac2 extends NhapHeSo {
	public Bac2() {
		super(R.layout.activity_nhapheso_b2, com.lorrirex.thuchanh.Bac2.class,
				new String[] { "a", "b", "c" }, new int[] { R.id.etA, R.id.etB, R.id.etC });
	}
}
