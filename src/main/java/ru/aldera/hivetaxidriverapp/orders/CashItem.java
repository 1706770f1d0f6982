package ru.aldera.hivetaxidriverapp.orders;

/**
 * One priced line of an order shown to the driver: a name and an amount.
 */
public class CashItem {
	public long id;
	public String name;
	public float value;

	public CashItem(String name, float value) {
		this.name = name;
		this.value = value;
	}

	public CashItem(long id, String name, float value) {
		this(name, value);
		this.id = id;
	}
}
