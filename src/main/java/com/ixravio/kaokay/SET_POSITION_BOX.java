/*
 * Applies a pixel width, height and x/y offset to a view as AbsoluteLayout parameters; each call
 * builds a fresh object into LP_USE.
 */
package com.ixravio.kaokay;

import android.view.View;
import android.widget.AbsoluteLayout;

public class SET_POSITION_BOX
{
	private AbsoluteLayout.LayoutParams LP_USE;
	
	public void  SET_POSITION_BOX(View view , 
			                      int w , 
			                      int h , 
			                      int x , 
			                      int y)
	{
		LP_USE = new AbsoluteLayout.LayoutParams(w, h, x, y);
		view.setLayoutParams(LP_USE);
	}
}
