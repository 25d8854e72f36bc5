/*
 * Example start: plays the NetBeans IDE's part with its real modules. It lists the XML catalogs
 * as the catalog window does, then resolves each argument as the XML editor does.
 */
package org.tornetor.golden.tt.nbm.flex.catalog;

import java.io.InputStream;
import java.net.URL;
import java.util.Iterator;

import org.netbeans.api.xml.services.UserCatalog;
import org.netbeans.modules.xml.catalog.settings.CatalogSettings;
import org.netbeans.modules.xml.catalog.spi.CatalogDescriptor;
import org.netbeans.modules.xml.catalog.spi.CatalogReader;
import org.xml.sax.InputSource;

public class CatalogExample {

	public static void main(String[] args) throws Exception {
		// Walks every catalog that the IDE settings list as offering CatalogReader, and casts each
		// returned object to CatalogReader, so the class array passed here must match that cast.
		for (Iterator<?> it = CatalogSettings.getDefault()
				.getCatalogs(new Class[] {CatalogReader.class}); it.hasNext();) {
			Object catalog = it.next();
			// Only catalogs that also describe themselves get a header line, and its icon size
			// comes from the 16x16 colour request. Other catalogs go straight to their ID list.
			if (catalog instanceof CatalogDescriptor) {
				CatalogDescriptor d = (CatalogDescriptor) catalog;
				java.awt.Image icon = d.getIcon(java.beans.BeanInfo.ICON_COLOR_16x16);
				System.out.println(d.getDisplayName() + " - " + d.getShortDescription()
					+ (icon == null ? ", no icon" : ", icon " + icon.getWidth(null) + "x" + icon.getHeight(null)));
			}
			CatalogReader reader = (CatalogReader) catalog;
			// Prints each public ID with the system ID the reader maps it to.
			for (Iterator<?> ids = reader.getPublicIDs(); ids.hasNext();) {
				String id = (String) ids.next();
				System.out.println("  " + id + " -> " + reader.getSystemID(id));
			}
		}
		for (String arg : args) {
			// Resolves the argument as a system ID, with a null public ID, through the IDE-wide
			// resolver; null means no registered catalog matched.
			InputSource s = UserCatalog.getDefault().getEntityResolver().resolveEntity(null, arg);
			if (s == null) {
				System.out.println(arg + ": not resolved");
				continue;
			}
			// Reads the resolved target fully, so the byte count shows it can be opened; any I/O
			// failure propagates out of main.
			try (InputStream in = new URL(s.getSystemId()).openStream()) {
				System.out.println(arg + " -> " + s.getSystemId() + " (" + in.readAllBytes().length + " bytes)");
			}
		}
	}
}
