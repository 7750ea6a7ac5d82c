/*
 * Holds one shop article: its name, the price of a single unit and the units in stock, with the
 * int id kept in the base class, as a bean JAXB can map.
 */
package at.gv.landooe.shop.elems;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class Item extends GenericIntIdItem {
	private static final long serialVersionUID = 1L;

	private String name;

	/*
	 * price of a single item
	 */
	private float price;

	/*
	 * number of items in stock
	 */
	private int stock;

	// JAXB needs a no-arg constructor
	public Item() {
	}

	public Item(int id, String name, float price, int stock) {
		// The id has no field here; the base class owns it.
		setId(id);
		this.name = name;
		this.price = price;
		this.stock = stock;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public int getStock() {
		return stock;
	}

	public void setStock(int stock) {
		this.stock = stock;
	}

}
