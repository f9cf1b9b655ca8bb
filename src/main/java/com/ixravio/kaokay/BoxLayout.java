/*
 * Holds one widget's pixel box as four ints with plain setters and getters. All four start at 0,
 * and nothing checks that they are in range or consistent.
 */
package com.ixravio.kaokay;

/**
 * One widget's box in pixels: width, height and the x/y position that SET_POSITION_BOX hands to
 * the AbsoluteLayout.
 */
public class BoxLayout
{
	private int w;
	private int h;
	private int x;
	private int y;
	
	public void setW(int w)
	{
		this.w = w;
	}
	
	public void setH(int h)
	{
		this.h = h;
	}
	
	public void setX(int x)
	{
		this.x = x;
	}
	
	public void setY(int y)
	{
		this.y = y;
	}
	
	public int getW()
	{
		return w;
	}
	
	public int getH()
	{
		return h;
	}
	
	public int getX()
	{
		return x;
	}
	
	public int getY()
	{
		return y;
	}
}
