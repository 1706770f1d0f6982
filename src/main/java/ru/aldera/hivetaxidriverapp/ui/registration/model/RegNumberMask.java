package ru.aldera.hivetaxidriverapp.ui.registration.model;

/**
 * A plate number format offered in the registration: the mask as its title, with the country's
 * flag and an example plate (drawable ids, 0 when there is none).
 */
public class RegNumberMask {
	public long id;
	public String title;
	public int flagRes;
	public int exampleRes;

	public RegNumberMask(long id, String title, int flagRes, int exampleRes) {
		this.id = id;
		this.title = title;
		this.flagRes = flagRes;
		this.exampleRes = exampleRes;
	}
}
