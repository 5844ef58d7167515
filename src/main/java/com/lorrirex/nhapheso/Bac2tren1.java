/*
 * Entry screen for a, b, c, ap and bp, sent under those keys to the matching practice screen.
 */
package com.lorrirex.nhapheso;

import com.lorrirex.kshs.R;

public class Bac2tren1 extends NhapHeSo {
	public Bac2tren1() {
		super(R.layout.activity_nhapheso_b2trenb1, com.lorrirex.thuchanh.Bac2tren1.class,
				new String[] { "a", "b", "c", "ap", "bp" }, new int[] { R.id.etA, R.id.etB, R.id.etC, R.id.etAp, R.id.etBp });
	}
}
