package at.gv.landooe.shop;

import at.gv.landooe.shop.rest.TestPojo;

import javax.ws.rs.ApplicationPath;

import org.glassfish.jersey.filter.LoggingFilter;
import org.glassfish.jersey.server.ResourceConfig;
import org.glassfish.jersey.server.filter.RolesAllowedDynamicFeature;

/**
 * Registers the REST resources and JAX-RS features of the shop service
 * 
 */
@ApplicationPath("/")
public class ServiceRessourceConfig extends ResourceConfig {

    public ServiceRessourceConfig() {
        // Only TestPojo is registered as a resource, so any other resource class stays unreachable
        // until it is added here or registered separately.
        super(TestPojo.class);
        
        /*
         * Setup JAX-RS specific settings
         */
        register(RolesAllowedDynamicFeature.class); // enables @RolesAllowed annotations
        register(LoggingFilter.class);
    }
}
