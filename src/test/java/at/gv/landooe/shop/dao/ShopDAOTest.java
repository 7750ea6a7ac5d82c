package at.gv.landooe.shop.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import at.gv.landooe.shop.elems.Item;
import at.gv.landooe.shop.elems.Order;
import at.gv.landooe.shop.elems.OrderItem;

import java.io.File;

import org.junit.Test;

/**
 * The DB is one per JVM and the tests may run in any order: each test makes the items and orders
 * it changes, and leaves the example data alone.
 */
public class ShopDAOTest {

	@Test
	public void firstStartOpensTheFileOnceWithTheExampleData() {
		// The same instance on each call shows the DB is opened only once per JVM.
		assertSame(MapDBDatabaseConnection.getDb(), MapDBDatabaseConnection.getDb());
		assertTrue(new File(System.getProperty("java.io.tmpdir"), "shop.mapsdb").exists());

		String[] items = { "Raspberry Pi Model 2", "Raspberry Pi Model A", "Raspberry Pi Model B", "MicroSD Card 32 GB" };
		// The example items and orders have ids starting at 1, in this order.
		for (int id = 1; id <= items.length; id++) {
			assertEquals(items[id - 1], ShopDAO.getItem(id).getName());
		}
		String[] customers = { "Anna Beispiel", "Thomas Tester", "Julian JUnit-Tester" };
		for (int id = 1; id <= customers.length; id++) {
			assertEquals(customers[id - 1], ShopDAO.getOrder(id).getCustomerName());
		}
	}

	@Test
	public void itemCrud() {
		int count = ShopDAO.listItems().size();
		Item a = ShopDAO.saveItem(new Item(0, "a", 1f, 1));
		Item b = ShopDAO.saveItem(new Item(0, "b", 1f, 1));
		// New ids are consecutive: b gets a's id plus one.
		assertEquals(a.getId() + 1, b.getId());

		// the gap left by a is not filled: the highest key plus one is taken
		ShopDAO.deleteItem(a);
		assertNull(ShopDAO.getItem(a.getId()));
		Item c = ShopDAO.saveItem(new Item(-1, "c", 1f, 1));
		assertEquals(b.getId() + 1, c.getId());

		// Saving with an existing id replaces that entry instead of adding one.
		ShopDAO.saveItem(new Item(c.getId(), "c2", 2f, 2));
		assertEquals("c2", ShopDAO.getItem(c.getId()).getName());
		assertEquals(count + 2, ShopDAO.listItems().size());

		// Deleting by id and deleting by object both remove the entry.
		ShopDAO.deleteItem(b.getId());
		ShopDAO.deleteItem(c);
		assertEquals(count, ShopDAO.listItems().size());
		assertFalse(ShopDAO.listItems().stream().anyMatch(i -> i.getId() == c.getId()));
	}

	@Test
	public void ordersChangeStockByTheDifference() {
		// getAsInt throws if there are no orders; the example data provides some.
		int highestOrderId = ShopDAO.listOrders().stream().mapToInt(Order::getId).max().getAsInt();
		int itemId = ShopDAO.saveItem(new Item(0, "stock", 5f, 100)).getId();

		Order order = new Order(0, "Sam Same");
		order.getItems().add(new OrderItem(itemId, 10, 5));
		order.getItems().add(new OrderItem(-7, 1, 5)); // no such item: skipped
		ShopDAO.saveOrder(order);
		assertEquals(highestOrderId + 1, order.getId());
		// Ordering 10 of 100 leaves 90.
		assertEquals(90, ShopDAO.getItem(itemId).getStock());

		// the same object saved again
		order.findOrderItem(itemId).setQuantity(7);
		ShopDAO.saveOrder(order);
		// Only the change is applied: 10 down to 7 returns 3, so 90 + 3 = 93.
		assertEquals(93, ShopDAO.getItem(itemId).getStock());

		// the stored order read, edited and saved
		Order stored = ShopDAO.getOrder(order.getId());
		assertEquals(2, stored.getItems().size());
		stored.findOrderItem(itemId).setQuantity(12);
		ShopDAO.saveOrder(stored);
		// The stored copy keeps quantity 7, so 7 up to 12 takes 5 more: 93 - 5 = 88.
		assertEquals(88, ShopDAO.getItem(itemId).getStock());

		// a line left out gives its units back
		stored.getItems().remove(stored.findOrderItem(itemId));
		ShopDAO.saveOrder(stored);
		// Removing the line returns its 12 units, 88 + 12 = 100, and the order is still listed.
		assertEquals(100, ShopDAO.getItem(itemId).getStock());
		assertTrue(ShopDAO.listOrders().stream().anyMatch(o -> o.getId() == order.getId()));
	}
}
