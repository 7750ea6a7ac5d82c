/*
 * Builds an order with two lines for item 3 and one added through addItem, then checks lookup by
 * item id and the quantity total.
 */
package at.gv.landooe.shop.elems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class OrderTest {

	@Test
	public void orderLines() {
		Order order = new Order(1, "Lines");
		order.getItems().add(new OrderItem(3, 2, 35f));
		order.getItems().add(new OrderItem(3L, 4L, 35.0));
		order.addItem(new Item(5, "added", 9f, 1), 6);

		// The first line for item 3 is found, so 2, not 4.
		assertEquals(2, order.findOrderItem(3).getQuantity());
		assertNull(order.findOrderItem(9));
		assertEquals(6, order.findOrderItem(5).getQuantity());
		assertEquals(0f, order.findOrderItem(5).getPosPrice(), 0f);
		// 2 + 4 + 6 = 12: lines with the same item are all summed.
		assertEquals(12, order.count());
	}
}
