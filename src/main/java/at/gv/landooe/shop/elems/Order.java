/*
 * A customer order identified by the inherited int id, holding OrderItem lines that refer to items
 * by id. findOrderItem returns only the first line matching an item id, which ShopDAO uses to
 * compare old and new order versions. count sums the quantities of all lines.
 */
package at.gv.landooe.shop.elems;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class Order extends GenericIntIdItem {
	private static final long serialVersionUID = -7911379978518766530L;

	private String customerName;

	@XmlElement(name="items")
	private List<OrderItem> items;

	public Order(int id, String name) {
		setId(id);
		customerName = name;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public List<OrderItem> getItems() {
		// Creating the list lazily means callers never get null, even after setItems(null).
		if (items == null) {
			items = new ArrayList<OrderItem>();
		}
		return items;
	}

	public void setItems(List<OrderItem> items) {
		this.items = items;
	}

	public void addItem(Item item, int quantity) {
		getItems().add(new OrderItem(item, quantity));
	}

	public OrderItem findOrderItem(int id) {
		for (OrderItem oi : getItems()) {
			if (oi.getItem() == id) {
				return oi;
			}
		}
		return null;
	}

	public int count() {
		int sum = 0;
		for (OrderItem oi : getItems()) {
			sum += oi.getQuantity();
		}
		return sum;
	}

}
