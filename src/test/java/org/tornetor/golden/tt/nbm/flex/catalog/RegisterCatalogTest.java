/*
 * Tests a catalog both on its own and as the IDE finds it: entity resolution, the public-ID list,
 * parsing the bundled schema, the descriptor shown to users, and registration through the module
 * layer. The first four tests build a fresh RegisterCatalog. The last goes through CatalogSettings
 * and UserCatalog instead.
 */
package org.tornetor.golden.tt.nbm.flex.catalog;

import static org.junit.Assert.*;

import java.awt.Image;
import java.beans.BeanInfo;
import java.io.InputStream;
import java.net.URL;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.netbeans.api.xml.services.UserCatalog;
import org.netbeans.modules.xml.catalog.settings.CatalogSettings;
import org.netbeans.modules.xml.catalog.spi.CatalogReader;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class RegisterCatalogTest {

	/**
	 * Serves as a system ID and, with the "SCHEMA:" prefix, as the catalog's only public ID.
	 */
	private static final String MXML = "http://www.adobe.com/2006/mxml";
	private static final String URL_ =
		"nbres:/org/tornetor/golden/tt/nbm/flex/catalog/resources/flex3.xsd";

	/**
	 * Looks up by system ID alone and reduces the answer to its system ID, or null when nothing
	 * matched.
	 */
	private static String resolved(EntityResolver r, String systemId) throws Exception {
		InputSource s = r.resolveEntity(null, systemId);
		return s == null ? null : s.getSystemId();
	}

	@Test
	public void resolveEntityMapsNamespaceAndSchemaFileOnly() throws Exception {
		RegisterCatalog c = new RegisterCatalog();
		assertEquals(URL_, resolved(c, MXML));
		// A system ID whose file name is flex3.xsd also maps to the bundled copy, while another
		// schema and a null ID give no match.
		assertEquals(URL_, resolved(c, "http://example.org/schemas/flex3.xsd"));
		assertNull(resolved(c, "http://example.org/other.xsd"));
		assertNull(resolved(c, null));
	}

	@Test
	public void systemIdOnlyForTheSchemaPublicId() {
		RegisterCatalog c = new RegisterCatalog();
		Iterator<?> ids = c.getPublicIDs();
		assertEquals("SCHEMA:" + MXML, ids.next());
		assertFalse(ids.hasNext());
		assertEquals(URL_, c.getSystemID("SCHEMA:" + MXML));
		// The bare namespace, without the "SCHEMA:" prefix, has no system ID.
		assertNull(c.getSystemID(MXML));
	}

	@Test
	public void bundledSchemaIsReadable() throws Exception {
		String url = new RegisterCatalog().getSystemID("SCHEMA:" + MXML);
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		// Parses the bundled schema namespace-aware and checks that its root element declares the
		// MXML namespace as its target.
		try (InputStream in = new URL(url).openStream()) {
			assertEquals(MXML, f.newDocumentBuilder().parse(in)
				.getDocumentElement().getAttribute("targetNamespace"));
		}
	}

	@Test
	public void descriptorAsTheIdeShowsIt() {
		RegisterCatalog c = new RegisterCatalog();
		Image icon = c.getIcon(BeanInfo.ICON_COLOR_16x16);
		assertEquals(16, icon.getWidth(null));
		assertEquals(16, icon.getHeight(null));
		assertEquals("Flex MXML Catalog", c.getDisplayName());
		assertEquals("XML Catalog for Flex MXML Schema", c.getShortDescription());
	}

	@Test
	public void ideFindsTheCatalogThroughTheLayer() throws Exception {
		boolean found = false;
		for (Iterator<?> it = CatalogSettings.getDefault()
				.getCatalogs(new Class[] {CatalogReader.class}); it.hasNext();) {
			// Once any listed catalog is a RegisterCatalog, found stays true.
			found |= it.next() instanceof RegisterCatalog;
		}
		assertTrue(found);
		EntityResolver ide = UserCatalog.getDefault().getEntityResolver();
		assertEquals(URL_, resolved(ide, MXML));
		// Through the IDE resolver, even the relative "schemas/flex3.xsd" resolves to the bundled
		// copy.
		assertEquals(URL_, resolved(ide, "schemas/flex3.xsd"));
		assertNull(resolved(ide, "http://example.org/other.xsd"));
	}
}
