/*
 * Serves GET /test with item 1 from the shop store. It answers as plain text or as JSON/XML,
 * chosen by the request's Accept header.
 */
package at.gv.landooe.shop.rest;

import at.gv.landooe.shop.dao.ShopDAO;
import at.gv.landooe.shop.elems.Item;

import javax.ws.rs.GET;
import javax.ws.rs.NotFoundException;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Path("/test")
public class TestPojo {
	@GET
	@Produces(MediaType.TEXT_PLAIN)
	public String sayHello() {
		Item i = ShopDAO.getItem(1);
		// A missing item 1 becomes an HTTP 404 response.
		if (i == null) {
			throw new NotFoundException();
		}
		return "Hello Jersey JAX-RS we loaded item "+i.getName();
	}

	@GET
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML})
	public Item getJson() {
		// test object
		return ShopDAO.getItem(1);
	}
}
