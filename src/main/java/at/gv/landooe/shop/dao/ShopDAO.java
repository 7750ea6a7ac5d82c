package at.gv.landooe.shop.dao;

import at.gv.landooe.shop.elems.Item;
import at.gv.landooe.shop.elems.Order;
import at.gv.landooe.shop.elems.OrderItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentNavigableMap;

import org.apache.log4j.Logger;
import org.mapdb.DB;

public class ShopDAO {

	public static final String ITEMS = "items";
	public static final String ORDERS = "orders";

	static Logger logger = Logger.getLogger(ShopDAO.class);

	/*
	 * Item CRUD
	 */
	public static Item getItem(int id) {
		DB db = MapDBDatabaseConnection.getDb();
		ConcurrentNavigableMap<Integer, Item> map = db.getTreeMap(ITEMS);

		return map.get(id);
	}

	public static synchronized Item saveItem(Item item) {
		DB db = MapDBDatabaseConnection.getDb();

		ConcurrentNavigableMap<Integer, Item> map = db.getTreeMap(ITEMS);

		// An id of zero or below means a new item, and it gets the highest existing key plus one,
		// e.g. keys {1,2,4} give id 5. The method is synchronized, so two concurrent saves cannot
		// read the same last key.
		if (item.getId() <= 0) {
			Integer lastKey = map.isEmpty() ? 0 : map.lastKey();
			item.setId(lastKey + 1);
		}

		map.put(item.getId(), item);
		db.commit();

		return item;
	}

	public static void deleteItem(Item item) {
		deleteItem(item.getId());
	}

	public static void deleteItem(int id) {
		DB db = MapDBDatabaseConnection.getDb();
		ConcurrentNavigableMap<Integer, Item> map = db.getTreeMap(ITEMS);

		map.remove(id);
		db.commit();
	}

	public static List<Item> listItems() {
		DB db = MapDBDatabaseConnection.getDb();
		ConcurrentNavigableMap<Integer, Item> map = db.getTreeMap(ITEMS);

		ArrayList<Item> al = new ArrayList<Item>();
		al.addAll(map.values());

		return al;
	}

	/*
	 * Order CRUD
	 */
	public static List<Order> listOrders() {
		DB db = MapDBDatabaseConnection.getDb();
		ConcurrentNavigableMap<Integer, Order> map = db.getTreeMap(ORDERS);

		ArrayList<Order> al = new ArrayList<Order>();
		al.addAll(map.values());

		return al;
	}

	/**
	 * An id of zero or below creates a new order. Any other id replaces the stored order, and the
	 * stored version is read before the put so that stock changes by the difference only.
	 */
	public static synchronized Order saveOrder(Order order) {
		DB db = MapDBDatabaseConnection.getDb();
		ConcurrentNavigableMap<Integer, Order> map = db.getTreeMap(ORDERS);

		Order storedOrder = null;

		if (order.getId() <= 0) {
			Integer lastKey = map.isEmpty() ? 0 : map.lastKey();
			order.setId(lastKey + 1);
		} else {
			// previous version is needed to update stock quantities
			storedOrder = map.get(order.getId());
		}

		// This must run before map.put, because afterwards the previous order can no longer be
		// read for the difference.
		updateStockQuantities(db, order, storedOrder);

		map.put(order.getId(), order);
		db.commit();
		return order;
	}

	public static Order getOrder(int id) {
		DB db = MapDBDatabaseConnection.getDb();
		ConcurrentNavigableMap<Integer, Order> map = db.getTreeMap(ORDERS);

		return map.get(id);
	}

	
	/**
	 * Updates the stock quantity for the given item affected by the order.
	 * @param db a reference to the database
	 * @param order the current order that has been modified
	 * @param storedOrder the previous version of the order
	 */
	private static void updateStockQuantities(DB db, Order order, Order storedOrder) {
		// update stock quantities if necessary
		ConcurrentNavigableMap<Integer, Item> map = db.getTreeMap(ITEMS);

		for (OrderItem oi : order.getItems()) {
			Item item = map.get(oi.getItem());

			if (item != null) {
				// reduce or increase quantity regarding the the previous
				// created order
				OrderItem storedItem = null;
				if (storedOrder != null) {
					storedItem = storedOrder.findOrderItem(oi.getItem());
				}

				int diffQuantity;
				if (storedItem != null) {
					// Example: 10 stored and 7 now gives diff -3, so stock rises by 3.
					diffQuantity = oi.getQuantity() - storedItem.getQuantity();
				} else {
					diffQuantity = oi.getQuantity();
				}

				item.setStock(item.getStock() - diffQuantity);
				// The item is put back because changing the object alone does not reach the MapDB
				// store.
				map.put(item.getId(), item);

			} else {
				// skip silently and do not reduce the stock quantity
			}
		}

		// lines of the previous version that are gone now give their quantity back
		if (storedOrder != null) {
			for (OrderItem storedItem : storedOrder.getItems()) {
				Item item = map.get(storedItem.getItem());
				if (item != null && order.findOrderItem(storedItem.getItem()) == null) {
					item.setStock(item.getStock() + storedItem.getQuantity());
					map.put(item.getId(), item);
				}
			}
		}

		db.commit();
	}

	
	/*
	 * Populate the database with some example values
	 */
	static void runPopulateScenario(DB db) {
		logger.info("Populating database with testdata");

		ConcurrentNavigableMap<Integer, Item> itemMap = db.getTreeMap(ITEMS);
		itemMap.put(1, new Item(1, "Raspberry Pi Model 2", 55f, 124));
		itemMap.put(2, new Item(2, "Raspberry Pi Model A", 25f, 4));
		itemMap.put(3, new Item(3, "Raspberry Pi Model B", 35f, 7));
		itemMap.put(4, new Item(4, "MicroSD Card 32 GB", 27f, 153));
		logger.info("Successfully added " + itemMap.size() + " items");

		ConcurrentNavigableMap<Integer, Order> orderMap = db.getTreeMap(ORDERS);

		Order order = new Order(1, "Anna Beispiel");
		order.getItems().add(new OrderItem(1, 10, 53));
		order.getItems().add(new OrderItem(4, 10, 25));
		orderMap.put(order.getId(), order);

		order = new Order(2, "Thomas Tester");
		order.getItems().add(new OrderItem(3, 1, 35));
		order.getItems().add(new OrderItem(4, 1, 27));
		orderMap.put(order.getId(), order);

		order = new Order(3, "Julian JUnit-Tester");
		order.getItems().add(new OrderItem(2, 2, 25));
		orderMap.put(order.getId(), order);
		logger.info("Successfully added " + orderMap.size() + " orders");

		db.commit();
	}
}
