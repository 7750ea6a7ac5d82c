package at.gv.landooe.shop.elems;

import java.io.Serializable;

/**
 * Base of the stored elements, which MapDB keys by their int id
 */
public class GenericIntIdItem implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Zero or below is replaced on save by the highest stored key plus one.
	 */
	private int id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

}
