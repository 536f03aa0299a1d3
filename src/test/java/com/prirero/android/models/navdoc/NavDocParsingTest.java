/*
 * Plain JUnit tests of how the shared ObjectMapper turns nav JSON into NavDoc subclasses and how a
 * parsed doc fares through Java serialization. The JSON strings use single quotes, so they parse
 * only because this mapper accepts them.
 */
package com.prirero.android.models.navdoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.prirero.android.models.SpotManRowNavDoc;
import com.prirero.android.utils.ObjectMapperFactory;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Map;

/** Nav docs from the event's "navs": the navtype picks the class, and a doc survives the Bundle's serialization. */
public class NavDocParsingTest {

    private final ObjectMapper mapper = ObjectMapperFactory.getMapper();

    @Test
    public void navtypePicksTheDocClassAndItsRows() throws Exception {
        NavDoc doc = mapper.readValue("{'_id':'nav_menu','navtype':'enum_nav','title':'Menu',"
                + "'elements':[{'_id':'row1','title':'Agenda','in_nav_bar':true},{'_id':'row2','title':'Chat'}],"
                + "'on':[{'type':'tap','target':'prirero://opennav?{\"nav_id\":\"{{_id}}\"}'}]}", NavDoc.class);

        assertTrue(doc instanceof EnumNavDoc);
        EnumNavDoc menu = (EnumNavDoc) doc;
        assertEquals(2, menu.getElements().size());
        // Rows are typed as SpotManRowNavDoc; the second row has no in_nav_bar, and it reads as
        // false.
        assertTrue(((SpotManRowNavDoc) menu.getElements().get(0)).isInNavBar());
        assertFalse(((SpotManRowNavDoc) menu.getElements().get(1)).isInNavBar());
        assertEquals("prirero://opennav?{\"nav_id\":\"{{_id}}\"}", doc.getNavEventSpecs().get(0).getTarget());
    }

    @Test
    public void unknownNavtypeGivesThePlainDocAndNavIdNamesIt() throws Exception {
        // Going through a Map and convertValue builds the doc from a tree rather than text; with
        // no _id present, nav_id fills the id.
        NavDoc doc = mapper.convertValue(mapper.readValue("{'nav_id':'nav_x','navtype':'carousel_nav','fullscreen':true}", Map.class),
                NavDoc.class);

        // An unknown navtype falls back to exactly NavDoc, not a subclass.
        assertEquals(NavDoc.class, doc.getClass());
        assertEquals("nav_x", doc.getId());
        assertTrue(doc.isFullscreen());
    }

    @Test
    public void docKeepsItsDataSourceThroughJavaSerialization() throws Exception {
        BlocksListNavDoc doc = (BlocksListNavDoc) mapper.readValue("{'_id':'nav_home','navtype':'blocks_list_nav',"
                + "'ds':{'type':'js','source':{'path':'feed/home','params':{'page':1}}}}", NavDoc.class);

        // Mirrors what putSerializable in a Bundle needs: write the doc out and read back a new
        // object.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(doc);
        }
        BlocksListNavDoc copy;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            copy = (BlocksListNavDoc) in.readObject();
        }

        assertEquals("feed/home", copy.getDataSource().getJsPath());
        // The page param comes back as the Integer 1, not as a Long or a String.
        assertEquals(1, copy.getDataSource().getParams().get("page"));
    }
}
