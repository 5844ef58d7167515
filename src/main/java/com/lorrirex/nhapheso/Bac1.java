/*
 * Entry screen for a and b, forwarded to the matching practice screen.
 */
package com.lorrirex.nhapheso;

import com.lorrirex.kshs.R;

public class Bac1 extends NhapHeSo {
	public Bac1() {
		super(R.layout.activity_nhapheso_b1, com.lorrirex.thuchanh.Bac1.class,
				new String[] { "a", "b" }, new int[] { R.id.etA, R.id.etB });
	}
}
