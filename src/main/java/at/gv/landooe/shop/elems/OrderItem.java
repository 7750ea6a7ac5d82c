package at.gv.landooe.shop.elems;

import java.io.Serializable;

public class OrderItem implements Serializable {
	private static final long serialVersionUID = -5139932012151342731L;

	/*
	 * the id of the purchased item
	 */
	private int item;

	/*
	 * number of items included in the order
	 */
	private int quantity;

	/*
	 * price of a single item at the time of selling
	 */
	private float posPrice;

	public OrderItem(int item, int quantity, float posPrice) {
		this.item = item;
		this.quantity = quantity;
		this.posPrice = posPrice;
	}

	// accepts wider numeric types and narrows them
	public OrderItem(long item, long quantity, double posPrice) {
		this((int) item, (int) quantity, (float) posPrice);
	}

	/**
	 * posPrice stays 0 here, because no price is taken from the item.
	 */
	public OrderItem(Item item, int quantity) {
		this.item = item.getId();
		this.quantity = quantity;
	}

	public int getItem() {
		return item;
	}

	public void setItem(int item) {
		this.item = item;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public float getPosPrice() {
		return posPrice;
	}

	public void setPosPrice(float posPrice) {
		this.posPrice = posPrice;
	}

}
