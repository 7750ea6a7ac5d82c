package at.gv.landooe.shop;

/*
 * Collection of some settings for the sample webshop
 */
public interface Settings {

	/*
	 * Whether to use the file based DB
	 */
	public final boolean USE_FILE_DB = true;
}
