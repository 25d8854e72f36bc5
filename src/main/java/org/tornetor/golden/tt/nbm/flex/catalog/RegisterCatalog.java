/*
 * Makes a bundled MXML schema available to the NetBeans XML catalog, so documents in that
 * namespace resolve to a local copy. The catalog lists one public ID built from the namespace and
 * maps it to an nbres resource URL. The entity resolver sends the namespace itself, or any system
 * ID ending in the schema file name, to that same resource. No state is kept, and refresh and the
 * listener methods do nothing, so the catalog's content is fixed.
 */
package org.tornetor.golden.tt.nbm.flex.catalog;

import java.awt.Image;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.netbeans.modules.xml.catalog.spi.CatalogDescriptor;
import org.netbeans.modules.xml.catalog.spi.CatalogListener;
import org.netbeans.modules.xml.catalog.spi.CatalogReader;
import org.openide.util.Utilities;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class RegisterCatalog
implements CatalogReader, CatalogDescriptor, EntityResolver{

	// defaults
	private static final String MXML_XSD = "flex3.xsd";
	private static final String MXML =
		"http://www.adobe.com/2006/mxml";
	private static final String MXML_URL =
		"nbres:/org/tornetor/golden/tt/nbm/flex/catalog/resources/"+ MXML_XSD;
	/**
	 * The public ID is the namespace with a "SCHEMA:" prefix, and getSystemID matches exactly this
	 * string.
	 */
	private static final String MXML_ID =
		"SCHEMA:"+ MXML;

//
//  CatalogReader implementation:
//-----------------------------------------------------------------------------------------------------------

	/**
	 * Returns an iterator over IDs that are available from this catalog.
	 *     The IDs are Strings representing public IDs.
	 */
	public Iterator getPublicIDs(){
		// A new one-element list is built on each call, so every caller gets its own iterator over
		// the single ID.
		List<String> arr = new ArrayList<String>();
		arr.add(MXML_ID);
		return arr.listIterator();
	}

	/**
	 * Tells the resolver to drop all caches and reload
	 *     all information.
	 */
	public void refresh(){
	}

	/**
	 * Called to resolve the document's system ID for the given public ID.
	 *
	 * @param publicId The public ID
	 * @return null, if the document's PUBLIC ID could not be resolved
	 */
	public String getSystemID(String publicId){
		// A null publicId throws NullPointerException here, because equals is called on it.
		if (publicId.equals(MXML_ID)) return MXML_URL;
		return null;
	}

	public String resolveURI(String uri) {
		return null;
	}

	public String resolvePublic(String publicID) {
		return null;
	}

	public void addCatalogListener(CatalogListener listener) {
	}

	public void removeCatalogListener(CatalogListener listener) {
	}

//
//  CatalogDescriptor implementation:
//-----------------------------------------------------------------------------------------------------------

	/**
	 * Obtain an image.
	 * @param type one of {@link java.beans.BeanInfo}.ICON_* constants
	 * @return icon to use for UI
	 */
	public Image getIcon(int type) {
		// Every icon type gets the same classpath image.
		return Utilities.loadImage("org/tornetor/golden/tt/nbm/flex/catalog/resources/mm-icon2.png");
	}

	/**
	 * Get a display name.
	 * @return a suitably brief textual name for the item
	 */
	public String getDisplayName(){
		return "Flex MXML Catalog";
	}

	/**
	 * Get a short description.
	 * @return descriptive string used for tooltip
	 */
	public String getShortDescription(){
		return "XML Catalog for Flex MXML Schema";
	}

	public void addPropertyChangeListener(PropertyChangeListener l) {
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
	}

//
//  EntityResolver implementation:
//-----------------------------------------------------------------------------------------------------------

	/**
	 * Resolves the MXML namespace or any system ID ending in the schema file name
	 * to the bundled schema; returns null otherwise.
	 */
	public InputSource resolveEntity(String publicId, String systemId)
	throws SAXException, IOException {

		// This covers a schema location given as the bare namespace URI.
		if (MXML.equals(systemId))
		  return new InputSource(MXML_URL);

		// The null check must come before endsWith. Both "flex3.xsd" and
		// ".../schemas/flex3.xsd" map to the bundled copy.
		if (systemId != null && systemId.endsWith(MXML_XSD))
		  return new InputSource(MXML_URL);

		// Under SAX, null tells the parser to open the system ID itself.
		return null;

	}

}
