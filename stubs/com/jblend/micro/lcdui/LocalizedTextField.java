// Stand-in for the handset platform's LocalizedTextField, which no registry serves.
// It has only the constructor that InputCalcForm calls and hands on to TextField, which does the work.
package com.jblend.micro.lcdui;

import javax.microedition.lcdui.TextField;

public class LocalizedTextField extends TextField
{
	public LocalizedTextField(String label, String text, int maxSize, int constraints)
	{
		super(label, text, maxSize, constraints);
	}
}
