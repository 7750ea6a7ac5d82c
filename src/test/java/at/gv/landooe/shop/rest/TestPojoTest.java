/*
 * Runs the application from ServiceRessourceConfig in Jersey's test container and calls the "test"
 * resource with different Accept types: plain text gives a greeting naming item 1, JSON and XML
 * give item 1 itself, and HTML is refused.
 */
package at.gv.landooe.shop.rest;

import static org.junit.Assert.assertEquals;

import at.gv.landooe.shop.ServiceRessourceConfig;
import at.gv.landooe.shop.elems.Item;

import javax.ws.rs.core.Application;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.glassfish.jersey.test.JerseyTest;
import org.junit.Test;

public class TestPojoTest extends JerseyTest {

	@Override
	protected Application configure() {
		return new ServiceRessourceConfig();
	}

	@Test
	public void greetingNamesItemOne() {
		String text = target("test").request(MediaType.TEXT_PLAIN).get(String.class);
		assertEquals("Hello Jersey JAX-RS we loaded item Raspberry Pi Model 2", text);
	}

	@Test
	public void itemOneAsJsonAndXml() {
		for (String type : new String[] { MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML }) {
			Response response = target("test").request(type).get();
			// The response must carry the type that was asked for, so each format is checked on
			// its own.
			assertEquals(type, response.getMediaType().toString());
			Item item = response.readEntity(Item.class);
			assertEquals(1, item.getId());
			assertEquals("Raspberry Pi Model 2", item.getName());
			assertEquals(55f, item.getPrice(), 0f);
			assertEquals(124, item.getStock());
		}
	}

	@Test
	public void otherAcceptIsNotAcceptable() {
		// 406 Not Acceptable: the resource offers no HTML.
		assertEquals(406, target("test").request(MediaType.TEXT_HTML).get().getStatus());
	}
}
