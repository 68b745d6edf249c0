/*
 * Checks that two AppItem objects count as equal when their name, website and image match,
 * whatever their kind, and that equal items share a hash code; null fields are compared as well.
 */
package chat.networks.social.forall.messenger.com.messengerforallsocialnetworks.main.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class AppItemTest {

    /**
     * The item is built through its setters, so each case below can change one field from a shared
     * baseline.
     */
    private static AppItem item(String name, String website, String image, String kind) {
        AppItem item = new AppItem();
        item.setName(name);
        item.setWebsite(website);
        item.setImage(image);
        item.setKind(kind);
        return item;
    }

    @Test
    public void equalityIgnoresKindAndHashAgrees() {
        AppItem general = item("Amazon", "https://www.amazon.com", "ic_general", "General");
        AppItem toys = item("Amazon", "https://www.amazon.com", "ic_general", "Toys");
        assertEquals(general, toys);
        assertEquals(general.hashCode(), toys.hashCode());
        // When name, website and image are all null, equality must neither throw nor depend on
        // kind.
        assertEquals(item(null, null, null, "General"), item(null, null, null, "Toys"));

        // Each of these items differs from general in exactly one of name, website or image, so
        // each must be unequal. The image-null case compares a null field on the argument side,
        // and the last case calls equals on the item whose name is null.
        assertNotEquals(general, item("eBay", "https://www.amazon.com", "ic_general", "General"));
        assertNotEquals(general, item("Amazon", "https://www.ebay.com", "ic_general", "General"));
        assertNotEquals(general, item("Amazon", "https://www.amazon.com", "ic_news", "General"));
        assertNotEquals(general, item("Amazon", "https://www.amazon.com", null, "General"));
        assertNotEquals(item(null, "https://www.amazon.com", "ic_general", "General"), general);
    }
}
