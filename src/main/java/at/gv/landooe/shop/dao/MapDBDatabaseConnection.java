/*
 * Opens one shared MapDB database on the first getDb call and returns that same instance on every
 * later call. It is file-backed in the JVM temp directory or in-memory, depending on
 * Settings.USE_FILE_DB. The method is synchronized, so concurrent first callers cannot create or
 * seed two databases.
 */
package at.gv.landooe.shop.dao;

import at.gv.landooe.shop.Settings;
import at.gv.landooe.shop.elems.Item;

import java.io.File;
import java.util.concurrent.ConcurrentNavigableMap;

import org.apache.log4j.Logger;
import org.mapdb.DB;
import org.mapdb.DBMaker;

/**
 * Wrapper class for the database connectivity and configuration
 * 
 */
public class MapDBDatabaseConnection {

	static Logger logger = Logger.getLogger(MapDBDatabaseConnection.class);

	private static DB databaseSingleton = null;

	public static synchronized DB getDb() {
		if (databaseSingleton == null) {
			String dbFileName = buildDatabaseTempFileName();
			DBMaker maker = Settings.USE_FILE_DB ? DBMaker.newFileDB(new File(dbFileName)).encryptionEnable("password") : DBMaker.newMemoryDB();
			databaseSingleton = maker.closeOnJvmShutdown().cacheDisable().make();
			logger.info("Created new database connection to file: " + dbFileName);

			ConcurrentNavigableMap<Integer, Item> treeMap = databaseSingleton.getTreeMap(ShopDAO.ITEMS);
			Item item = treeMap.get(1);
			// Item 1 is the only seeding test: if it is absent on a fresh start,
			// runPopulateScenario rewrites items 1 to 4 and orders 1 to 3 over any values stored
			// under those keys.
			if(item == null){
				logger.info("Database connection does not contain an item with id == 1 > populating DB with testdata");
				ShopDAO.runPopulateScenario(databaseSingleton);
			}
		}
		return databaseSingleton;
	}

	private static String buildDatabaseTempFileName() {
		return new File(System.getProperty("java.io.tmpdir"), "shop.mapsdb").getPath();
	}
}
