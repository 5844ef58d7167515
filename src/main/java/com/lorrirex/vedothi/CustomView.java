/*
 * Draws the graph of one of six function families on a Canvas: a line, a quadratic, a cubic, a·x⁴
 * + b·x² + c, (a·x + b)/(c·x + d) and (a·x² + b·x + c)/(ap·x + bp). onDraw sets the vertical
 * origin, draws the axes, configures the paints and dispatches on the code in hs to one plotting
 * method. Each plotting method reads coefficients and key points from fields that this class never
 * assigns. It rescales the shared field rate (pixels per unit) so those points fit, draws the grid
 * with veo, then traces the curve as short segments and labels key values. Because rate is a
 * field, each draw starts from the scale the previous draw left.
 */
package com.lorrirex.vedothi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

public class CustomView extends View{

	/**
	 * Drawing height in pixels; oy is half of it, and the rational plots clip their curves against
	 * it.
	 */
	int height;
	/**
	 * Plot selector: b1, b2, b3, b4, b1t1 or b2t1. A null value makes onDraw throw a
	 * NullPointerException at the first equals, and any other string draws only the axes.
	 */
	String hs;
	int ox, oy;
	/**
	 * Pixels per unit on both axes. Plot methods overwrite it, and the new value carries over to
	 * later draws.
	 */
	float rate = 20f;
	/**
	 * Coefficients read by the plots; ap and bp are only used as the denominator ap·x + bp in
	 * veHamsob2t1.
	 */
	float a, b, c, d;
	float ap, bp;
	/**
	 * Quadratic coefficients built inside the two rational plots; only its roots and values there
	 * feed the scale.
	 */
	float a1, b1, c1;
	float p;
	float dt;
	float delta;
	/**
	 * Largest and smallest absolute value among a method's key coordinates, taken from the max and
	 * min helpers below.
	 */
	float max;
	float min;

	float xct, yct;
	float xct1, xct2, xct3;
	float yct1, yct2, yct3;
	float xdu, ydu;
	float xmax, xmin, ymax, ymin;
	/**
	 * veHamsob4 takes its first branch when xbp is zero or negative.
	 */
	float xbp, xbpdu;

	float dx1;
	float dx2;
	float dy1;
	float dy2;

	/**
	 * x of the vertical magenta line in both rational plots; kqtcn is the y of the horizontal one
	 * in veHamsob1t1.
	 */
	float kqtcd;
	float kqtcn;
	/**
	 * Height of the slanted line y = kqtcxa·x + kqtcxb at x = kqtcd, set in veHamsob2t1.
	 */
	float kqtcx;
	float kqtcxa;
	float kqtcxb;
	/**
	 * yp is a quadratic in kqtcd with coefficients ypa, ypb and ypc; its sign picks the
	 * coefficient set and a label side in veHamsob2t1.
	 */
	float yp;
	float ypa;
	float ypb;
	float ypc;

	/**
	 * Horizontal extents in units, used by the end-point searches; each plot method sets them
	 * before use.
	 */
	float kc1, kc2, kc3, kc4;
	float kc1tc, kc2tc;
	float x1, y1, x2, y2;
	float x3, y3, x4, y4;
	float x1tc, y1tc, x2tc, y2tc;
	float nx1;
	float nx2;
	float ny1;
	float ny2;

	Paint pHamso = new Paint();
	Paint pTiemcan = new Paint();
	Paint pOluoi = new Paint();
	Paint pThongso = new Paint();
	Paint pThongso2 = new Paint();
	Paint pThongso3 = new Paint();
	Paint pNetdut = new Paint();
	
	/**
	 * Constructor used when the view is inflated from layout XML; both constructors leave all
	 * fields at their declared values.
	 */
	public CustomView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}

	public CustomView(Context context) {
		super(context);
		
	}

	@Override
	protected void onDraw(Canvas canvas) {
		
		// oy is recomputed from height on every draw, before anything uses it, but ox is not
		// assigned in this class, so it must already hold the horizontal origin in pixels.
		oy = height / 2;
		// veTruc builds its own white Paint, so it does not depend on the paint settings below.
		veTruc(canvas);
		
		pOluoi.setColor(Color.DKGRAY);
		pOluoi.setStrokeWidth(0.5f);
		pHamso.setColor(Color.GREEN);
		pHamso.setStrokeWidth(2f);
		pTiemcan.setColor(Color.MAGENTA );
		pTiemcan.setStrokeWidth(2f);
		pThongso.setColor(Color.RED );
		// All three label paints use text size 8 and differ only in colour, so the cubic plot can
		// show three kinds of label apart.
		pThongso.setTextSize(8);
		pThongso2.setColor(Color.CYAN );
		pThongso2.setTextSize(8);
		pThongso3.setColor(Color.LTGRAY );
		pThongso3.setTextSize(8);
		
		// Dash pattern of 5 px on and 5 px off with a 1 px phase, used for the guide lines from
		// key points to the axes.
		PathEffect effects = new DashPathEffect(new float[] { 5, 5, 5, 5}, 1);
		pNetdut.setPathEffect(effects);
		pNetdut.setColor(Color.YELLOW);
		
		// At most one of these independent checks can match, since the codes are distinct.
		if (hs.equals("b1")) veHamsob1(canvas);
		if (hs.equals("b2")) veHamsob2(canvas);
		
		if (hs.equals("b3")) veHamsob3(canvas);
		
		if (hs.equals("b4")) veHamsob4(canvas);
		
		if (hs.equals("b1t1")) veHamsob1t1(canvas);
		if (hs.equals("b2t1")) veHamsob2t1(canvas);
		super.onDraw(canvas);
	}
	
	/**
	 * Plots y = a·x + b as one segment clipped to the view height, and labels the intercept b and
	 * the root −b/a. Worked scale: with a = 1 and b = 0.2 the root is −0.2, so max = min = 0.2. At
	 * rate 20 that is 4 px, under 10, so rate becomes 50.
	 */
	public void veHamsob1 (Canvas canvas) {
		
		max = max(b, -b/a);
		min = min(b, -b/a);
		
		// Stretch so the smallest nonzero key value lands at least 10 px from the origin.
		if (min*rate<10 && min!=0) rate = 10/min;
		
		// Then shrink so the largest stays 30 px inside half the height; this check runs second,
		// so it wins when the two conflict.
		if (max*rate>oy-30 && max!=0) rate = (oy-30)/max;

		// Both ends start oy pixels (half the height) from the origin, expressed in units.
		kc1 = oy/rate;
		kc2 = oy/rate;
		x1 = -kc1*rate  +ox;
		y1 = -1*(a * (-kc1)+b)*rate + oy;
		
	    // Walk the left end toward the origin in 0.01 steps until its y lies within 0..2·oy.
	    // Example: oy = 200, rate = 20, a = 2, b = 0 starts at kc1 = 10 with y = 600 and stops
	    // near kc1 = 5, where y = 400.
	    while (y1>oy*2  || y1<0 ){
			kc1-=0.01;
			x1      =  -kc1*rate  +ox;
			y1     = -1*(a * (-kc1)+b)*rate + oy;
		}
		x2     =  kc2*rate  +ox;
		y2    = -1*(a * (kc2) + b)*rate + oy;
		// Same search for the right end; kc2 also shrinks toward the origin.
		while(y2>oy*2  || y2<0){
			kc2-=0.01;
			x2      =  kc2*rate  +ox;	
			y2     = -1*(a * (kc2) + b)*rate + oy;
		}
		
		// The grid is drawn with the final rate, and before the curve so the curve lies on top.
		veo(canvas);
		canvas.drawLine(x1, y1, x2, y2, pHamso);
		
		if (b!=0){
			// Round to one decimal for labels: 1.26·10 = 12.6, Math.round gives 13, and 13/10
			// gives 1.3 as a float.
			float bb = (float)Math.round(b*10)/10;
			float xx = (float)Math.round(-b/a*10)/10;
			String sb = ""+bb;
			String sx = ""+xx;
		
			// b goes just right of the y-axis, 10 px below the intercept; the root goes 15 px
			// below the x-axis.
			canvas.drawText(sb, ox+5, -1*b*rate + oy + 10 , pThongso);
			canvas.drawText(sx, -b/a*rate + ox, oy + 15 , pThongso);
		}
	}
	
	/**
	 * Plots y = a·x² + b·x + c between the two clipped ends, then draws dashed guides from (xct,
	 * yct) to both axes and labels its coordinates. Only the absolute values of xct and yct set
	 * the scale.
	 */
	public void veHamsob2 (Canvas canvas) {
		
		max = max(xct, yct);
		min = min(xct, yct);
		
		if (min*rate<10 && min!=0.0) rate = 10/min;
		
		if (max*rate>oy-30 && max!=0) rate = (oy-30)/max;

		kc1 = oy/rate;
		kc2 = oy/rate;
		x1      = -kc1*rate  +ox;
		y1     = -1*(a * (-kc1)*(-kc1)+b*(-kc1)+c)*rate + oy;
		
	    while (y1>oy*2  || y1<0 ){
			kc1-=0.01;
			x1    =  -kc1*rate  +ox;
			y1     = -1*(a * (-kc1)*(-kc1)+b*(-kc1)+c)*rate + oy;
		}
		x2      =  kc2*rate  +ox;
		y2     = -1*(a * (kc2)*(kc2) + b*(kc2)+c)*rate + oy;
		while(y2>oy*2  || y2<0){
			kc2-=0.01;
			x2      =  kc2*rate  +ox;	
			y2     = -1*(a * (kc2) * (kc2) + b*(kc2) + c) * rate + oy;
		}
		
		veo(canvas);
		
		// Trace from the left end in 0.01-unit steps until the segment end reaches or passes x2.
		// Points between the two ends are not clipped.
		float i = -kc1;
		while (x1 < x2) {
			i+=0.01;
            float xEnd = rate * i + ox;
            float yEnd = -1 * (a * i * i + b * i + c) * rate + oy;
           
            canvas.drawLine(x1, y1, xEnd, yEnd, pHamso);
            x1 = xEnd;
            y1 = yEnd;
		}
		canvas.drawLine (xct*rate + ox, -1*yct*rate +oy,  ox, -1*yct*rate +oy, pNetdut);
		canvas.drawLine (xct*rate + ox, -1*yct*rate +oy,  xct*rate + ox, oy, pNetdut);
		
		// Labels are skipped when either coordinate is zero.
		if (xct!=0&&yct!=0){
			float nx =  (float)Math.round(xct*10)/10;
			float ny =  (float)Math.round(yct*10)/10;
			String snx = ""+nx;
			String sny = ""+ny;
			// Each label goes on the far side of its axis from the point: the x value below the
			// axis when yct is positive, the y value right of the y-axis when xct is negative.
			if(yct>0) canvas.drawText(snx, xct*rate + ox -5, oy+ 15, pThongso);
			else canvas.drawText(snx, xct*rate + ox -5, oy -5, pThongso);
			
			if(xct<0) canvas.drawText(sny, ox+5, -1*yct*rate + oy, pThongso);
			else canvas.drawText(sny, ox-25, -1*yct*rate + oy, pThongso); 
		}
	}
	
	/**
	 * Plots y = a·x³ + b·x² + c·x + d. When delta is positive, (xmax, ymax) and (xmin, ymin) set
	 * the scale and get guides and labels. Otherwise (xdu, ydu) sets it. (xdu, ydu) gets guides in
	 * both cases.
	 */
	public void veHamsob3 (Canvas canvas) {
		
		if(delta>0){
			max = max(xmax, max(xmin,max(ymax, ymin)));
			min = min(xmax, min(xmin,min(ymax, ymin)));
			if (min*rate<10 && min!=0.0) rate = 10/min;
		
			if (max*rate>oy-30 && max!=0) rate = (oy-30)/max;
		}
		
		else{
			max = max(ydu, xdu);
			min = min(ydu, xdu);
					
			if (min*rate<10 && min!=0.0) rate = 10/min;
				
			if (max*rate>oy-30 && max!=0) rate = (oy-30)/max;
		}

		kc1 = oy/rate;
		kc2 = oy/rate;
		x1      = -kc1*rate  +ox;
		y1     = -1*(a * (-kc1)*(-kc1)*(-kc1)+b*(-kc1)*(-kc1)+c*(-kc1)+d)*rate + oy;
		
	    while (y1>oy*2  || y1<0 ){
			kc1-=0.01;
			x1      =  -kc1*rate  +ox;
			y1     = -1*(a * (-kc1)*(-kc1)*(-kc1)+b*(-kc1)*(-kc1)+c*(-kc1)+d)*rate + oy;
		}
		x2      =  kc2*rate  +ox;
		y2     = -1*(a * (kc2)* (kc2)*(kc2) + b*(kc2)*(kc2)+c*(kc2)+d)*rate + oy;
		while(y2>oy*2  || y2<0){
			kc2-=0.01;
			x2      =  kc2*rate  +ox;	
			y2     = -1*(a * (kc2)* (kc2)*(kc2) + b*(kc2)*(kc2)+c*(kc2)+d) *rate + oy;
		}
		
		veo(canvas);
		
		float i = -kc1;
		while (x1 < x2) {
			i+=0.01;
            float xEnd = rate * i + ox;
            float yEnd = -1 * (a * i * i * i  + b * i * i+c*i+d) * rate + oy;
           
            canvas.drawLine(x1, y1, xEnd, yEnd, pHamso);
            x1 = xEnd;
            y1 = yEnd;
		}
		canvas.drawLine (xdu*rate + ox, -1*ydu*rate +oy,  ox, -1*ydu*rate +oy, pNetdut);
		canvas.drawLine (xdu*rate + ox, -1*ydu*rate +oy,  xdu*rate + ox, oy, pNetdut);
		
		if(delta>0){
			canvas.drawLine (xmax*rate + ox, -1*ymax*rate +oy,  ox, -1*ymax*rate +oy, pNetdut);
	        canvas.drawLine (xmax*rate + ox, -1*ymax*rate +oy,  xmax*rate + ox, oy, pNetdut);
	        canvas.drawLine (xmin*rate + ox, -1*ymin*rate +oy,  ox, -1*ymin*rate +oy, pNetdut);
	        canvas.drawLine (xmin*rate + ox, -1*ymin*rate +oy,  xmin*rate + ox, oy, pNetdut);
		}
        if (xdu!=0 && ydu!=0){
        	// These locals shadow the fields x1 and y1, so the fields keep the traced curve end.
        	float x1 = (float)Math.round(xdu*10)/10;
        	float y1 = (float)Math.round(ydu*10)/10;
        	String sx1 = ""+x1;
        	String sy1 = ""+y1;
        	// Red labels for (xdu, ydu), then cyan for (xmax, ymax) and light gray for (xmin,
        	// ymin) through the other two helpers.
        	datTS (canvas, sx1, sy1, xdu, ydu);
        }
        
        if(delta>0){
        	float x1 = (float)Math.round(xmax*10)/10;
            float y1 = (float)Math.round(ymax*10)/10;
            float x2 = (float)Math.round(xmin*10)/10;
            float y2 = (float)Math.round(ymin*10)/10;
        	String sx1 = ""+x1;
        	String sy1 = ""+y1;
        	String sx2 = ""+x2;
        	String sy2 = ""+y2;
        	datTSP (canvas, sx1, sy1, xmax, ymax);
        	datTSP2 (canvas, sx2, sy2, xmin, ymin);
        }
	}
	
	/**
	 * Plots y = a·x⁴ + b·x² + c. If xbp is zero or negative, only c sets the scale and is
	 * labelled. Otherwise xct1, xct2, yct1 and yct2 set it with a 20 px margin, and (xct2, yct2)
	 * and (xct3, yct3) get dashed guides.
	 */
	public void veHamsob4 (Canvas canvas) {
		
		if(xbp<=0){
			if(c !=0.0){
				max = c;
				min = c;
				
				// The intercept is pushed to at least 30 px from the origin, then capped at oy −
				// 20. With c = 1 and rate 20 it sits at 20 px, so rate becomes 30. When c is 0,
				// rate is left unchanged.
				if (Math.abs(c*rate)<=30) rate = 30/Math.abs(c);
			
				if (Math.abs(c*rate)>=oy-20) rate = (oy-20)/Math.abs(c);
			}

			kc1 = oy/rate;
			kc2 = oy/rate;
			x1      = -kc1*rate  +ox;
			y1     = -1*(a * (-kc1)*(-kc1)*(-kc1)*(-kc1)+b*(-kc1)*(-kc1)+c)*rate + oy;
			
		    while (y1>oy*2  || y1<0 ){
				kc1-=0.01;
				x1      =  -kc1*rate  +ox;
				y1     = -1*(a * (-kc1)*(-kc1)*(-kc1)*(-kc1)+b*(-kc1)*(-kc1)+c)*rate + oy;
			}
			x2      =  kc2*rate  +ox;
			y2     = -1*(a * (kc2)* (kc2)*(kc2)*(kc2) + b*(kc2)*(kc2)+c)*rate + oy;
			while(y2>oy*2  || y2<0){
				kc2-=0.01;
				x2      =  kc2*rate  +ox;	
				y2     = -1*(a * (kc2)* (kc2)*(kc2)*(kc2) + b*(kc2)*(kc2)+c) *rate + oy;
			}
			
			veo(canvas);
			
			float i = -kc1;
			while (x1 < x2) {
				i+=0.01;
	            float xEnd = rate * i + ox;
	            float yEnd = -1 * (a * i * i * i * i  + b * i * i + c) * rate + oy;
	           
	            canvas.drawLine(x1, y1, xEnd, yEnd, pHamso);
	            x1 = xEnd;
	            y1 = yEnd;
			}
					
			if (c!=0.0) {
				float ny =  (float)Math.round(c*10)/10;
				String yt = ""+ny;
				// The label goes below or above the intercept by the sign of a; with a equal to 0
				// neither is drawn.
				if(a >0) canvas.drawText(yt, ox+5, -1*c*rate + oy + 10 , pThongso);
				if(a <0) canvas.drawText(yt, ox+5, -1*c*rate + oy - 5 , pThongso);
			}
		}
		
		else {
						
						max = max(xct1, max(xct2,max(yct1, yct2)));
						min = min (xct1, min (xct2, min(yct1, yct2)));
						
							
						if (min*rate<10 && min!=0.0) rate = 10/min;
							
						if (max*rate>oy-20 && max!=0) rate = (oy-20)/max;
				

						kc1 = oy/rate;
						kc2 = oy/rate;
						x1      = -kc1*rate  +ox;
						y1     = -1*(a * (-kc1)*(-kc1)*(-kc1)*(-kc1)+b*(-kc1)*(-kc1)+c)*rate + oy;
						
					    while (y1>oy*2  || y1<0 ){
							kc1-=0.01;
							x1      =  -kc1*rate  +ox;
							y1     = -1*(a * (-kc1)*(-kc1)*(-kc1)*(-kc1)+b*(-kc1)*(-kc1)+c)*rate + oy;
						}
						x2      =  kc2*rate  +ox;
						y2     = -1*(a * (kc2)* (kc2)*(kc2)*(kc2) + b*(kc2)*(kc2)+c)*rate + oy;
						while(y2>oy*2  || y2<0){
							kc2-=0.01;
							x2      =  kc2*rate  +ox;	
							y2     = -1*(a * (kc2)* (kc2)*(kc2)*(kc2) + b*(kc2)*(kc2)+c) *rate + oy;
						}
						
						veo(canvas);
						
						float i = -kc1;
						while (x1 < x2) {
							i+=0.01;
				            float xEnd = rate * i + ox;
				            float yEnd = -1 * (a * i * i * i * i  + b * i * i+c) * rate + oy;
				           
				            canvas.drawLine(x1, y1, xEnd, yEnd, pHamso);
				            x1 = xEnd;
				            y1 = yEnd;
						}
						
						// Dashed line joining (xct2, yct2) and (xct3, yct3), then a drop from each
						// point to the x-axis.
						canvas.drawLine (xct2*rate + ox, -1*yct2*rate +oy,  xct3*rate + ox, -1*yct3*rate +oy, pNetdut);
						canvas.drawLine (xct2*rate + ox, -1*yct2*rate +oy,  xct2*rate + ox, oy, pNetdut);
						canvas.drawLine (xct3*rate + ox, -1*yct3*rate +oy,  xct3*rate + ox, oy, pNetdut);
						
					    // Labels appear only when yct1 is nonzero.
					    if(yct1  !=0.0){
							float ny1 =  (float)Math.round(c*10)/10;
							float ny2 =  (float)Math.round(yct2*10)/10;
							float nx2 =  (float)Math.round(xct2*10)/10;
							float nx3 =  (float)Math.round(xct3*10)/10;
							String y1 = ""+ny1;
							String x2 = ""+nx2;
							String y2 = ""+ny2;
							String x3 = ""+nx3;
							// When yct2 is positive, both x labels go below the x-axis and the
							// yct2 label 5 px above its level; otherwise the sides swap.
							if(yct2 >0) {
								canvas.drawText(x3, xct3*rate + ox -5, oy+ 15, pThongso);
								canvas.drawText(x2, xct2*rate + ox -5, oy+ 15, pThongso);
								canvas.drawText(y2, ox+5, -1*yct2*rate + oy -5, pThongso);
							}
							else {
								canvas.drawText(x3, xct3*rate + ox -5, oy -5, pThongso);
								canvas.drawText(x2, xct2*rate + ox -5, oy -5, pThongso);
								canvas.drawText(y2, ox+5, -1*yct2*rate + oy +15, pThongso);
							}
							if(a >0) canvas.drawText(y1, ox+5, -1*yct1*rate + oy -5, pThongso);
							if(a <0) canvas.drawText(y1, ox+5, -1*yct1*rate + oy +15, pThongso);
						}
		}
	}
	
/**
 * Plots y = (a·x + b)/(c·x + d) as two branches on either side of x = kqtcd, draws the lines x =
 * kqtcd and y = kqtcn in magenta, and labels both values.
 */
public void veHamsob1t1 (Canvas canvas) {

		// The sign of a·d − b·c picks which coefficient set a1, b1, c1 is built. The roots nx1 and
		// nx2 from discriminant dt, and their values ny1 and ny2, only feed the scale here.
		p = a*d - b*c;
		
		 if (p<0) {
			    a1 = c;
			    b1 = c*kqtcd - c*kqtcn + d -a;
				c1 = a*kqtcn - a*kqtcd - b;
			} 
			
		 else {
			    a1 = -c;
			    b1 = c*kqtcd + c*kqtcn + d +a;
				c1 = -1*(a*kqtcd + a*kqtcn + b);
			}
			
		 dt = b1*b1-4*a1*c1;
		 nx1 = (float) ((-b1 - Math.sqrt(dt)) / (2 * a1));
		 nx2 = (float) ((-b1 + Math.sqrt(dt)) / (2 * a1));
		 ny1 = a1 * nx1 * nx1 + b1 * nx1 + c1;
		 ny2 = a1 * nx2 * nx2 + b1 * nx2 + c1;
		
		int dis = oy -40;
		max = max(nx1, max(nx2, max(ny1, ny2)));
		min = min(nx1, min(nx2, min(ny1, ny2)));
		
		// This scale step only shrinks. If the largest absolute value exceeds oy − 40 px, it is
		// put exactly there. With oy = 200, max = 8 at rate 20 gives 160, no change; max = 10
		// gives rate 16.
		if (max*rate>dis && max!=0) rate = dis/Math.abs(max);
		// rate becomes 0 when dis is 0 (oy of 40), as in veHamsob2t1.
		if ( rate==0) rate = 0.01f;
		veo(canvas);
		
		// Horizontal line y = kqtcn across the width with 10 px margins, then the vertical x =
		// kqtcd with 10 px margins top and bottom.
		canvas.drawLine(10, -1*kqtcn*rate + oy, 2*ox-10, -1*kqtcn*rate + oy, pTiemcan);
		canvas.drawLine(kqtcd*rate + ox, 10, kqtcd*rate + ox, height-10, pTiemcan);
		
		// left branch, up to the vertical asymptote
		kc1 = oy/rate - 20/rate;
		// kc2 is an x coordinate, not a distance. It starts at x = kqtcd and steps left until y is
		// at least 20 px inside the top and bottom edges.
		kc2 = kqtcd;
		x1      =  -kc1*rate  +ox;
		y1     =  -1*((a * (-kc1)+b)/(c*(-kc1)+d))*rate + oy;
		x2      =  kc2*rate  +ox;
		y2     =  -1*((a * (kc2)+b)/(c*(kc2)+d))*rate + oy;
	    
		while(y2>height-20 || y2 < 20) {
			kc2 -= 0.01;
			x2      =  kc2*rate  +ox;
			y2     =  -1*((a * (kc2)+b)/(c*(kc2)+d))*rate + oy;
		}
	    
		// Trace rightward from x = −kc1 to the clipped end x2; the start point is not clipped.
		float i = -kc1;
		while (x1 < x2) {
			i+=0.01;
            float xEnd = rate * i + ox;
            float yEnd = -1 * ((a * (i) + b) / (c * (i) + d)) * rate + oy;
            canvas.drawLine(x1, y1, xEnd, yEnd, pHamso);
            x1 = xEnd;
            y1 = yEnd;
		}
	
		// right branch, back down to the vertical asymptote
		kc3 = oy/rate - 20/rate;
		// kc4 also starts at x = kqtcd but steps right, with the same 20 px margins.
		kc4 = kqtcd;
		x3      =  kc3*rate  +ox;
		y3     =  -1*((a * (kc3)+b)/(c*(kc3)+d))*rate + oy;
		x4      =  kc4*rate  +ox;
		y4     =  -1*((a * (kc4)+b)/(c*(kc4)+d))*rate + oy;
	    
		while(y4>height-20 || y4 < 20) {
			kc4 += 0.01;
			x4      =  kc4*rate  +ox;
			y4     =  -1*((a * (kc4)+b)/(c*(kc4)+d))*rate + oy;
		}
	    
		// Trace leftward from x = kc3 until reaching x4.
		float i2 = kc3;
		while (x3 > x4) {
			i2-=0.01;
            float xEnd2 = rate * i2 + ox;
            float yEnd2 = -1 * ((a * (i2) + b) / (c * (i2) + d)) * rate + oy;
            canvas.drawLine(x3, y3, xEnd2, yEnd2, pHamso);
            x3 = xEnd2;
            y3 = yEnd2;
		}
		 
		 float nx =  (float)Math.round(kqtcd*10)/10;
		 float ny =  (float)Math.round(kqtcn*10)/10;
		 String sx = ""+nx;
		 String sy = ""+ny;
		
		 // kqtcn is placed left of the y-axis when kqtcd is positive and right otherwise; above
		 // its line when it is positive, below otherwise.
		 if(kqtcd>0) {
			 if (kqtcn>0) canvas.drawText(sy, ox -15, -1*kqtcn*rate + oy - 5, pThongso);
			else canvas.drawText(sy, ox -15, -1*kqtcn*rate+ oy + 15, pThongso);
		 }
		 else {
			 if (kqtcn>0) canvas.drawText(sy, ox +5, -1*kqtcn*rate + oy - 5, pThongso);
			 else canvas.drawText(sy, ox +5, -1*kqtcn*rate + oy + 15, pThongso);
		 }
		 
		 // kqtcd is placed right of its line when positive and left otherwise; below the x-axis
		 // when kqtcn is positive, above otherwise.
		 if(kqtcn>0) {
			 if (kqtcd>0) canvas.drawText(sx, kqtcd*rate + ox + 5, oy + 15, pThongso);
				else canvas.drawText(sx, kqtcd*rate + ox - 15, oy + 15, pThongso);
		 }
		 else {
			 if (kqtcd>0) canvas.drawText(sx, kqtcd*rate + ox + 5, oy - 15, pThongso);
			 else canvas.drawText(sx, kqtcd*rate + ox - 15, oy - 15, pThongso);
		 }
	}

/**
 * Plots y = (a·x² + b·x + c)/(ap·x + bp). It draws the vertical line x = kqtcd and the slanted
 * line y = kqtcxa·x + kqtcxb in magenta, two branches either side of x = kqtcd, and a dashed guide
 * from the lines' crossing to the y-axis.
 */
public void veHamsob2t1 (Canvas canvas) {
	
		// (kqtcd, kqtcx) is where the two magenta lines cross.
		kqtcx = kqtcxa*kqtcd + kqtcxb;
		ypa = a*ap;
		ypb = 2*a*bp;
		ypc = b*bp - ap*c;
		
		// With delta positive, the scale comes from (xct1, yct1) and (xct2, yct2), which later get
		// guides and cyan labels. Otherwise it comes from the roots of a quadratic built below.
		if(delta>0){
			max = max(xct1, max(xct2,max(yct1, yct2)));
			min = min (xct1, min (xct2, min(yct1, yct2)));
			int dis = oy-40;
			if (max*rate>dis && max!=0) rate = dis/max;
		} else {
			
			 // yp is only set on this path. Its sign chooses the coefficient set here and the side
			 // of the kqtcd label further down.
			 yp = ypa*kqtcd*kqtcd - ypb*kqtcd + ypc;
			 if(yp>0){
				 a1 = ap -a;
				 b1 = ap*kqtcd + ap*kqtcx + bp -2*a*kqtcd - 2*a*kqtcx -b;
				 c1 = -1*a*(kqtcd+kqtcx)*(kqtcd-kqtcx) + b*kqtcd + b*kqtcx +c;
			 }else{
				 a1 = ap -a;
				 b1 = ap*kqtcd - ap*kqtcx + bp -2*a*kqtcd + 2*a*kqtcx -b;
				 c1 = -1*a*(kqtcd-kqtcx)*(kqtcd-kqtcx) - b*kqtcd + b*kqtcx -c;
			 }
			
			 dt = b1*b1-4*a1*c1;
			 nx1 = (float) ((-b1 - Math.sqrt(dt)) / (2 * a1));
			 nx2 = (float) ((-b1 + Math.sqrt(dt)) / (2 * a1));
			 ny1 = a1 * nx1 * nx1 + b1 * nx1 + c1;
			 ny2 = a1 * nx2 * nx2 + b1 * nx2 + c1;
			 
			int dis = oy -40;
			max = max(nx1, max(nx2, max(ny1, ny2)));
			min = min(nx1, min(nx2, min(ny1, ny2)));
			
			// Shrink only, so that the largest absolute value lands at oy − 40 px.
			if (Math.abs(max*rate)>dis && max!=0) rate = dis/Math.abs(max);
		}
		
		// rate becomes 0 when dis is 0 (oy of 40) or max is infinite. That would make ox/rate in
		// veo and oy/rate below infinite.
		if ( rate==0) rate = 0.01f;
		veo(canvas);
		
		canvas.drawLine( kqtcd*rate + ox, 10, kqtcd*rate + ox, height-10,pTiemcan);
		
		// oblique asymptote
		kc1tc = oy/rate;
		kc2tc = oy/rate;
		x1tc      = -kc1tc*rate  +ox;
		y1tc     = -1 * (kqtcxa * (-kc1tc)+kqtcxb) * rate + oy;
		
	    // Each end of the slanted line steps toward the origin by 0.01 until its y is within
	    // 0..height.
	    while (y1tc>height  || y1tc<0 ){
			kc1tc-=0.01;
			x1tc      =  -kc1tc*rate  +ox;
			y1tc  = -1 * (kqtcxa * (-kc1tc)+kqtcxb) * rate + oy;
		}
		x2tc      =  kc2tc*rate  +ox;
		y2tc     = -1*(kqtcxa * (kc2tc) + kqtcxb) * rate + oy;
		while(y2tc>height  || y2tc<0 ){
			kc2tc-=0.01;
			x2tc      =  kc2tc*rate  +ox;	
			y2tc     = -1*(kqtcxa * (kc2tc) + kqtcxb) * rate + oy;
		}
		
		canvas.drawLine(x1tc, y1tc, x2tc, y2tc, pTiemcan);
		
		// left branch, up to the vertical asymptote
		kc1 = oy/rate - 20/rate;
		// The left branch ends 0.01 left of x = kqtcd. The loops below accept any y from −(height
		// − 20) to height − 20 px, so points above the top edge up to that distance are kept.
		kc2 = kqtcd - 0.01f;
		x1      =  -kc1*rate  +ox;
		y1     = -1 * ((a * -kc1*-kc1 + b*(-kc1)+c)/(ap*(-kc1)+bp)) * rate + oy;
		x2      =  kc2*rate  +ox;
		y2     = -1 * ((a * kc2*kc2 + b*(kc2)+c)/(ap*(kc2)+bp)) * rate + oy;
		// Lowering kc1 moves the left start toward the origin.
		while(Math.abs(y1)>height-20) {
			kc1 -= 0.01;
			x1    =  -kc1*rate  +ox;
			y1 = -1 * ((a * -kc1*-kc1 + b*(-kc1)+c)/(ap*(-kc1)+bp)) * rate + oy;
		}
		while(Math.abs(y2)>height-20) {
			kc2 -= 0.01;
			x2      =  kc2*rate  +ox;
			y2 = -1 * ((a * kc2*kc2 + b*(kc2)+c)/(ap*(kc2)+bp)) * rate + oy;
		}
	
		float i = -kc1;
		while (x1 < x2) {
			i+=0.01;
	        float xEnd = rate * i + ox;
	        float yEnd = -1 * ((a * i*i + b*i+c)/(ap*i+bp)) * rate + oy;
	        canvas.drawLine(x1, y1, xEnd, yEnd, pHamso);
	        x1 = xEnd;
	        y1 = yEnd;
		}
		
		// right branch, back down to the vertical asymptote
		kc3 = oy/rate - 20/rate;
		// The right branch starts 0.01 right of x = kqtcd and steps further right; kc3 steps from
		// the right side toward the origin.
		kc4 = kqtcd + 0.01f;
		x3      =  kc3*rate  +ox;
		y3     =  -1 * ((a * kc3*kc3 + b*(kc3)+c)/(ap*(kc3)+bp)) * rate + oy;
		x4      =  kc4*rate  +ox;
		y4     = -1*((a * kc4*kc4 + b*(kc4)+c)/(ap*(kc4)+bp)) * rate + oy;
		while(Math.abs(y3)>height-20) {
			kc3 -= 0.01;
			x3    =  kc3*rate  +ox;
			y3 = -1*((a * kc3*kc3 + b*(kc3)+c)/(ap*(kc3)+bp)) * rate + oy;
		}
		while(Math.abs(y4)>height-20) {
			kc4 += 0.01;
			x4      =  kc4*rate  +ox;
			y4 = -1*((a * kc4*kc4 + b*(kc4)+c)/(ap*(kc4)+bp)) * rate + oy;
		}
	
		// Trace leftward from x = kc3 until reaching x4.
		float i2 = kc3;
		while (x3 > x4) {
			i2-=0.01;
	        float xEnd2 = rate * i2 + ox;
	        float yEnd2 = -1*((a * i2*i2 + b*i2+c)/(ap*i2+bp)) * rate + oy;
	        canvas.drawLine(x3, y3, xEnd2, yEnd2, pHamso);
	        x3 = xEnd2;
	        y3 = yEnd2;
		}		

		canvas.drawLine( kqtcd*rate + ox, -1*kqtcx*rate + oy, ox, -1*kqtcx*rate + oy, pNetdut);
		
		// Every label is rounded to one decimal before it becomes text.
		float fxp = (float)Math.round(kqtcd*10)/10;
		float fyp = (float)Math.round(kqtcx*10)/10;
		float fctX1 = (float)Math.round(xct1*10)/10;
		float fctX2 = (float)Math.round(xct2*10)/10;
		float fctY1 = (float)Math.round(yct1*10)/10;
		float fctY2 = (float)Math.round(yct2*10)/10;
		
		String sxp = ""+fxp;
		String syp = ""+fyp;
		String sctX1 = ""+fctX1;
		String sctX2 = ""+fctX2;
		String sctY1 = ""+fctY1;
		String sctY2 = ""+fctY2;	
		
		// Cyan guides and labels for both points. A y label sits right of the y-axis when its x is
		// negative; an x label sits above the axis when its y is negative.
		if(delta>0){
			
			canvas.drawLine(xct1*rate + ox, -1*yct1*rate + oy, xct1*rate + ox, oy, pNetdut);
			canvas.drawLine(xct1*rate + ox, -1*yct1*rate + oy, ox, -1*yct1*rate + oy, pNetdut);
			canvas.drawLine(xct2*rate + ox, -1*yct2*rate + oy, xct2*rate + ox, oy, pNetdut);
			canvas.drawLine(xct2*rate + ox, -1*yct2*rate + oy, ox, -1*yct2*rate + oy, pNetdut);
			
			if(xct1<0) canvas.drawText(sctY1, ox+5, -1*yct1*rate + oy + 5, pThongso2);	
			else canvas.drawText(sctY1, ox-20, -1*yct1*rate + oy + 5, pThongso2);
			
			if(xct2<0) canvas.drawText(sctY2, ox+5, -1*yct2*rate + oy + 5, pThongso2);	
			else canvas.drawText(sctY2, ox-20, -1*yct2*rate + oy + 5, pThongso2);
			
			if(yct1<0) canvas.drawText(sctX1, xct1*rate + ox -5, oy-5, pThongso2);
			else canvas.drawText(sctX1, xct1*rate + ox -5, oy + 15, pThongso2);
			
			if(yct2<0) canvas.drawText(sctX2, xct2*rate + ox -5, oy-5, pThongso2);
			else canvas.drawText(sctX2, xct2*rate + ox -5, oy + 15, pThongso2);
			
			// The side of the kqtcd label follows the sign of a·ap, or of yp when delta is not
			// positive, together with the sign of kqtcx. With kqtcx equal to 0, no kqtcd label is
			// drawn.
			if(a*ap>0) {
				if (kqtcx>0) canvas.drawText(sxp, kqtcd*rate + ox + 5, oy + 15, pThongso);
				if (kqtcx<0) canvas.drawText(sxp, kqtcd*rate + ox -20, oy -5, pThongso);
			}else{
				if (kqtcx>0) canvas.drawText(sxp, kqtcd*rate + ox -20, oy+15, pThongso);
				if (kqtcx<0) canvas.drawText(sxp, kqtcd*rate + ox + 5, oy-5, pThongso);
			}
			
		}else{
			if(yp>0) {
				if (kqtcx>0) canvas.drawText(sxp, kqtcd*rate + ox -20, oy + 15, pThongso);
				if (kqtcx<0) canvas.drawText(sxp, kqtcd*rate + ox + 5, oy -5, pThongso);
			}else{
				if (kqtcx>0) canvas.drawText(sxp, kqtcd*rate + ox + 5, oy + 15, pThongso);
				if (kqtcx<0) canvas.drawText(sxp, kqtcd*rate + ox -20, oy -5, pThongso);
			}
		}
		// kqtcx is labelled at the y-axis: 20 px left when kqtcd is positive, 15 px right
		// otherwise.
		if(kqtcd>0){
			canvas.drawText(syp, ox -20, -1*kqtcx*rate + oy + 5, pThongso);
			
		}else{
			canvas.drawText(syp, ox + 15, -1*kqtcx*rate + oy + 5, pThongso);
		}
}
	
	/**
	 * Returns the larger of the two absolute values, so the result is never negative: max(−3, 2)
	 * is 3.
	 */
	public float max(float a, float b){
		float max;
		
		if(Math.abs(a)>Math.abs(b)) max = Math.abs(a);
			else max = Math.abs(b);
		
		return max;
	}
	
/**
 * Returns the smaller of the two absolute values: min(−3, 2) is 2.
 */
public float min(float a, float b){
		float min;
		
		if(Math.abs(a)<Math.abs(b)) min = Math.abs(a);
			else min = Math.abs(b);
		
		return min;
	}
	
	/**
	 * Draws the white x-axis at y = oy across 0..2·ox and the y-axis at x = ox over the full
	 * height. Both get 6 px arrowheads at the right and top ends, plus the labels 0, x and y. A
	 * new Paint is made on each call.
	 */
	public void veTruc(Canvas canvas){
		Paint ptTruc = new Paint();
		ptTruc.setColor(Color.WHITE);
		ptTruc.setStrokeWidth(2);

		// line (x1, y1, x2, y2)
		canvas.drawLine(0, oy, ox * 2, oy, ptTruc);
		canvas.drawLine(ox, 0, ox, height, ptTruc);
		
		// Each arrowhead is two strokes that start 6 px back and 3 px to either side, meeting at
		// the axis end.
		canvas.drawLine(ox * 2 - 6, oy - 3, ox * 2, oy, ptTruc);
		canvas.drawLine(ox * 2 - 6, oy + 3, ox * 2, oy, ptTruc);
		
		canvas.drawLine(ox - 3, 6, ox, 0, ptTruc);
		canvas.drawLine(ox + 3, 6, ox, 0, ptTruc);
		
		canvas.drawText("0", ox - 10, oy + 15, ptTruc);
		canvas.drawText("x", ox * 2 - 15, oy + 15, ptTruc);
		canvas.drawText("y", ox - 15, 15, ptTruc);
	}
	
	/**
	 * Draws grid lines one unit (rate px) apart, outward from the origin both ways. With ox = 200
	 * and rate = 30, (int)(200/30) = 6, so i runs 0..6 and lines reach 180 px on each side; i = 0
	 * draws the axis line twice.
	 */
	public void veo(Canvas canvas){
	
		int correcX = (int) (ox/rate);
		
		for ( int i = 0; i <= correcX; i++ ){
			canvas.drawLine( ox + i*rate, 0, ox + i*rate, height, pOluoi );
			canvas.drawLine( ox + i*-1*rate, 0, ox + i*-1*rate, height, pOluoi );
		}
		int correcY = (int) (oy/rate);
		for ( int i = 0; i <= correcY; i++ ){
			canvas.drawLine( 0, oy + i*rate, ox*2, oy + i*rate, pOluoi );
			canvas.drawLine( 0, oy + i*-1*rate, ox*2, oy + i*-1*rate, pOluoi );
		}
	}
	
	/**
	 * Labels a point in red. The x value goes at the x-axis on the side away from the point. The y
	 * value goes beside the y-axis: right of it when x is negative, 25 px left otherwise.
	 */
	public void datTS (Canvas canvas, String sx1, String sy1, float x, float y){
		if(y>0) canvas.drawText(sx1, x*rate + ox -5, oy+ 15, pThongso);
		else canvas.drawText(sx1, x*rate + ox -5, oy -5, pThongso);

		if(x<0) canvas.drawText(sy1, ox+5, -1*y*rate + oy, pThongso);
		else canvas.drawText(sy1, ox-25, -1*y*rate + oy, pThongso);
	}
	
/**
 * Same placement as datTS, in cyan.
 */
public void datTSP (Canvas canvas, String sx1, String sy1, float x, float y){
		if(y>0) canvas.drawText(sx1, x*rate + ox -5, oy+ 15, pThongso2);
		else canvas.drawText(sx1, x*rate + ox -5, oy -5, pThongso2);

		if(x<0) canvas.drawText(sy1, ox+5, -1*y*rate + oy, pThongso2);
		else canvas.drawText(sy1, ox-25, -1*y*rate + oy, pThongso2);
	}
	
/**
 * Same placement as datTS, in light gray.
 */
public void datTSP2 (Canvas canvas, String sx1, String sy1, float x, float y){
	if(y>0) canvas.drawText(sx1, x*rate + ox -5, oy+ 15, pThongso3);
	else canvas.drawText(sx1, x*rate + ox -5, oy -5, pThongso3);

	if(x<0) canvas.drawText(sy1, ox+5, -1*y*rate + oy, pThongso3);
	else canvas.drawText(sy1, ox-25, -1*y*rate + oy, pThongso3);
}

}
