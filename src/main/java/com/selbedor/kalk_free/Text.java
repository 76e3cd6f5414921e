package com.selbedor.kalk_free;

/**
 * One step of the solution text and the bounds of the action highlighted in it.
 */
public class Text {
	String text;
	int nach_deistv;	//начало действия
	int konec_deistv;	//конец действия

	public Text(String text, int nach_deistv, int konec_deistv)
	{
		this.text = text;
		this.nach_deistv = nach_deistv;
		this.konec_deistv = konec_deistv;
	}
}
