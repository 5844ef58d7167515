/*
 * Entry screen for a, b and c, forwarded to the matching practice screen.
 */
package com.lorrirex.nhapheso;

import com.lorrirex.kshs.R;

public class Bac4 extends NhapHeSo {
	public Bac4() {
		super(R.layout.activity_nhapheso_b4, com.lorrirex.thuchanh.Bac4.class,
				new String[] { "a", "b", "c" }, new int[] { R.id.etA, R.id.etB, R.id.etC });
	}
}
